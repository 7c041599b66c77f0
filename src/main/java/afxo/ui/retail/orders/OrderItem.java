/*
 * Plain mutable holder for one order-item row as read by OrderDBConnection, plus a delivered flag
 * that no query sets. The flag starts false on every new instance and changes only through the
 * adapter's checkbox. OrderItemsFragment sends the items whose flag is true to the delivery
 * procedure. Each refresh builds new instances, so ticks not yet sent are lost on reload.
 */
package afxo.ui.retail.orders;

import java.sql.Timestamp;

public class OrderItem {

    /**
     * Key passed to the delivery procedure; only getOrderItemsList sets it, so loadOrders leaves
     * it at zero.
     */
    private long orderItemId;
    /**
     * Read from the AA column by getOrderItemsList; the adapter does not display it.
     */
    private int aa;

    private long orderId;
    private int posId;
    private String userId;
    private String tableNo;
    private String orderStatus;

    private long citem;
    private String citemDescription;
    /**
     * Quantity and amount are kept as doubles; the adapter rounds both to two decimals for display
     * only.
     */
    private double qnty;
    private double amount;
    private String itemStatus;

    /**
     * orderDate and tenderId are filled only by loadOrders; getOrderItemsList leaves them null.
     */
    private Timestamp orderDate;
    private String tenderId;

    private double unitPrice;

    /**
     * Whole minutes from the DT column, shown with a " min" suffix.
     */
    private int timePassed;

    private boolean delivered;

    public void setTimePassed(int minutes) {
        this.timePassed = minutes;
    }

    public int getTimePassed() {
        return timePassed;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public boolean getDelivered() {
        return delivered;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public int getPosId() {
        return posId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    public String getTableNo() {
        return tableNo;
    }

    public void setOrderStatus(String status) {
        this.orderStatus = status;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setCitem(long citem) {
        this.citem = citem;
    }

    public long getCitem() {
        return citem;
    }

    public void setCitemDescription(String desc) {
        this.citemDescription = desc;
    }

    public String getCitemDescription() {
        return citemDescription;
    }

    public void setQuantity(double qnty) {
        this.qnty = qnty;
    }

    public double getQuantity() {
        return qnty;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAA(int aa) {
        this.aa = aa;
    }

    public int getAA() {
        return aa;
    }

    public void setItemStatus(String status) {
        this.itemStatus = status;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setOrderDate(Timestamp orderDate) {
        this.orderDate = orderDate;
    }

    public Timestamp getOrderDate() {
        return orderDate;
    }

    public void setTenderId(String tenderId) {
        this.tenderId = tenderId;
    }

    public String getTenderId() { return tenderId; }

    public long getOrderItemId() { return orderItemId; }

    public void setOrderItemId(long orderItemId) { this.orderItemId = orderItemId; }
}
