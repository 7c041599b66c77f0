/*
 * Plain data holder for one POS item. Its upper-case fields are filled through setters, and the
 * getters return them. CITEM is stored as a primitive long, but getCITEM returns a boxed Long,
 * which is the key type PosItemsList uses in its map.
 */
package afxo.ui.retail;

public class PosItem {

    private double AMOUNT;
    private double AMOUNT_INT;
    private long CITEM;
    private String DESCR;
    private String DESCR_FR;
    private String DISP_ICON;
    /**
     * Kept as a string flag, with no parsing or check done here.
     */
    private String IS_MEASURED_IN_UNITS;
    private String TYPE_ID;
    private String VAT_ITEM;

    public PosItem() {
    }

    public void setIS_MEASURED_IN_UNITS(String is_measured_in_units) {
        this.IS_MEASURED_IN_UNITS = is_measured_in_units;
    }
    public String getIS_MEASURED_IN_UNITS() {
        return IS_MEASURED_IN_UNITS;
    }

    public void setTYPE_ID(String type_id) {
        this.TYPE_ID = type_id;
    }
    public String getTYPE_ID() {
        return TYPE_ID;
    }

    public void setCITEM(long citem) {
        this.CITEM = citem;
    }
    /**
     * Boxes on every call, so compare results with equals rather than ==.
     */
    public Long getCITEM() {
        return Long.valueOf(CITEM);
    }

    public void setDESCR(String DESCR) {
        this.DESCR = DESCR;
    }
    public String getDESCR() {
        return DESCR;
    }

    public void setDESCR_FR(String DESCR_FR) {
        this.DESCR_FR = DESCR_FR;
    }
    public String getDESCR_FR() {
        return DESCR_FR;
    }

    public void setVAT_ITEM(String VAT_ITEM) {
        this.VAT_ITEM = VAT_ITEM;
    }
    public String getVAT_ITEM() {
        return VAT_ITEM;
    }

    public void setAMOUNT(double AMOUNT) {
        this.AMOUNT = AMOUNT;
    }
    public double getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT_INT(double AMOUNT_INT) {
        this.AMOUNT_INT = AMOUNT_INT;
    }
    public double getAMOUNT_INT() {
        return AMOUNT_INT;
    }

    public void setDISP_ICON(String DISP_ICON) {
        this.DISP_ICON = DISP_ICON;
    }
    public String getDISP_ICON() {
        return DISP_ICON;
    }

    @Override
    public String toString() {
        // Joins the fields with "--" in a fixed order and leaves out IS_MEASURED_IN_UNITS. For
        // example, CITEM 12, DESCR "Tea", VAT_ITEM "A", AMOUNT 1.5, AMOUNT_INT 0.0, TYPE_ID "3"
        // and null DESCR_FR and DISP_ICON give "12--Tea--null--A--1.5--0.0--null--3".
        return String.valueOf(CITEM) + "--" + DESCR + "--" + DESCR_FR + "--" + VAT_ITEM + "--" + String.valueOf(AMOUNT) + "--" + String.valueOf(AMOUNT_INT) + "--" + DISP_ICON + "--" + TYPE_ID;
    }
}
