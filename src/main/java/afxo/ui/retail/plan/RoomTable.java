/*
 * Holds one table's grid position, labels, status colours and icon, and its selection flag, which
 * it mirrors into a map shared with the other tables of the plan. setStatus copies colour and icon
 * values out of the status, so later edits to that status object show only after setStatus is
 * called again. setSelected and setTableID keep the shared map, when one is given, keyed by the
 * table's current id. Area colours are read from the assigned RoomPlanArea on each call and are 0
 * when there is none.
 */
package afxo.ui.retail.plan;

import java.util.Map;

public class RoomTable  {


    private String Hint;
    private String Label;
    private RoomTableStatus tStatus;
    private boolean Selected=false;
    private String tableID;
    private int tableXCoord;
    private int tableYCoord;
    private String tableRowLabel;
    private String tableIsleLabel;
    private int tableBGColor;
    private int tableFColor;
    private String iconName;
    /**
     * Shared with the other tables and passed in through the constructor; when null, selection
     * lives only in the Selected flag.
     */
    private Map<String,RoomTable> SelectedTablesRef = null;
    private RoomPlanArea roomPlanArea;


    public RoomTable(String TableID, int TableXCoord,int TableYCoord,
                     RoomTableStatus TableStatus,RoomPlanArea RoomPlanArea
     ,String TableRowLabel,String TableIsleLabel, Map<String,RoomTable> SelectedTablesReference ) {


         this.tableID= TableID;
         this.tableXCoord = TableXCoord;
         this.tableYCoord  = TableYCoord;
         this.tableRowLabel = TableRowLabel;
         this.tableIsleLabel = TableIsleLabel;
         this.roomPlanArea = RoomPlanArea;
         this.SelectedTablesRef= SelectedTablesReference;
         // Runs last, after the other fields are set; a null status is ignored by setStatus,
         // leaving tStatus null, both colours 0 and iconName null.
         this.setStatus( TableStatus );
     }

    public String getTableID() { return tableID; }
    /**
     * The map is rekeyed before tableID changes because remove needs the old id; put replaces any
     * entry already stored under newID.
     */
    public    void setTableID(String newID) {
        // A selected table moves to its new id in the shared map.
        if (Selected && SelectedTablesRef != null) SelectedTablesRef.put(newID, SelectedTablesRef.remove(tableID));
        this.tableID = newID;
    }
    public    int getTableXCoord()    { return tableXCoord; }
    public    int getTableYCoord()    { return tableYCoord; }

    public String getLabel() {
        return Label;
    }
    public void setLabel(String Label) {
        this.Label = Label;
    }


    public String getHint() {
        return Hint;
    }
    public void setHint(String Hint) {
        this.Hint= Hint;
    }

    public RoomTableStatus getStatus() { return tStatus;}
    public void setStatus (RoomTableStatus TStatus)
    {
        // A null status keeps the previous status and colours; the values are copied here, not
        // read live from the status.
        if (TStatus != null) {
            this.tStatus = TStatus;
            this.setTableBGColor(tStatus.getBgColor());
            this.setTableFColor(tStatus.getForColor());
            this.setIconName(tStatus.getIconName());
        }
    }
    public boolean isSelected() { return Selected; }
    public void setSelected(boolean selected)
    {
        Selected = selected;
        // Selecting an already selected table puts the same entry again, and deselecting one
        // absent from the map changes nothing there.
        if (SelectedTablesRef != null) {
            if (selected) {
                SelectedTablesRef.put(tableID, this);
            }
            else {
                SelectedTablesRef.remove(tableID);
            }
        }
    }
    public int getTableBGColor() {
        return tableBGColor;
    }
    public void setTableBGColor(int tableBGColor) {
        this.tableBGColor = tableBGColor;
    }

    public int getTableFColor() {
        return tableFColor;
    }
    public void setTableFColor(int tableFColor) {
        this.tableFColor = tableFColor;
    }

    public int getAreaBGColor() {
        int ret = 0;
        if (roomPlanArea!=null) {
            ret = roomPlanArea.getBgColor();
        }
        return ret;
    }

    public int getAreaFColor() {
        int ret = 0;
        if (roomPlanArea!=null) {
            ret = roomPlanArea.getForColor();
        }
        return ret;
    }
    public String getIconName() {
        return iconName;
    }
    public void setIconName(String iconName) {   this.iconName = iconName;  }

    public RoomPlanArea getRoomPlanArea() {
        return roomPlanArea;
    }
    public void setRoomPlanArea( RoomPlanArea roomPlanArea) {
        this.roomPlanArea = roomPlanArea;
    }

    public String getTableRowLabel() {
        return tableRowLabel;
    }
    public String getTableIsleLabel() {
        return tableIsleLabel;
    }

    /**
     * Plan coordinates as doubles, with each table counted as a fixed 1.0 by 1.0 unit in getHeight
     * and getWidth.
     */
    public double getX() {
        return tableXCoord;
    }
    public double getY() {
        return tableYCoord;
    }
    public double getHeight() {
        return 1.0;
    }
    public double getWidth() {
        return 1.0;
    }
}
