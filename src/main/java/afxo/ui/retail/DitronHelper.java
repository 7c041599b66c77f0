/*
 * Holds the data for one printed receipt: signature, text, date, user/POS label, and the total as
 * both text and number. It also holds a QR code string and an OxygenResponce, which can be
 * replaced after construction. toString is its only logic, joining the printable fields with
 * newlines.
 */
package afxo.ui.retail;

import afxo.ui.retail.oxygen.beens.OxygenResponce;

public class DitronHelper {
    private final String signature;
    private final String text;
    private final String dateInString;
    private final String userPosInString;
    private final String totalInString;

    /**
     * Keeps the numeric total next to totalInString. Nothing here checks that the two agree.
     */
    private final double total;
    /**
     * qrcode and oxygenResponce are the only non-final fields, so their setters are the only way
     * this object changes after construction.
     */
    private String qrcode;


    private OxygenResponce oxygenResponce;

    public DitronHelper(String signature, String text, String dateInString, String userPosInString, String totalInString, double total,String qrcode, OxygenResponce oxygenResponce) {
        this.signature = signature;
        this.text = text;
        this.dateInString = dateInString;
        this.userPosInString = userPosInString;
        this.totalInString = totalInString;
        this.total = total;
        this.qrcode = qrcode;

        this.oxygenResponce = oxygenResponce;
    }

    public String getSignature() {
        return signature;
    }

    public String getText() {
        return text;
    }

    public String getDateInString() {
        return dateInString;
    }

    public String getUserPosInString() {
        return userPosInString;
    }

    public String getTotalInString() {
        return totalInString;
    }

    public double getTotal() {
        return total;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public OxygenResponce getOxygenResponce() {
        return oxygenResponce;
    }

    public void setOxygenResponce(OxygenResponce oxygenResponce) {
        this.oxygenResponce = oxygenResponce;
    }

    @Override
    public String toString() {
        // Joins six values, one per line, ending with the numeric total in Double's string form,
        // so 12.5 prints as "12.5". The QR code and OxygenResponce are not included, and a null
        // field prints as "null".
        return this.signature +
                '\n' +
                this.text +
                '\n' +
                this.dateInString +
                '\n' +
                this.userPosInString +
                '\n' +
                this.totalInString +
                '\n' +
                this.total;
    }

}
