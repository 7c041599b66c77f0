/*
 * Loads a room's table plan from the retail database and writes table status changes back. The
 * constructor stores the connection and prepares all five statements in static fields, then fills
 * two static caches, plan areas and table statuses, keyed by database id. Every static method
 * below uses those statements and caches, so an instance must be built before any of them is
 * called. initRoomTableTrans builds one RoomPlan per room and retail day in a date range and fills
 * each through refreshRoomTablePlan, which can be called again later to pull only the tables
 * changed since the plan's last change date. insertTableTrans records a new status for a table on
 * a day.
 */
package afxo.ui.retail.plan;

import android.graphics.Color;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

@SuppressWarnings("SameParameterValue")
public class PlanDBConnection {
    private static final String TAG = "PlanDBConnection";
    private static Connection retailMainDBConn;
    private static PreparedStatement
            roomPlanAreasPStmnt,
            roomTableTransPStmnt,
            roomTransTablesChangedPStmnt,
            roomTransTablesInsrtPStmnt,
            tableStatusesPStmnt;
    /**
     * Status id to status, rebuilt by initRoomTableStatuses; refreshRoomTablePlan resolves each
     * row's TABLE_STATUS here, so an id not loaded yields null.
     */
    private static HashMap< String, RoomTableStatus> allRoomTableStatuses = new HashMap<>();
    /**
     * Area id to area, rebuilt by initRoomPlanAreas and read by refreshRoomTablePlan for each
     * table it adds.
     */
    private static HashMap< String, RoomPlanArea> allRoomPlanAreas = new HashMap<>();

    /**
     * Because the connection and statements are static, building a second instance replaces them
     * for every caller and reloads both caches.
     */
    public PlanDBConnection(Connection retailMainDBConn) throws SQLException, Exception {
        PlanDBConnection.retailMainDBConn = retailMainDBConn;

        tableStatusesPStmnt =retailMainDBConn.prepareStatement(PlanDBStatements.getStatement(PlanDBStatements.TABLE_STATUSES_QRY_NTX));
        roomPlanAreasPStmnt = PlanDBConnection.retailMainDBConn.prepareStatement(PlanDBStatements.getStatement(PlanDBStatements.ROOM_AREAS_SQRY_NTX));
        roomTableTransPStmnt = PlanDBConnection.retailMainDBConn.prepareStatement(PlanDBStatements.getStatement(PlanDBStatements.ROOM_TRANS_ROOMS_QRY_NTX));
        roomTransTablesChangedPStmnt = PlanDBConnection.retailMainDBConn.prepareStatement(PlanDBStatements.getStatement(PlanDBStatements.ROOM_TRANS_TABLES_CHANGED_QRY_NTX));
        roomTransTablesInsrtPStmnt = PlanDBConnection.retailMainDBConn.prepareStatement(PlanDBStatements.getStatement(PlanDBStatements.ROOM_TRANS_TABLES_INSERT_NTX));

        // Both caches are filled before any plan is read, because refreshRoomTablePlan looks up
        // areas and statuses by id.
        initRoomPlanAreas();
        initRoomTableStatuses();
    }

    private  static void initRoomTableStatuses()  throws SQLException{
        ResultSet rsTableStatus = null;
        int bgColor, forColor;

        try {
            allRoomTableStatuses.clear();
            rsTableStatus = tableStatusesPStmnt.executeQuery();
            while (rsTableStatus.next()) {
                RoomTableStatus roomTableStatus = new RoomTableStatus(rsTableStatus.getString("ID"));
                roomTableStatus.setDescr(rsTableStatus.getString("DESCR"));

                // Only the exact string "1" marks a status available; null, "0" or any other value
                // leaves it unavailable.
                if (rsTableStatus.getString("IS_AVAILABLE")!= null && rsTableStatus.getString("IS_AVAILABLE").equals("1"))
                    roomTableStatus.setAvailable(true);
                else
                    roomTableStatus.setAvailable(false);

                // getDBColor returns 0 for a missing or unparsable value, while Color.rgb always
                // sets the alpha bits, so 0 here means no color and the status keeps its default.
                forColor = getDBColor(rsTableStatus.getString("RGB_FCOLOR"));
                if (forColor != (0))
                    roomTableStatus.setForColor( forColor );

                bgColor = getDBColor(rsTableStatus.getString("RGB_BGCOLOR"));
                if (bgColor != (0))
                    roomTableStatus.setBgColor(bgColor);

                String planIconName = rsTableStatus.getString("TABLE_ICON_FILE_NAME");
                // A null or empty icon name is not set.
                if ((planIconName != null) && (!planIconName.isEmpty()))
                    roomTableStatus.setPlanIconName(planIconName);

                // A later row with the same ID replaces the earlier status.
                allRoomTableStatuses.put(rsTableStatus.getString("ID"), roomTableStatus);
            }
        }
        finally  {
            // The result set is closed even when a getter throws; the prepared statement stays
            // open for the next reload.
            if (null != rsTableStatus)
                rsTableStatus.close();
        }
    }

