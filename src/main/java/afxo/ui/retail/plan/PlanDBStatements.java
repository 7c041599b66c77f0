/*
 * Holds the SQL text for PlanDBConnection in an array indexed by the byte constants, so each
 * constant must stay equal to its statement's position in the array. The column aliases in the
 * queries (ID, DESCR, RGB_FCOLOR, TABLE_ID, TABLE_STATUS and others) are the names
 * PlanDBConnection reads from the result sets, so renaming one side means renaming the other.
 */
package afxo.ui.retail.plan;

public class PlanDBStatements {
    public final static byte TABLE_STATUSES_QRY_NTX=0;
    public final static byte ROOM_AREAS_SQRY_NTX=1;
    public final static byte ROOM_TRANS_ROOMS_QRY_NTX=2;
    public final static byte ROOM_TRANS_TABLES_CHANGED_QRY_NTX=3;
    public final static byte ROOM_TRANS_TABLES_INSERT_NTX=4;
    /**
     * In the changed-tables query, (+) is an Oracle outer join, so tables without an area still
     * return. nvl supplies an early date when the third parameter is null, and subtracting
     * 1/(24*60*60) of a day moves the cut-off back by one second. The insert entry is an anonymous
     * PL/SQL block, run with execute rather than as a query.
     */
    private static final String[] Statements= {
/*  TABLE_STATUSES_QRY_NTX  */ "SELECT STATUS_ID ID,        " +
                                        "DESCRIPTION DESCR,    " +
                                        "\t  TABLE_RGB_FCOLOR RGB_FCOLOR,        " +
                                        "TABLE_RGB_BGCOLOR RGB_BGCOLOR, " +
                                        "\t      TABLE_BORDER_STYLE BORDER_STYLE, " +
                                        "\t      TABLE_IS_AVAILABLE IS_AVAILABLE,\t      " +
                                        "TABLE_ICON_FILE_NAME " +
                                        "FROM RETAIL_ORDER_STATUS",
/*  ROOM_AREAS_SQRY_NTX  */  " SELECT ID,        DESCR,        RGB_BGCOLOR,        RGB_FCOLOR " +
                                        "FROM RETAIL_ROOM_AREAS",
/*  ROOM_TRANS_ROOMS_QRY_NTX  */ " SELECT TRRM.RETAIL_DAY,        " +
                                        "TRRM.ROOM_ID,        " +
                                        "RR.DESCR ROOM_DESCR " +
                                        "FROM V_RETAIL_ROOM_TRANS_DT_ROOMS TRRM, " +
                                        "RETAIL_ROOMS RR " +
                                        "WHERE TRRM.ROOM_ID = RR.ID   " +
                                        "AND TRRM.RETAIL_DAY between ? and ?",
/*  ROOM_TRANS_TABLES_CHANGED_QRY_NTX  */ " SELECT TR.RETAIL_DAY,        " +
                                        "TR.TABLE_NO TABLE_ID,  " +
                                        "\t\t  TBL.DESCRIPTION TABLE_DESCR,        " +
                                        "TBL.ROOM_ID,  " +
                                        "\t    TBL.X_COORD,        " +
                                        "TBL.Y_COORD,        " +
                                        "TBL.CUSTOMERS,        " +
                                        "Retail_Tables_Trans_Wrapper.GetTrDateTableStatus(TR.RETAIL_DAY, TR.TABLE_NO) TABLE_STATUS,  " +
                                        "      TBL.ROOM_AREA,        TBL.LABEL TABLE_LABEL,        " +
                                        "AREA.RGB_BGCOLOR,        " +
                                        "AREA.RGB_FCOLOR,        " +
                                        "TR.LAST_CHANGE_DATE " +
                                        "FROM RETAIL_ROOM_TABLE_TRANS TR, RETAIL_TABLES TBL, RETAIL_ROOM_AREAS AREA " +
                                        "WHERE TR.TABLE_NO = TBL.TABLE_NO   " +
                                        "AND TBL.ROOM_AREA = AREA.ID (+)   " +
                                        "AND TBL.ROOM_ID = ?    " +
                                        "AND TR.RETAIL_DAY = ?    " +
                                        "AND TR.LAST_CHANGE_DATE > nvl(?," +
                                        "to_date('01/01/00','dd/mm/rr')) - 1/(24*60*60) ",
/*  ROOM_TRANS_TABLES_INSERT_NTX  */  "BEGIN  Retail_Tables_Trans_Wrapper.InsertTableTrans(?,?,?);END;"
    };
    /**
     * Returns null for an index at or past the end; a negative byte passes the check and makes the
     * array access throw.
     */
    public static String getStatement(byte statemIndx) {
        if (statemIndx < Statements.length)
            return Statements[statemIndx];
        else
            return null;
    }
}
