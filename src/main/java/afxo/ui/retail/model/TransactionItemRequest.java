/*
 * Holds one transaction line with the same ten JSON keys as PosTransactionRequest, plus a getter
 * and setter for each field. Gson writes each field under the key in its @SerializedName, so
 * renaming a Java field leaves the JSON unchanged. The two classes differ only in orderItemId,
 * which is a long here and a String there.
 */
package afxo.ui.retail.model;

import com.google.gson.annotations.SerializedName;

public class TransactionItemRequest {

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
     * A primitive long, so an unset value is 0 rather than null, and it is written to JSON as a
     * number, not a string.
     */
    @SerializedName("orderItemId")
    private long orderItemId;

    /**
     * Arguments are positional, so swapping the adjacent Strings userId, tableNo and tenderId
     * compiles and sends wrong data.
     */
    public TransactionItemRequest(long servId, int servIt, String posId, long cItem, double quantity, double amount, String userId, String tableNo, String tenderId, long orderItemId) {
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

    public long getServId() {
        return servId;
    }

    public void setServId(long servId) {
        this.servId = servId;
    }

    public int getServIt() {
        return servIt;
    }

    public void setServIt(int servIt) {
        this.servIt = servIt;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    /**
     * With the lowercase c after get, bean introspection reads the property as cItem, matching the
     * field.
     */
    public long getcItem() {
        return cItem;
    }

    public void setcItem(long cItem) {
        this.cItem = cItem;
    }

    public double getQuantity() {
        return quantity;
    }

    /**
     * A double, so fractional quantities such as 1.5 are accepted as well as whole counts.
     */
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTableNo() {
        return tableNo;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    public String getTenderId() {
        return tenderId;
    }

    public void setTenderId(String tenderId) {
        this.tenderId = tenderId;
    }

    public long getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(long orderItemId) {
        this.orderItemId = orderItemId;
    }
}