    /**
     * Parses a color stored as dash-separated decimal red, green and blue, e.g. "255-128-0" gives
     * Color.rgb(255, 128, 0). Null input, or a part that makes parseInt throw, returns 0, which
     * callers treat as no color. A part that is left out stays -1 and is still passed to
     * Color.rgb.
     */
    private static int getDBColor(String dbColor)  {
        StringTokenizer   strTknColor;
        int                 retColor = 0;

        try {
            if (dbColor != null) {
                int r=-1; int g=-1; int b=-1;

                strTknColor = new StringTokenizer(dbColor, "-");
                if (strTknColor.hasMoreTokens())
                    r=Integer.parseInt(strTknColor.nextToken());
                if (strTknColor.hasMoreTokens())
                    g=Integer.parseInt(strTknColor.nextToken());
                if (strTknColor.hasMoreTokens())
                    b=Integer.parseInt(strTknColor.nextToken());
                retColor = Color.rgb(r, g, b);
            }
        }
        catch (Exception ex)  {
            retColor=0;
        }
        return retColor;
    }

    public static RoomTableStatus getRoomTableStatus(String statusID) {
        return allRoomTableStatuses.get(statusID);
    }

    /**
     * Same pattern as initRoomTableStatuses without the availability and icon columns: the cache
     * is cleared, then refilled row by row, and a duplicate ID replaces the earlier area.
     */
    private static void initRoomPlanAreas()  throws SQLException{
        ResultSet               rsRoomAreas=null;
        int                     bgColor, forColor;

        try {
            allRoomPlanAreas.clear();
            rsRoomAreas = roomPlanAreasPStmnt.executeQuery();
            while(rsRoomAreas.next())  {
                RoomPlanArea planArea = new RoomPlanArea( rsRoomAreas.getString("ID"));
                planArea.setDescr(rsRoomAreas.getString("DESCR"));

                forColor = getDBColor(rsRoomAreas.getString("RGB_FCOLOR"));
                if (forColor != (0))
                    planArea.setForColor( forColor );

                bgColor = getDBColor(rsRoomAreas.getString("RGB_BGCOLOR"));
                if (bgColor != (0))
                    planArea.setBgColor(bgColor);

                allRoomPlanAreas.put(rsRoomAreas.getString("ID"), planArea);
            }
        }
        finally  {
            if (null != rsRoomAreas)
                rsRoomAreas.close();
        }
    }

    public static RoomPlanArea getRoomPlanArea(String pAreaID) {
        return allRoomPlanAreas.get(pAreaID);
    }

    /**
     * Builds a plan for every room and retail day the query returns, with fromDate and toDate
     * bound as the two ends of the BETWEEN clause, so both days are included.
     */
    public static void initRoomTableTrans(TransRoomPlans activeRoomsPlan, Date fromDate, Date toDate) throws SQLException {
        ResultSet rsTablePlanTrns = null;

        try {
            TransRoomPlans.removeAllRoomPlans();

            roomTableTransPStmnt.setTimestamp(1, new Timestamp(fromDate.getTime()));
            roomTableTransPStmnt.setTimestamp(2, new Timestamp(toDate.getTime()));

            rsTablePlanTrns = roomTableTransPStmnt.executeQuery();
            while (rsTablePlanTrns.next()) {
                // A new RoomPlan starts with an early last change date, so the refresh below
                // fetches all of its tables.
                RoomPlan aRoomPlan = new RoomPlan(rsTablePlanTrns.getString("ROOM_ID"), rsTablePlanTrns.getTimestamp("RETAIL_DAY"));
                aRoomPlan.setRoomDescription(rsTablePlanTrns.getString("ROOM_DESCR"));
                aRoomPlan.setTransDescription(null);

                refreshRoomTablePlan(aRoomPlan);

                TransRoomPlans.addRoomPlan(aRoomPlan);
            }
        } finally {
            if (null != rsTablePlanTrns)
                rsTablePlanTrns.close();
        }
    }

