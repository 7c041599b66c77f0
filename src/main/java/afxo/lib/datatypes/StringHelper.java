package afxo.lib.datatypes;

/**
 * Pads text to a fixed width; text already that long or longer is returned as it is.
 */
public class StringHelper {

    /**
     * Pads on the left: lPad("7", 3, '0') gives "007". A null text throws.
     */
    public static String lPad(String text, int width, char pad) {
        StringBuilder sb = new StringBuilder();
        for (int i = text.length(); i < width; i++) sb.append(pad);
        return sb.append(text).toString();
    }

    /**
     * Pads on the right: rPad("ab", 4, '.') gives "ab..".
     */
    public static String rPad(String text, int width, char pad) {
        StringBuilder sb = new StringBuilder(text);
        while (sb.length() < width) sb.append(pad);
        return sb.toString();
    }
}
