/*
 * Holds one row of a sale: an item reference, a description, a quantity, a unit price and a line
 * total, each with a plain getter and setter. The total is stored exactly as set and is not
 * computed from quantity and unit price, so callers must keep the two consistent.
 */
package afxo.ui.retail;

public class RollItem {
    private int id;
    private long posId; // Το CITEM του PosItem
    private String descr;
    private double quantity;
    private double pricePerUnit;
    private double price;
    private long orderItemId;

    /**
     * orderItemId defaults to -1, while every other numeric field defaults to 0.
     */
    public RollItem() {
        this.orderItemId = -1;
    }

    public void setId(int id) { this.id = id; }
    public int getId() { return id; }

    public void setPosId(long posId) { this.posId = posId; }
    public long getPosId() { return posId; }

    public void setDescr(String descr) { this.descr = descr; }
    public String getDescr() { return descr; }

    public void setQuantity(double quantity) { this.quantity = quantity; }
    public double getQuantity() { return quantity; }

    public void setPricePerUnit(double pricePerUnit) { this.pricePerUnit = pricePerUnit; }
    public double getPricePerUnit() { return pricePerUnit; }

    public void setPrice(double price) { this.price = price; }
    public double getPrice() { return price; }

    @Override
    public String toString(){
        // Example: id 3, "Tea", quantity 2.0, unit price 1.5 and price 3.0 give "3 Tea 2.0 1.5
        // 3.0".
        return String.valueOf(id) + " " + descr + " " + String.valueOf(quantity)
                + " " + String.valueOf(pricePerUnit) + " " + String.valueOf(price);
    }
    public long getOrderItemId() { return orderItemId; }
    public void setOrderItemId(long orderItemId) { this.orderItemId = orderItemId; }
}
