/*
 * Carries one card purchase for a receipt, written by Gson under the key in each @SerializedName.
 * The constructor fixes all values, since the class has no accessors.
 */
package afxo.ui.retail.model;

import com.google.gson.annotations.SerializedName;

public class CreditCardPurchaseRequest {
    @SerializedName("receiptPk")
    private long receiptPk;
    @SerializedName("cardNo")
    private String cardNo;
    /**
     * A double, so cents may be inexact: 0.1 + 0.2 gives 0.30000000000000004, and Gson writes it
     * that way.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("expDate")
    private String expDate;
    @SerializedName("owner")
    private String owner;
    @SerializedName("ccv2")
    private String ccv2;

    public CreditCardPurchaseRequest(long receiptPk, String cardNo, double amount,
            String expDate, String owner, String ccv2) {
        this.receiptPk = receiptPk;
        this.cardNo = cardNo;
        this.amount = amount;
        this.expDate = expDate;
        this.owner = owner;
        this.ccv2 = ccv2;
    }
}
