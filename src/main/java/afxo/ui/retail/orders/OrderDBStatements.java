/*
 * Holds the SQL texts used by OrderDBConnection in an array indexed by the byte constants, so each
 * constant must equal its text's position in the array.
 */
package afxo.ui.retail.orders;

public class OrderDBStatements {

    public static final byte ORDERITEMS_QRY = 0;
    public static final byte ITEMDELIVERED_UPD = 1;

    private static final String[] DBStatements = {

            // Orders View
            "SELECT ORDER_ID, ORDER_DATE, POS_ID, " +
            "       USER_ID, TABLE_NO, TENDER_ID, ORDER_STATUS, " +
            "       DT, ORDER_ITEM_ID, CITEM, " +
            "       ITEM_DESCRIPTION, ITEM_UNIT_PRICE, QNTY, " +
            "       AMOUNT, AA, ITEM_STATUS" +
            " FROM CIN.RETAIL_ORDER_ITEMS_VW",

            // Order Item Delivered
            "call  RETAIL_ORDERS_PACK.ORDER_ITEM_DELIVERED(?,?)"

    };

    /**
     * An index past the end gives null: 1 returns the procedure call and 2 returns null.
     */
    public static String getStatement(byte stmt) {
        if (stmt < DBStatements.length) {
            return DBStatements[stmt];
        } else {
            return null;
        }
    }

}
