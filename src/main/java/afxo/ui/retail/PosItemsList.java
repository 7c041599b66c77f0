/*
 * Keeps POS items both in a map keyed by boxed CITEM and in a list in insertion order, and
 * addElement and clearList update both. A repeated CITEM replaces the map entry, but both copies
 * stay in the list.
 */
package afxo.ui.retail;

import java.util.ArrayList;
import java.util.HashMap;

public class PosItemsList {

    private HashMap data;
    private ArrayList dataOrdered;

    public PosItemsList(){
        data = new HashMap();
        dataOrdered = new ArrayList();
    }

    public void addElement(PosItem posItem) {
        data.put(posItem.getCITEM(), posItem);
        dataOrdered.add(posItem);
    }

    /**
     * A Long argument selects this lookup by CITEM. An int argument selects the index overload
     * below.
     */
    public PosItem getElement(Long citem) {
        return (PosItem)data.get(citem);
    }

    public PosItem getElement(int rowIndx) {
        return (PosItem)dataOrdered.get(rowIndx);
    }

    public void clearList() {
        data.clear();
        dataOrdered.clear();
    }

    /**
     * Returns the internal list itself, so callers see later adds and clears.
     */
    public ArrayList getAllElements() {
        return dataOrdered;
    }

}
