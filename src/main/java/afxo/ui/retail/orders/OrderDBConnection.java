/*
 * Wraps one JDBC connection with two statements prepared from OrderDBStatements: a query over the
 * order-items view and a stored-procedure call that marks an item delivered. Construction prepares
 * both statements, so the connection should already be open when it is passed in. Each read runs
 * the same prepared query again and turns every row into a new OrderItem. Query errors are logged
 * and leave a partial or empty list instead of propagating, while the delivery call throws
 * SQLException to its caller.
 */
package afxo.ui.retail.orders;

import android.util.Log;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OrderDBConnection {
    private Connection dbCon;
    /**
     * Both statements stay null if the connection was null or closed at construction.
     */
    private PreparedStatement SelectOrderItemsStmnt;
    private CallableStatement OrderItemDeliveredStmnt;

    private static final String TAG = "OrderDBConnection";

    public OrderDBConnection(Connection dbCon) throws SQLException {
        this.dbCon = dbCon;
        initStatements();
    }

    private void initStatements() throws SQLException {
        // A null or closed connection is skipped without any error, so neither statement is
        // created.
        if (dbCon != null && !dbCon.isClosed()) {

            SelectOrderItemsStmnt = dbCon.prepareStatement(
                    OrderDBStatements.getStatement(OrderDBStatements.ORDERITEMS_QRY)
            );

            OrderItemDeliveredStmnt = dbCon.prepareCall(
                    OrderDBStatements.getStatement(OrderDBStatements.ITEMDELIVERED_UPD)
            );

        }
    }

    public void loadOrders(OrderItemList list) {
        // The caller's list is emptied first, so after a failed query it holds only the rows read
        // before the error.
        list.clearList();  // clear before fill

        ResultSet rs = null;
        try {
            rs = SelectOrderItemsStmnt.executeQuery();

            while (rs.next()) {
                OrderItem item = new OrderItem();

                item.setOrderId(rs.getInt("ORDER_ID"));
                item.setOrderDate(rs.getTimestamp("ORDER_DATE"));
                item.setPosId(rs.getInt("POS_ID"));
                item.setUserId(rs.getString("USER_ID"));
                item.setTableNo(rs.getString("TABLE_NO"));
                item.setTenderId(rs.getString("TENDER_ID"));
                item.setOrderStatus(rs.getString("ORDER_STATUS"));

                list.addElement(item);
            }
        } catch (SQLException e) {
            Log.e(TAG, "loadOrders - SQLException: " + e.getMessage());
            e.printStackTrace();
        } finally {
            closeResultSet(rs);
        }
    }

    public void closeConnection() {
        try {
            if (dbCon != null) {
                dbCon.close();
                // Clearing the field makes isConnected report false afterwards and turns a second
                // call into a no-op.
                dbCon = null;
            }
        } catch (SQLException e) {
            Log.e(TAG, "Error closing connection: " + e.getMessage());
        }
    }

    public boolean isConnected() {
        try {
            // An error while checking counts as disconnected.
            return dbCon != null && !dbCon.isClosed();
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Builds a new list on each call instead of filling one in place, so the fragment can fetch on
     * a worker thread and copy the result into its displayed list on the UI thread. On
     * SQLException the rows read so far are returned.
     */
    public OrderItemList getOrderItemsList() {
        OrderItemList list = new OrderItemList();
        ResultSet rs = null;

        try {
            rs = SelectOrderItemsStmnt.executeQuery();

            while (rs.next()) {
                OrderItem item = new OrderItem();
                item.setAA(rs.getInt("AA"));
                item.setAmount(rs.getDouble("AMOUNT"));
                item.setOrderItemId(rs.getLong("ORDER_ITEM_ID"));
                item.setCitem(rs.getLong("CITEM"));
                item.setCitemDescription(rs.getString("ITEM_DESCRIPTION"));
                item.setItemStatus(rs.getString("ITEM_STATUS"));
                item.setOrderId(rs.getLong("ORDER_ID"));
                item.setOrderStatus(rs.getString("ORDER_STATUS"));
                item.setPosId(rs.getInt("POS_ID"));
                item.setQuantity(rs.getDouble("QNTY"));
                item.setTableNo(rs.getString("TABLE_NO"));
                item.setUserId(rs.getString("USER_ID"));
                item.setUnitPrice(rs.getDouble("ITEM_UNIT_PRICE"));
                // DT is stored as whole minutes; the adapter shows it with a " min" suffix.
                item.setTimePassed(rs.getInt("DT"));

                list.addElement(item);
            }

        } catch (SQLException e) {
            e.printStackTrace();
            Log.e(TAG, "Error fetching Order Items: " + e.getMessage());
        } finally {
            closeResultSet(rs);
        }

        return list;
    }

    /**
     * Binds the item id and then the user id to the procedure's two placeholders in that order and
     * runs the call; errors go to the caller.
     */
    public void orderItemDelivered(long ORDER_ITEM_ID, int USER_ID) throws SQLException {
        OrderItemDeliveredStmnt.setLong(1, ORDER_ITEM_ID);
        OrderItemDeliveredStmnt.setInt(2, USER_ID);
        OrderItemDeliveredStmnt.execute();
    }

    /**
     * Close errors are swallowed so cleanup in a finally block cannot replace the outcome of the
     * query.
     */
    private void closeResultSet(ResultSet rs) {
        try {
            if (rs != null) rs.close();
        } catch (SQLException ignored) {}
    }

}
