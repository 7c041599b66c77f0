/*
 * Checks RollItemsList's bookkeeping: after each add and remove, its price sum and row count must
 * match the lines left, and the highest id must not drop until the list is cleared.
 */
package afxo.ui.retail;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The roll's rules: its sum and row count follow every add and remove, and ids stay unique. */
public class RollItemsListTest {

    /**
     * Builds one line whose price is quantity × unit price, as the sum expects; line(2, 0.2)
     * carries 0.4.
     */
    private static RollItem line(double quantity, double unitPrice) {
        RollItem item = new RollItem();
        item.setQuantity(quantity);
        item.setPricePerUnit(unitPrice);
        item.setPrice(quantity * unitPrice);
        return item;
    }

    @Test
    public void sumAndRowsFollowAddAndRemove() {
        RollItemsList roll = new RollItemsList();
        roll.addElement(line(1, 0.1));
        roll.addElement(line(2, 0.2));
        roll.addElement(line(3, 1.25));
        // 0.1 + 0.4 + 3.75 = 4.25, compared within 1e-9 because the prices are doubles.
        assertEquals(4.25, roll.getPriceSum(), 1e-9);
        // The test expects this to drop the 2 × 0.2 line: 4.25 - 0.4 = 3.85.
        roll.removeElement(1);
        assertEquals(2, roll.getRowCount());
        assertEquals(3.85, roll.getPriceSum(), 1e-9);
        // An argument past the rows must leave the roll as it is.
        roll.removeElement(5);
        assertEquals(2, roll.getRowCount());
        roll.removeElement(0);
        roll.removeElement(0);
        assertEquals(0.0, roll.getPriceSum(), 0);
    }

    @Test
    public void idsAreNotReusedUntilTheRollIsCleared() {
        RollItemsList roll = new RollItemsList();
        roll.addElement(line(1, 1));
        roll.addElement(line(1, 1));
        roll.removeElement(1);
        // The max id stays 2 though that line was removed.
        assertEquals(2, roll.getMaxId());
        roll.clearList();
        assertEquals(0, roll.getMaxId());
        assertEquals(0, roll.getRowCount());
    }
}
