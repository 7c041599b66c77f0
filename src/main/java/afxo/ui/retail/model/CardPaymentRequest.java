/*
 * Bundles the identifiers of a card payment into one object that Gson writes as JSON under the key
 * in each @SerializedName. The constructor sets all ten values once, and there are no accessors,
 * so they are only reached through reflection-based serialization.
 */
package afxo.ui.retail.model;

import com.google.gson.annotations.SerializedName;

public class CardPaymentRequest {
    @SerializedName("servId")
    private long servId;
    @SerializedName("batchId")
    private long batchId;
    @SerializedName("posId")
    private String posId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("branchId")
    private String branchId;
    @SerializedName("voucherType")
    private String voucherType;
    @SerializedName("voucherSeries")
    private String voucherSeries;
    @SerializedName("fiscalYear")
    private String fiscalYear;
    @SerializedName("seriesNum")
    private String seriesNum;
    @SerializedName("cardType")
    private String cardType;

    /**
     * Arguments are positional and eight are Strings, so swapping two of them, such as voucherType
     * and voucherSeries, still compiles and sends wrong data.
     */
    public CardPaymentRequest(long servId, long batchId, String posId, String userId,
            String branchId, String voucherType, String voucherSeries,
            String fiscalYear, String seriesNum, String cardType) {
        this.servId = servId;
        this.batchId = batchId;
        this.posId = posId;
        this.userId = userId;
        this.branchId = branchId;
        this.voucherType = voucherType;
        this.voucherSeries = voucherSeries;
        this.fiscalYear = fiscalYear;
        this.seriesNum = seriesNum;
        this.cardType = cardType;
    }
}