    /**
     * Fetches the tables of the plan's room and day whose LAST_CHANGE_DATE is later than the
     * plan's own, less one second in the query. It adds tables not yet in the plan, updates the
     * status of tables already there, and then advances the plan's last change date to the newest
     * row seen. A repeat call therefore returns only newer rows, plus any inside that one-second
     * overlap, which only reapply a status. A null plan is ignored.
     */
    public static void refreshRoomTablePlan(RoomPlan aRoomPlan) throws SQLException {
        if (aRoomPlan == null)
            return;
        ResultSet rsTablesPlanTrns = null;

        try {
            roomTransTablesChangedPStmnt.setString(  1, aRoomPlan.getRoomID());
            roomTransTablesChangedPStmnt.setTimestamp(2, new Timestamp(aRoomPlan.getTransDay().getTime()));
            roomTransTablesChangedPStmnt.setTimestamp(3, new Timestamp(aRoomPlan.getLastChangeDate().getTime()));

            rsTablesPlanTrns = roomTransTablesChangedPStmnt.executeQuery();

            while (rsTablesPlanTrns.next()) {
                // An unknown status id gives null, and that null is stored on the table.
                RoomTableStatus aTableStatus = PlanDBConnection.getRoomTableStatus(rsTablesPlanTrns.getString("TABLE_STATUS"));
                RoomTable aRoomTable = aRoomPlan.getRoomTable(rsTablesPlanTrns.getString("TABLE_ID"));

                // Only a table seen for the first time gets its position, area, label and hint;
                // later rows for the same id change only its status.
                if (aRoomTable == null) {
                    //gets the data
                    RoomPlanArea aRoomPlanArea = PlanDBConnection.getRoomPlanArea(rsTablesPlanTrns.getString("ROOM_AREA"));
                    String tableID = rsTablesPlanTrns.getString("TABLE_ID");
                    int xCoord = rsTablesPlanTrns.getInt("X_COORD");
                    int yCoord = rsTablesPlanTrns.getInt("Y_COORD");

                    aRoomTable = aRoomPlan.addTable(tableID, xCoord, yCoord, aTableStatus, aRoomPlanArea);
                    aRoomTable.setLabel(rsTablesPlanTrns.getString("TABLE_LABEL"));
                    aRoomTable.setHint(rsTablesPlanTrns.getString("TABLE_DESCR"));
                }
                else
                    aRoomTable.setStatus(aTableStatus);

                // Keeps the newest change time so that the next call's third parameter skips rows
                // already applied; a row with a null date does not move it.
                if ((rsTablesPlanTrns.getTimestamp("LAST_CHANGE_DATE") != null) &&
                    (rsTablesPlanTrns.getTimestamp("LAST_CHANGE_DATE").compareTo(new Timestamp(aRoomPlan.getLastChangeDate().getTime())) > 0))
                    aRoomPlan.setLastChangeDate(rsTablesPlanTrns.getTimestamp("LAST_CHANGE_DATE"));
            }
            // empty rows and isles
            RoomTableStatus blankStatus = new RoomTableStatus("-XY");
            // A column c below the maximum that has no table gets a blank filler at (c, 1) with id
            // "-" + c + "1" (column 3 gives "-31"), and an empty row r gets one at (1, r) with id
            // "-11" + r (row 4 gives "-114"). The maximum itself is never empty, because addTable
            // only raises it for a coordinate it registers. A filler's coordinates then count as
            // used, so a later refresh adds no second filler.
            for (int col=1; col<aRoomPlan.getMaxXCoord(); col++)
                if (aRoomPlan.XCoordIsEmpty(col))
                        aRoomPlan.addTable("-" + String.valueOf(col)+"1", col, 1, blankStatus).setLabel(" ");
            for (int row=1; row<aRoomPlan.getMaxYCoord(); row++)
                if (aRoomPlan.YCoordIsEmpty(row))
                    aRoomPlan.addTable("-11" + String.valueOf(row), 1, row, blankStatus).setLabel(" ");
        }
        finally {
            if (null != rsTablesPlanTrns)
                rsTablesPlanTrns.close();
        }
    }
    /**
     * Runs the stored procedure with the day, the table number and the status's id. The plan in
     * memory is not changed here; a later refreshRoomTablePlan sees the change only if the row
     * comes back with a newer LAST_CHANGE_DATE.
     */
    public static void insertTableTrans(Date transDay, long tableNo, RoomTableStatus aTableStatus) throws java.sql.SQLException   {
        roomTransTablesInsrtPStmnt.setTimestamp(1, new java.sql.Timestamp(transDay.getTime()));
        roomTransTablesInsrtPStmnt.setLong(2, tableNo);
        roomTransTablesInsrtPStmnt.setString(3, aTableStatus.gettStatusID());

        roomTransTablesInsrtPStmnt.execute();
    }
}
