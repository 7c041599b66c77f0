/*
 * Wraps a raw ArrayList of OrderItem with a separate row counter that addElement, removeElement
 * and clearList keep equal to the list size.
 */
package afxo.ui.retail.orders;

import java.util.ArrayList;

public class OrderItemList {
    private ArrayList data;
    private int length = 0;

    public OrderItemList() {
        data = new ArrayList();
    }

    public int getRowCount() {
        return length;
    }

    public void addElement(OrderItem orderItem) {
        data.add(orderItem);
        length++;
    }

    public void removeElement(int i) {
        data.remove(i);
        length--;
    }

    public OrderItem getElement(int i) {
        return (OrderItem) data.get(i);
    }

    public void clearList() {
        data.clear();
        length = 0;
    }

    /**
     * Returns the live backing list, not a copy; adding or removing through it leaves the counter
     * out of step.
     */
    public ArrayList getAllElements() {
        return data;
    }
}
