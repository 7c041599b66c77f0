/*
 * Holds one room's table layout for one retail day: tables indexed by id and by grid position, the
 * selected tables, and which rows and columns are occupied. Tables enter only through addTable,
 * which fills both indexes and the occupancy maps and raises the largest X and Y. The selection
 * map is handed to every table, so a table's setSelected(false) can remove itself from it.
 * Bounding rectangles for the selection and for a plan area come from the tables' own X, Y, width
 * and height, and PlanDBConnection reads and advances lastChangeDate to fetch only newer changes.
 */
package afxo.ui.retail.plan;

import afxo.lib.datatypes.DtHelper;
import afxo.lib.datatypes.StringHelper;

import android.graphics.Rect;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class RoomPlan {
    private String roomID;
    private Date          transDay;
    private Date          lastChangeDate;
    private String          roomDescription;
    private String          transDescription;
    /**
     * Shared with every RoomTable made by addTable; a value is null for an id that was selected
     * while no table had it.
     */
    private HashMap<String, RoomTable> selectedTables=new HashMap<>();
    private HashMap<String, RoomTable> planTablesWithID =new HashMap<>();
    private ArrayList<String>planAreas =new ArrayList<>();
    /**
     * Row number to the label passed with the first table in that row; the key alone marks the row
     * as occupied, even when the label is null, and YCoordIsEmpty relies on that.
     */
    private TreeMap<Integer, String> planRowsLabel =new TreeMap<>();
    /**
     * Column number to its first label, marking occupied columns for XCoordIsEmpty.
     */
    private TreeMap<Integer, String> planIslesLabel =new TreeMap<>();
    /**
     * Keyed "yyyyy-xxxxx" with both coordinates zero-padded to five digits and sorted by row, then
     * column; e.g. x=7, y=12 gives "00012-00007".
     */
    private TreeMap<String, RoomTable> planTablesByYXCoord =new TreeMap<>(new TablesByYXComparator());
    private int                     maxXCoord, maxYCoord;
    private double                  magnifySelectedFactor;
    /**
     * Shared by tables added without an area, so getRoomPlanAreaRectangle can find them by
     * identity.
     */
    private final RoomPlanArea nullRoomPlanArea =new RoomPlanArea(" ");
    private boolean readOnlyPlan;
    private boolean rulerShown =false;
    /**
     * The early last change date makes the first refresh fetch every table. A ParseException from
     * it skips the remaining setters, which leaves roomID and transDay null and the factor 0.
     */
    public RoomPlan(String roomID, Date readRetailDay) {
        try {
            maxXCoord = 0;
            maxYCoord = 0;
            setLastChangeDate(DtHelper.stringToDate("01/01/1900", "dd/MM/yyyy"));
            this.setRoomID(roomID);
            this.setTransDay(readRetailDay);
            setMagnifySelectedFactor(1.0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    } // constructor
    public String getRoomID() {
        return roomID;
    } // getRoomID
    public void setRoomID(String roomID) {
        this.roomID = roomID;
    } // setRoomID
    public Date getTransDay() {
        return transDay;
    } // getTransDay
    public void setTransDay(Date transDay) {
        this.transDay = transDay;
    } // setTransDay
    public String getRoomDescription() {
        return roomDescription;
    } // getRoomDescription
    public void setRoomDescription(String roomDescription) {
        this.roomDescription = roomDescription;
    }
    public String getTransDescription() {
        return transDescription;
    } // getTransDescription
    public void setTransDescription(String transDescription) {
        this.transDescription = transDescription;
    } // setTransDescription
    public boolean isRulerShown() {
        return rulerShown;
    } // isRulerShown
    public void setRulerShown(boolean rulerShown) {
        this.rulerShown = rulerShown;
    } // setRulerShown
    public RoomTable getRoomTable(String tableID) {
        return planTablesWithID.get(tableID);
    } // getRoomTable
    public RoomTable addTable(String tableID, int xCoord, int yCoord, RoomTableStatus aTableStatus) {
        return this.addTable(tableID, xCoord, yCoord, aTableStatus, nullRoomPlanArea, null, null);
    } // addTable
    public RoomTable addTable(String tableID, int xCoord, int yCoord, RoomTableStatus aTableStatus, RoomPlanArea aRoomPlanArea) {
        return this.addTable(tableID, xCoord, yCoord, aTableStatus, aRoomPlanArea, null, null);
    } // addTable
    /**
     * A position already in use replaces the earlier table in planTablesByYXCoord, and a reused id
     * replaces it in planTablesWithID; each map is updated on its own key.
     */
    public RoomTable addTable(String tableID, int xCoord, int yCoord, RoomTableStatus aTableStatus, RoomPlanArea aRoomPlanArea, String rowLabel, String isleLabel) {
        RoomTable aRoomTable = new RoomTable(tableID, xCoord, yCoord, aTableStatus, aRoomPlanArea, rowLabel, isleLabel, selectedTables);
        String aKey = StringHelper.lPad(String.valueOf(yCoord), 5, '0') + "-" +
                StringHelper.lPad(String.valueOf(xCoord), 5, '0');

        planTablesWithID.put(tableID, aRoomTable);
        planTablesByYXCoord.put(aKey, aRoomTable);

        // The first label given for a row or column stays; later tables never overwrite it.
        if (!planRowsLabel.containsKey(yCoord))
            planRowsLabel.put(yCoord, rowLabel);
        if (!planIslesLabel.containsKey(xCoord))
            planIslesLabel.put(xCoord, isleLabel);
        if (this.maxXCoord < xCoord)
            this.maxXCoord = xCoord;
        if (this.maxYCoord < yCoord)
            this.maxYCoord = yCoord;
        return aRoomTable;
    } // addTable
    public void deselectSelectedTables() {
        // A copy, since each table's setSelected(false) removes it from selectedTables.
        Iterator<Map.Entry<String, RoomTable>> it = new HashMap<>(selectedTables).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, RoomTable> pair = it.next();
            if (pair.getValue() != null)
                pair.getValue().setSelected(false);
        } // while it
        // Also drops entries mapped to null, which setSelected never reaches.
        selectedTables.clear();
    } // deselectSelectedTables
    public HashMap<String, RoomTable> getSelectedTables() {
        return this.selectedTables;
    } // getSelectedTables
    public void selectTable(String tableID) {
        // An id with no table is still recorded, mapped to null, so a later call for that id does
        // nothing.
        if (!selectedTables.containsKey(tableID)) {
            RoomTable aRoomTable = planTablesWithID.get(tableID);
            if (aRoomTable != null) {
                aRoomTable.setSelected(true);
                selectedTables.put(tableID, aRoomTable);
            } else
                selectedTables.put(tableID, null);
        } // if selectedTables
    } // selectTable
    /**
     * Clears the table's flag; the table's setSelected(false) also takes its id out of
     * selectedTables. An unknown id stays there, mapped to null.
     */
    public void deselectTable(String tableID) {
        if (selectedTables.get(tableID)!= null) {
            RoomTable aRoomTable = selectedTables.get(tableID);
            if (aRoomTable != null)
                aRoomTable.setSelected(false);
        } // if selectedTables
    } // deselectTable
    public boolean isReadOnlyPlan() {
        return readOnlyPlan;
    } // isReadOnlyPlan
    public void setReadOnlyPlan(boolean readOnlyPlan) {
        this.readOnlyPlan = readOnlyPlan;
    } // setReadOnlyPlan

    /**
     * Bounding box of every non-null selected table, with -1 as the not-yet-set marker; e.g.
     * tables at X 10 and 50, each 20 wide, give left 10 and right 70. Returns null when no
     * selected entry has a table.
     */
    public Rect getSelectedTablesRectangle() {
        Rect aRect = null;
        double minTblPznX =-1;
        double minTblPznY =-1;
        double maxTblPznX =-1;
        double maxTblPznY =-1;

        for (Map.Entry<String, RoomTable> entry:selectedTables.entrySet())
            if (entry.getValue()!= null) {
                RoomTable selectedTbl = entry.getValue();
                if (selectedTbl != null) {
                    double tblPznX = selectedTbl.getX();
                    if ((minTblPznX ==-1)||(tblPznX<minTblPznX))
                        minTblPznX =tblPznX;
                    if ((maxTblPznX==-1)||((tblPznX+selectedTbl.getWidth())>maxTblPznX))
                        maxTblPznX =tblPznX+selectedTbl.getWidth();
                    double tblPznY = selectedTbl.getY();
                    if ((minTblPznY==-1)||(tblPznY<minTblPznY))
                        minTblPznY =tblPznY;
                    if ((maxTblPznY==-1)||((tblPznY+selectedTbl.getHeight())>maxTblPznY))
                        maxTblPznY =tblPznY+selectedTbl.getHeight();
                }
            }
        if ((minTblPznX !=-1)&&(minTblPznY !=-1)&&(maxTblPznX!=-1)&&(maxTblPznY !=-1))
            aRect=new Rect((int)minTblPznX, (int)minTblPznY, (int)(minTblPznX +(maxTblPznX-minTblPznX)), (int)(minTblPznY +(maxTblPznY-minTblPznY)));
        return aRect;
    } // getSelectedTablesRectangle

    /**
     * Matches tables by identity with the given area object, so it must be the instance from the
     * area cache or the plan's null area. Right and bottom are the smallest X and Y plus the
     * largest width and height: tables at X 10 and 100, both 20 wide, give left 10 and right 30.
     * Returns null when no table has the area.
     */
    public Rect getRoomPlanAreaRectangle(RoomPlanArea aRoomPlanArea) {
        double aMinTXCoord =-1.0d, aMinTYCoord=-1.d, aMaxTWidth=-1.0d, aMaxTHeight=-1.0d;
        for (Map.Entry<String, RoomTable> entry:planTablesByYXCoord.entrySet()) {
            RoomTable aRoomTable = entry.getValue();
            if (aRoomTable.getRoomPlanArea()==aRoomPlanArea) {
                double tableX = aRoomTable.getX();
                double tableY = aRoomTable.getY();
                double tableWidth = aRoomTable.getWidth();
                double tableHeight = aRoomTable.getHeight();
                if ((aMinTXCoord == -1) || (tableX < aMinTXCoord))
                    aMinTXCoord = tableX;
                if ((aMinTYCoord == -1) || (tableY < aMinTYCoord))
                    aMinTYCoord = tableY;
                if ((aMaxTWidth == -1) || (tableWidth > aMaxTWidth))
                    aMaxTWidth = tableWidth;
                if ((aMaxTHeight == -1) || (tableHeight > aMaxTHeight))
                    aMaxTHeight = tableHeight;
            }
        }
        if ((aMinTXCoord!=-1)&&(aMinTYCoord!=-1)&&(aMaxTWidth!=-1)&&(aMaxTHeight!=-1))
            return new Rect((int)aMinTXCoord, (int)aMinTYCoord,
                    (int)(aMinTXCoord +aMaxTWidth), (int)(aMinTYCoord +aMaxTHeight));
        else
            return null;
    } // getRoomPlanAreaRectangle

    public double getMagnifySelectedFactor() {
        return magnifySelectedFactor;
    } // getMagnifySelectedFactor
    public void setMagnifySelectedFactor(double magnifySelectedFactor) {
        this.magnifySelectedFactor = magnifySelectedFactor;
    } // setMagnifySelectedFactor
    /**
     * Keeps distinct non-null ids in insertion order; getPlanAreaID returns null for an index past
     * the end.
     */
    public void addPlanArea(String pAreaID) {
        if ((pAreaID !=null) && (!planAreas.contains(pAreaID)) )
            planAreas.add(pAreaID);
    } // addPlanArea
    private void clearPlanAreas() {
        planAreas.clear();
    } // clearPlanAreas
    public int getPlanAreasSize() {
        return planAreas.size();
    } // getPlanAreasSize
    public String getPlanAreaID(int planAreaIndx) {
        if (planAreas.size()> planAreaIndx )
            return planAreas.get(planAreaIndx);
        else
            return null;
    } // getPlanAreaID
    /**
     * The room id right-padded to ten characters, a dash, then the day as dd/MM/yy HH:mm:ss; the
     * static version builds the same key from a room id and day without needing a plan.
     */
    public String getKey() {
        return StringHelper.rPad(getRoomID(),10,' ') + "-" +
                DtHelper.dateToString(getTransDay(), "dd/MM/yy HH:mm:ss");
    } // getKey
    public static String getKey(String tRoomID, Date tTransDay) {
        return StringHelper.rPad(tRoomID,10,' ') + "-" + DtHelper.dateToString(tTransDay, "dd/MM/yy HH:mm:ss");
    } // getKey

    public Date getLastChangeDate() {
        return lastChangeDate;
    } // getLastChangeDate
    public void setLastChangeDate(Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    } // setLastChangeDate
    /**
     * The largest coordinate passed to addTable, or 0 when the plan is empty; fillers count too.
     */
    public int getMaxXCoord() {
        return maxXCoord;
    } // getMaxXCoord
    public int getMaxYCoord() {
        return maxYCoord;
    } // getMaxYCoord
    /**
     * True only when no table, real or filler, has been added in that column.
     */
    public boolean XCoordIsEmpty(int checkXCoord) {
        return  !planIslesLabel.containsKey(checkXCoord);
    } // XCoordIsEmpty
    public boolean YCoordIsEmpty(int checkYCoord) {
        return  !planRowsLabel.containsKey(checkYCoord);
    } // YCoordIsEmpty
    /**
     * Returns the live map, so changes made through it bypass the bookkeeping in addTable.
     */
    public TreeMap<String, RoomTable> getPlanTablesByYXCoord() {
        return planTablesByYXCoord;
    } // getPlanTablesByYXCoord

    /**
     * Compares the numeric row part first, then the column, reading fixed offsets that assume the
     * five-digit padding from addTable; e.g. "00002-00010" sorts before "00003-00001".
     */
    private static class TablesByYXComparator implements Comparator<String> {
        public int compare(String key1, String key2) {
            Long lKey1y = Long.valueOf(key1.substring(0,5));
            Long lKey1x = Long.valueOf(key1.substring(6,11));
            Long lKey2y = Long.valueOf(key2.substring(0,5));
            Long lKey2x = Long.valueOf(key2.substring(6,11));

            if (lKey1y.compareTo(lKey2y) == 0)
                return lKey1x.compareTo(lKey2x);
            else
                return lKey1y.compareTo(lKey2y);
        }
    } // TablesByYXComparator

} // RoomPlan
