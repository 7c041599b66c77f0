/*
 * Carries a signature string with its service id, amount and series number. The constructor sets
 * them once, and Gson writes them under the field names.
 */
package afxo.ui.retail.model;

import com.google.gson.annotations.SerializedName;

public class SaveSignatureRequest {
    @SerializedName("servId")
    private long servId;
    @SerializedName("signature")
    private String signature;
    @SerializedName("amount")
    private double amount;
    /**
     * An int here, while CardPaymentRequest sends seriesNum as a String.
     */
    @SerializedName("seriesNum")
    private int seriesNum;

    public SaveSignatureRequest(long servId, String signature, double amount, int seriesNum) {
        this.servId = servId;
        this.signature = signature;
        this.amount = amount;
        this.seriesNum = seriesNum;
    }
}
