/*
 * Carries a receipt key, a member card number and an amount, which Gson writes under "receiptPk",
 * "cardNo" and "amount".
 */
package afxo.ui.retail.model;

import com.google.gson.annotations.SerializedName;

public class MemberCardPurchaseRequest {
    @SerializedName("receiptPk")
    private long receiptPk;
    @SerializedName("cardNo")
    private String cardNo;
    /**
     * A double like the other purchase amounts, so values that are not whole may be inexact.
     */
    @SerializedName("amount")
    private double amount;

    public MemberCardPurchaseRequest(long receiptPk, String cardNo, double amount) {
        this.receiptPk = receiptPk;
        this.cardNo = cardNo;
        this.amount = amount;
    }
}
