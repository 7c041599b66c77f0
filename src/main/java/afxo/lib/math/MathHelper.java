/*
 * Multiplies decimal numbers exactly with BigDecimal, then rounds the product half-up to the
 * requested number of places and returns it as a double. Each overload builds a String array and
 * passes it to the String[] version, so doubles are first turned into their short decimal text.
 */
package afxo.lib.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class MathHelper {
    public static double roundProduct(String[] strArr, int num) {
        // A null or empty array gives 0.0. Text that is not a valid decimal makes the BigDecimal
        // constructor throw NumberFormatException.
        if (strArr == null || (strArr.length <= 0)) {
            return 0.0;
        }
        var bigArr = new BigDecimal(strArr[0]);

        for (var i = 1; i < strArr.length; i++) {
            bigArr =  bigArr.multiply(new BigDecimal(strArr[i]));
        }
        // Example: "11.0" times "0.01015" is 0.111650, which at 8 places stays 0.11165; at 4
        // places HALF_UP gives 0.1117.
        return bigArr.setScale(num, RoundingMode.HALF_UP).doubleValue();
    }
    public static double roundProduct(double[] doubles, int num) {
        if (doubles == null || (doubles.length <= 0)) {
            return 0.0;
        }
        String[] strings = new String[doubles.length];
        for (var i = 0; i < doubles.length; i++) {
            // String.valueOf yields "0.1" for 0.1, whereas new BigDecimal(0.1) would carry the
            // full binary expansion into the product.
            strings[i] = String.valueOf(doubles[i]);
        }
        return roundProduct(strings, num);
    }
    public static double roundProduct(double d1, double d2, int num) {
        return roundProduct(new String[]{String.valueOf(d1),String.valueOf(d2)}, num);
    }
    public static double roundProduct(String strA, String strB, int num) {
        return roundProduct(new String[]{strA,strB}, num);
    }
    public static double roundProduct(double d1, String strB, int num) {
        return roundProduct(new String[]{String.valueOf(d1), strB}, num);
    }


    public static void main(String[] args) {

        var r = MathHelper.roundProduct(11.0,"0.01015",8);
        System.out.println(r);
    }
}
