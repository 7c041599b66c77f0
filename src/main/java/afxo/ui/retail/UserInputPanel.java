/*
 * Retail input panel that reports a tender amount as a double and accepts a receipt series number.
 */
package afxo.ui.retail;

public class UserInputPanel {

    //========================================================================================
    public double getTender() {
        return 0;
    }

    public void setSeriesNumber(String receiptSeries) {
    }
}
