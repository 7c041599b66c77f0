/*
 * Carries one POS transaction line, which Gson serialises under keys equal to the field names. The
 * constructor sets all values, and the class has no accessors.
 */
package afxo.ui.retail.model;

import com.google.gson.annotations.SerializedName;

public class PosTransactionRequest {

    @SerializedName("servId")
    private long servId;
    @SerializedName("servIt")
    private int servIt;
    @SerializedName("posId")
    private String posId;
    @SerializedName("cItem")
    private long cItem;
    @SerializedName("quantity")
    private double quantity;
    @SerializedName("amount")
    private double amount;
    @SerializedName("userId")
    private String userId;
    @SerializedName("tableNo")
    private String tableNo;
    @SerializedName("tenderId")
    private String tenderId;
    /**
     * A String here, while TransactionItemRequest, which uses the same keys, holds orderItemId as
     * a long.
     */
    @SerializedName("orderItemId")
    private String orderItemId;

    /**
     * Ten positional arguments, including the adjacent Strings userId, tableNo and tenderId, so
     * swapping any of them compiles silently.
     */
    public PosTransactionRequest(long servId, int servIt, String posId, long cItem,
            double quantity, double amount, String userId, String tableNo,
            String tenderId, String orderItemId) {
        this.servId = servId;
        this.servIt = servIt;
        this.posId = posId;
        this.cItem = cItem;
        this.quantity = quantity;
        this.amount = amount;
        this.userId = userId;
        this.tableNo = tableNo;
        this.tenderId = tenderId;
        this.orderItemId = orderItemId;
    }
}
