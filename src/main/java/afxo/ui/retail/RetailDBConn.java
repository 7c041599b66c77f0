/*
 * Wraps the back office's REST calls for the till. The signing-in constructor stores the returned
 * token in RetailGlobals, and every other call goes through getService() to whatever
 * RetrofitClient hands out. Raw replies pass through bodyOf, which turns any non-2xx or empty
 * reply into an SQLException, and through rowsOf, which reads a JSON array into one JSONObject per
 * row. A sale is first stored with insertIntoPosItemsTr, and the id it returns then keys the
 * receipt, sum and tax calls. Many methods only pass through to RetailDBStatements, and room plans
 * go over a direct JDBC connection instead.
 */
package afxo.ui.retail;

import afxo.lib.datatypes.DtHelper;
import afxo.ui.retail.model.AuthRequest;
import afxo.ui.retail.model.AuthResponse;
import afxo.ui.retail.model.MellonTokenRequest;
import afxo.ui.retail.model.PosTransactionRequest;
import afxo.ui.retail.plan.PlanDBConnection;
import afxo.ui.retail.plan.TransRoomPlans;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The retail data facade. The shop's data lives behind the back office's REST API, so a
 * "connection" is the signed-in user's token: the (user, password) constructor authenticates and
 * keeps the token for the calls that follow. Calls that RetailDBStatements already makes are
 * delegated to it.
 */
public class RetailDBConn {

    public RetailDBConn() {
    }

    /**
     * Signs the user in. A refused user or password throws, and the previous token stays.
     */
    public RetailDBConn(String user, String pswd) throws Exception {
        // Retrofit's execute() runs the call synchronously on the calling thread, so this
        // constructor must not be used on Android's main thread.
        Response<AuthResponse> response = getService().authenticate(new AuthRequest(user, pswd)).execute();
        if (!response.isSuccessful() || response.body() == null) {
            throw new SQLException("Login failed: " + response.code());
        }
        // This line is only reached on success, so a refused login leaves the stored token
        // untouched; the token is stored before RetrofitClient.reset() is called.
        RetailGlobals.setAuthToken(null, response.body().getToken());
        RetrofitClient.reset();
    }

    private static RetailApiService getService() {
        return RetrofitClient.getApiService();
    }

    /**
     * Any status outside 2xx, or a missing body, becomes an SQLException carrying the HTTP code.
     * Otherwise string() reads the whole body, which OkHttp allows only once per response.
     */
    private static String bodyOf(Response<ResponseBody> response) throws Exception {
        if (!response.isSuccessful() || response.body() == null) {
            throw new SQLException("Back office call failed: " + response.code());
        }
        return response.body().string();
    }

