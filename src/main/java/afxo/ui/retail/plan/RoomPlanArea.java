/*
 * Holds one plan area's id, description and colors as read by PlanDBConnection, and is the area
 * object that a RoomTable and the rectangle lookup in RoomPlan refer to.
 */
package afxo.ui.retail.plan;

public class RoomPlanArea {
    private String pAreaID;
    private String         descr;
    /**
     * Stays 0 when the database gives no color, since PlanDBConnection only sets non-zero values.
     */
    private int            bgColor;
    private int            forColor;

    public RoomPlanArea(String pAreaID) {
        this.pAreaID=pAreaID;
    } // constructor
    public String getpAreaID() {
        return pAreaID;
    } // getpAreaID
    public void setpAreaID(String pAreaID) {
        this.pAreaID = pAreaID;
    } // setpAreaID
    public String getDescr() {
        return descr;
    } // getDescr
    public void setDescr(String descr) {
        this.descr = descr;
    } // setDescr
    public int getBgColor() {
        return bgColor;
    } // getBgColor
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    } // setBgColor
    public int getForColor() {
        return forColor;
    } // getForColor
    public void setForColor(int forColor) {
        this.forColor = forColor;
    } // setForColor


} // RoomPlanArea
