package afxo.ui.retail;

import java.util.ArrayList;

/**
 * Rows of the roll with a running total and row count kept in step by add, remove and clear;
 * changing data directly through getAllElements bypasses them.
 */
public class RollItemsList {
    private ArrayList data = new ArrayList();
    private double priceSum = 0;
    private int rollCounter = 0;
    /**
     * Rises by one on every add and is never lowered on remove, only reset to 0 by clearList.
     */
    private int maxId = 0; // Μετρητής για να γνωρίζουμε το τελευταίο ID που δώθηκε

    public double getPriceSum() { return priceSum; }
    public int getRowCount() { return rollCounter; }

    // Χρειαζόμαστε αυτή τη μέθοδο για τον έλεγχο id στο fragment
    public int getMaxId() { return maxId; }

    /**
     * Προσθέτει ένα στοιχείο στη λίστα.
     * Σημαντικό: Αυξάνει και το maxId ώστε τα επόμενα ID να είναι μοναδικά.
     */
    public void addElement(RollItem item) {
        data.add(item);
        rollCounter++;
        maxId++;

        priceSum += item.getPrice();
    }

    public void removeElement(int indx) {
        if (indx >= 0 && indx < data.size()) {
            RollItem itm = getElement(indx);
            double p = itm.getPrice();
            data.remove(indx);

            // Μείωση counter και sum
            rollCounter--;
            // Subtracting doubles leaves rounding residue, so when the last row goes the total is
            // set to exactly 0.
            priceSum -= p;

            if (rollCounter == 0) {
                priceSum = 0;
            }
        }
    }

    public RollItem getElement(int indx) {
        return (RollItem) data.get(indx);
    }

    public void clearList() {
        data.clear();
        priceSum = 0;
        rollCounter = 0;
        maxId = 0; // Reset του μετρητή
    }

    /**
     * Returns the live list; adding or removing through it leaves priceSum and rollCounter stale.
     */
    public ArrayList getAllElements() {
        return data;
    }

    public void clear() {
        clearList();
    }
}