    private static List<JSONObject> rowsOf(Response<ResponseBody> response) throws Exception {
        // The body must be a JSON array of objects, or org.json throws; an empty array gives an
        // empty list.
        JSONArray ja = new JSONArray(bodyOf(response));
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) rows.add(ja.getJSONObject(i));
        return rows;
    }

    /**
     * Stores the roll's rows as the lines of a new transaction and returns its id. The table and
     * tender come from the user options panel.
     */
    public long insertIntoPosItemsTr() throws Exception {
        // The new id is the NEXTVAL field of a single JSON object. For example, NEXTVAL 501 and a
        // roll of two items post lines (501, 1) and (501, 2), and the method returns 501.
        long servId = new JSONObject(bodyOf(getService().getNextTransactionId().execute())).getLong("NEXTVAL");
        UserOptionsFragment options = RetailGlobals.getUserOptionsPanel();
        // With no options panel, both the table and the tender are sent as null.
        String tableNo = options != null ? options.getTableNo() : null;
        String tenderId = options != null ? options.getTender() : null;
        int servIt = 0;
        // Every roll element must be a RollItem or the cast throws. Lines are posted one call
        // each, in roll order; a failed call throws at once, and lines already posted are not
        // removed here.
        for (Object element : RetailGlobals.getItemsRollPanel().getList().getAllElements()) {
            RollItem item = (RollItem) element;
            bodyOf(getService().addPosItemTransaction(new PosTransactionRequest(servId, ++servIt,
                    RetailGlobals.getUserPosId(), item.getPosId(), item.getQuantity(), item.getPrice(),
                    RetailGlobals.getUserId(), tableNo, tenderId, String.valueOf(item.getOrderItemId()))).execute());
        }
        return servId;
    }

    public void PurchaseWithMemberCard(long servId, String cardNo, double amount) throws Exception {
        RetailDBStatements.purchaseWithMemberCard(servId, cardNo, amount);
    }

    public void PurchaseWithCreditCard(long servId, String cardNo, double amount, String expDate,
                                       String owner, String ccv2) throws Exception {
        RetailDBStatements.purchaseWithCreditCard(servId, cardNo, amount, owner, ccv2, expDate);
    }

    public static void deleteItemsTransaction(long servId) {
        RetailDBStatements.deleteTransaction(servId);
    }

    public String getReceiptSeriesNum() throws Exception {
        return RetailDBStatements.getReceiptSeriesNum();
    }

    /** The receipt's item lines, one printed line each. */
    public String getReceiptForPrinting(long servId) throws Exception {
        StringBuilder text = new StringBuilder();
        // A row without TO_STRING still adds an empty line, and no rows give an empty string.
        for (JSONObject row : rowsOf(getService().getSales(servId).execute())) {
            text.append(row.optString("TO_STRING")).append('\n');
        }
        return text.toString();
    }

    public String[] getReceiptTotalForPrinting(long servId) throws Exception {
        return RetailDBStatements.getReceiptTotalForPrinting(servId);
    }

    public static double getSumAmountPerSevIdStatic(long servId) throws Exception {
        List<JSONObject> rows = rowsOf(getService().getTransactionSum(servId).execute());
        // Only the first row counts; no rows, or a missing or non-numeric TOTAL, give 0.0.
        return rows.isEmpty() ? 0.0 : rows.get(0).optDouble("TOTAL", 0.0);
    }

    /** [1] net, [2] VAT and [3] gross of the transaction's lines; [0] is unused. */
    public static Double[] getOxygenLinesSumPerSevId(long servId) throws Exception {
        JSONObject jo = new JSONObject(bodyOf(getService().getTransactionOxygenSum(servId).execute()));
        // getDouble throws when net, vat or gross is missing, so a partial reply fails rather than
        // yielding zeros.
        return new Double[]{null, jo.getDouble("net"), jo.getDouble("vat"), jo.getDouble("gross")};
    }

    public List<JSONObject> getOxygenLinesPerSevIdList(long servId) throws Exception {
        return RetailDBStatements.getTransactionItems(servId);
    }

    public String getTaxFirstLineOxygenJson(long servId, String voucherNo) throws Exception {
        // The voucher type, series, payment type and terminal id are read from RetailGlobals at
        // call time, so they must be set before this call. The raw reply body is returned
        // unparsed.
        return bodyOf(getService().getTaxFirstLineJson(servId, RetailGlobals.getReceiptVoucherType(),
                RetailGlobals.getReceiptVoucherSeries(), voucherNo, RetailGlobals.getJsonPaymetType(),
                RetailGlobals.mellonTID).execute());
    }

    /** The e-invoicing and card-terminal settings, String[12] (see RetailGlobals.TaxBoxInfoJson). */
    public String[] getTaxBoxInfoJson() throws Exception {
        JSONArray ja = new JSONArray(bodyOf(getService().getMyDataApiUsers().execute()));
        // The result always has twelve slots: a shorter array leaves the tail null, a longer one
        // is cut to twelve, and a JSON null stays null.
        String[] info = new String[12];
        for (int i = 0; i < info.length && i < ja.length(); i++) {
            info[i] = ja.isNull(i) ? null : ja.getString(i);
        }
        return info;
    }

    public String[] getTaxBoxServerInfo() throws Exception {
        return RetailDBStatements.getTaxBoxServerInfo();
    }

    public void TableClose(String posId, String tableNo) throws Exception {
        RetailDBStatements.closeTable(posId, tableNo);
    }

    public double getTableTotal(String posId, String tableNo) throws Exception {
        return RetailDBStatements.getTableTotal(posId, tableNo);
    }

    public String getTimestamp() throws Exception {
        return RetailDBStatements.getServerTimestamp();
    }

    public List<JSONObject> getTableReceiptsResultSet(String posId, String tableNo) throws Exception {
        return RetailDBStatements.getTableReceipts(posId, tableNo);
    }

    public List<JSONObject> getTableReceiptItemsResultSet(String tableNo, int servId) throws Exception {
        return RetailDBStatements.getTableReceiptItems(tableNo, servId);
    }

    public List<JSONObject> getXReportResultSet() throws Exception {
        return RetailDBStatements.getXReport(RetailGlobals.getUserPosId());
    }

    public List<JSONObject> getZReportResultSet() throws Exception {
        return rowsOf(getService().getDailZReport(RetailGlobals.getUserPosId()).execute());
    }

    public List<JSONObject> getTendersXResultSet() throws Exception {
        return RetailDBStatements.getDailyTenders(RetailGlobals.getUserPosId());
    }

    public void loadPosItemsList(PosItemsList list, String deptId) {
        RetailDBStatements.loadPosItemsList(list, deptId);
    }

    public Date getRetailStartDayTime(Date dateOfDay) throws Exception {
        return RetailDBStatements.getRetailStartDayTime(dateOfDay);
    }

    /** A connection to the shop's Oracle database, for the room plan and the orders, as the signed-in user. */
    public Connection getJdbcConnection() throws SQLException {
        // Opens a new connection on every call, and the caller owns it and must close it. The URL
        // is built as host:port:SID from RetailGlobals.
        return DriverManager.getConnection("jdbc:oracle:thin:@" + RetailGlobals.getJdbcNodeID() + ":"
                + RetailGlobals.getJdbcListenerPort() + ":" + RetailGlobals.getJdbcSID(), RetailGlobals.getUserId(), RetailGlobals.getUserPswd());
    }

    /** Loads the room plans of the retail days from the one that starts then, as many as getLoadRetailDays. */
    public void loadRoomPlans(Date startOfDay) throws Exception {
        // Formatting to dd/MM/yyyy and parsing back drops the time, giving midnight in the default
        // time zone. A null start formats to an empty string, and the parse then throws
        // ParseException.
        Date firstDay = DtHelper.stringToDate(DtHelper.dateToString(startOfDay, "dd/MM/yyyy"), "dd/MM/yyyy");
        new PlanDBConnection(getJdbcConnection());
        // The end is the first day plus (days - 1) × 86,400,000 ms, and 24L keeps the product in
        // long arithmetic. For 3 days from 14:30 on the 5th, the range runs from 00:00 on the 5th
        // to 00:00 on the 7th.
        PlanDBConnection.initRoomTableTrans(new TransRoomPlans(), firstDay,
                new Date(firstDay.getTime() + (RetailGlobals.getLoadRetailDays() - 1) * 24L * 3600 * 1000));
    }

    public static void CreateMellonTokenStatic(String vat, String accessToken, String refreshToken) throws Exception {
        // The reply body is read only so that a failure surfaces as an SQLException; its content
        // is discarded.
        bodyOf(getService().createMellonToken(new MellonTokenRequest(vat, accessToken, refreshToken)).execute());
    }

    public static void UpdateMellonTokenRefreshStatic(String vat, String accessToken) throws Exception {
        // Sends the new access token with the refresh token left null.
        bodyOf(getService().updateMellonToken(new MellonTokenRequest(vat, accessToken, null)).execute());
    }
}
