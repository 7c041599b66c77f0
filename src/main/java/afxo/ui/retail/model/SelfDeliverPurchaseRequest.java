/*
 * Carries a receipt key with the branch, voucher type and voucher series of a self-delivery
 * purchase. Gson writes them under keys matching the field names, and the constructor sets them
 * once.
 */
package afxo.ui.retail.model;

import com.google.gson.annotations.SerializedName;

public class SelfDeliverPurchaseRequest {
    @SerializedName("receiptPk")
    private long receiptPk;
    @SerializedName("branchId")
    private String branchId;
    @SerializedName("voucherType")
    private String voucherType;
    @SerializedName("voucherSeries")
    private String voucherSeries;

    public SelfDeliverPurchaseRequest(long receiptPk, String branchId, String voucherType, String voucherSeries) {
        this.receiptPk = receiptPk;
        this.branchId = branchId;
        this.voucherType = voucherType;
        this.voucherSeries = voucherSeries;
    }
}
