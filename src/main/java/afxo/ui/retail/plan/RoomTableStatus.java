/*
 * A table status with an id, description, availability flag, background colour, text colour and
 * plan icon name; RoomTable.setStatus copies the two colours and the icon name into each table
 * given this status.
 */
package afxo.ui.retail.plan;

public class RoomTableStatus {


    private String tStatusID;
    private String Descr;
    private int bgColor;
    private int forColor;

    private String planIconName;
    private boolean available;

    public RoomTableStatus(String StatusID) {
        this.tStatusID = StatusID;

    }
    public String gettStatusID() {
        return tStatusID;
    }

    public void settStatusID(String tStatusID) {
        this.tStatusID = tStatusID;
    }

    public String getDescr() {
        return Descr;
    }

    public void setDescr(String descr) {
        Descr = descr;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getForColor() {
        return forColor;
    }

    public void setForColor(int forColor) {
        this.forColor = forColor;
    }


    public String getPlanIconName() {
        return planIconName;
    }

    public void setPlanIconName(String planIconName) {
        this.planIconName = planIconName;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }


    /**
     * Reads and writes the same planIconName field as getPlanIconName and setPlanIconName;
     * RoomTable.setStatus reads it through this getter.
     */
    public String getIconName() {
        return  planIconName ;
    }
    public void setIconName(String iconName) {
            planIconName = iconName;
    }
}
