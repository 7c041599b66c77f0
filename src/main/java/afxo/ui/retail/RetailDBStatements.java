/*
 * Wraps calls to a remote retail REST service behind static methods, using the service interface
 * returned by RetrofitClient. Most methods run a Retrofit call synchronously with execute(), so
 * they block the calling thread and belong off the Android main thread. They parse the raw
 * response body with org.json into JSONObject lists, string arrays or single values, and fall back
 * to empty or default results when the response is unsuccessful or has no body.
 * getNextTransactionId, getDepartments and getAuthToken instead start their own thread and hand
 * results back on the main thread through callback interfaces. Several methods read from or write
 * to the shared state in RetailGlobals.
 */
package afxo.ui.retail;

import afxo.ui.retail.model.AuthRequest;
import afxo.ui.retail.model.AuthResponse;
import afxo.ui.retail.model.PosDepartment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class RetailDBStatements {

    /**
     * Fetched on every call rather than cached here, so each request uses whatever service
     * instance RetrofitClient returns at that moment.
     */
    private static RetailApiService getService() {
        return RetrofitClient.getApiService();
    }

    /**
     * Callback for getNextTransactionId; both methods are invoked on the main thread, never on the
     * worker thread.
     */
    public interface OnIdLoadedListener {
        void onIdLoaded(long id);
        void onError(Exception e);
    }

    /**
     * Callback for getDepartments; like OnIdLoadedListener, it is invoked on the main looper.
     */
    public interface OnDepartmentsLoadedListener {
        void onDepartmentsLoaded(List<PosDepartment> departments);
        void onError(Exception e);
    }

    /**
     * The list is cleared before the request, so on an exception or a non-2xx response it is left
     * empty rather than keeping stale items. Errors are logged and never thrown, so callers cannot
     * tell an empty catalogue from a failure.
     */
    public static void loadPosItemsList(PosItemsList list, String filter) {
        try {
            list.clearList();
            Response<ResponseBody> response = getService().getPosItems(filter).execute();
            if (response.isSuccessful() && response.body() != null) {
                JSONArray jsonArray = new JSONArray(response.body().string());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    PosItem posItem = new PosItem();
                    // Both branches yield the same value, because optLong already returns 0 when
                    // the key is missing or not numeric.
                    posItem.setCITEM(jo.has("cItem") ? jo.optLong("cItem") : jo.optLong("cItem", 0));
                    posItem.setDESCR(jo.optString("description", ""));
                    posItem.setDISP_ICON(jo.optString("displayIcon", ""));
                    posItem.setAMOUNT(jo.optDouble("amount", 0));
                    posItem.setAMOUNT_INT(jo.optDouble("amountInt", 0));
                    posItem.setVAT_ITEM(jo.optString("vatItem", ""));
                    posItem.setDESCR_FR(jo.optString("descriptionFr", ""));
                    posItem.setTYPE_ID(jo.optString("typeId", ""));
                    // The decimal-quantity flag defaults to "N" when absent, and is stored as the
                    // raw string without being converted to a boolean.
                    posItem.setIS_MEASURED_IN_UNITS(jo.optString("allowDecimalQuantity", "N"));
                    list.addElement(posItem);
                }
            }
        } catch (Exception e) {
            Log.e("RetailDBStatements", "Error loading POS items", e);
        }
    }

    /**
     * Blocks and throws on network or JSON errors, but returns an empty list when the HTTP status
     * is unsuccessful.
     */
    public static List<JSONObject> getTransactionItems(long voucherId) throws Exception {
        Response<ResponseBody> response = getService().getTransactionItems(voucherId).execute();
        List<JSONObject> items = new ArrayList<>();
        if (response.isSuccessful() && response.body() != null) {
            JSONArray ja = new JSONArray(response.body().string());
            for (int i = 0; i < ja.length(); i++) items.add(ja.getJSONObject(i));
        }
        return items;
    }

    /**
     * Each run posts exactly one callback to the main looper: onIdLoaded on success, otherwise
     * onError with either a generic exception or the caught one.
     */
    public static void getNextTransactionId(OnIdLoadedListener listener) {
        new Thread(() -> {
            try {
                Response<ResponseBody> response = getService().getNextTransactionId().execute();
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject jo = new JSONObject(response.body().string());
                    // optLong without a default returns 0 when NEXTVAL is missing, so onIdLoaded
                    // can receive 0 even though the request succeeded.
                    long nextId = jo.optLong("NEXTVAL");
                    new Handler(Looper.getMainLooper()).post(() -> listener.onIdLoaded(nextId));
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> listener.onError(new Exception("Failed to get next ID")));
                }
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(e));
            }
        }).start();
    }

    /**
     * Same threading pattern as getNextTransactionId: a new thread per call, with delivery through
     * a main-looper Handler.
     */
    public static void getDepartments(OnDepartmentsLoadedListener listener) {
        new Thread(() -> {
             try {
                 Response<ResponseBody> response = getService().getDepartments().execute();
                 if (response.isSuccessful() && response.body() != null) {
                     List<PosDepartment> depts = new ArrayList<>();
                     JSONArray ja = new JSONArray(response.body().string());
                     for (int i = 0; i < ja.length(); i++) {
                         JSONObject jo = ja.getJSONObject(i);
                         PosDepartment dept = new PosDepartment();
                         // A missing deptId becomes 0 and a missing description becomes an empty
                         // string; these entries are still added to the list.
                         dept.setDeptId(jo.optInt("deptId"));
                         dept.setDescription(jo.optString("description"));
                         depts.add(dept);
                     }
                     new Handler(Looper.getMainLooper()).post(() -> listener.onDepartmentsLoaded(depts));
                 } else {
                     // The HTTP status is put into the message, for example "Failed to load
                     // departments: 500".
                     new Handler(Looper.getMainLooper()).post(() -> listener.onError(new Exception("Failed to load departments: " + response.code())));
                 }
             } catch (Exception e) {
                 new Handler(Looper.getMainLooper()).post(() -> listener.onError(e));
             }
        }).start();
    }

    /**
     * The response is discarded, so only I/O failures raise an exception; a non-2xx status returns
     * normally.
     */
    public static void purchaseWithMemberCard(long transactionId, String cardNumber, double amount) throws Exception {
        getService().purchaseWithMemberCard(transactionId, cardNumber, amount).execute();
    }

    /**
     * Like purchaseWithMemberCard, the result is ignored and an HTTP error status is not reported
     * to the caller.
     */
    public static void purchaseWithCreditCard(long transactionId, String cardNumber, double amount, 
            String holderName, String citizenId, String expiryDate) throws Exception {
        getService().purchaseWithCreditCard(transactionId, cardNumber, amount, holderName, citizenId, expiryDate).execute();
    }

    /**
     * Exceptions are shown through RetailGlobals.showMessage instead of being thrown, and an
     * unsuccessful HTTP status passes silently.
     */
    public static void deleteTransaction(long transactionId) {
        try {
            getService().deleteTransaction(transactionId).execute();
        } catch (Exception e) {
            RetailGlobals.showMessage(e.getMessage());
        }
    }

    /**
     * Returns the server COUNT plus one, so a COUNT of 4 gives 5 and a missing COUNT gives 1. The
     * value 0 only comes back on failure, which keeps failure distinct from success.
     */
    public static long getItemsCount(String barcode) {
        try {
            Response<ResponseBody> response = getService().countItems(barcode).execute();
            if (response.isSuccessful() && response.body() != null) {
                JSONObject jo = new JSONObject(response.body().string());
                return jo.optLong("COUNT", 0) + 1;
            }
        } catch (Exception e) {
            Log.e("RetailDBStatements", "Error counting items", e);
        }
        return 0;
    }

    /**
     * Unlike the neighbouring list methods, this one catches every exception and returns an empty
     * list instead of throwing.
     */
    public static List<JSONObject> getItemTypes(String typesList) {
        try {
            Response<ResponseBody> response = getService().getItemTypes(typesList).execute();
            List<JSONObject> list = new ArrayList<>();
            if (response.isSuccessful() && response.body() != null) {
                JSONArray ja = new JSONArray(response.body().string());
                for (int i = 0; i < ja.length(); i++) list.add(ja.getJSONObject(i));
            }
            return list;
        } catch (Exception e) {
            Log.e("RetailDBStatements", "Error getting item types", e);
            return new ArrayList<>();
        }
    }

    /**
     * Fire-and-forget like the purchase methods: the response status is not checked.
     */
    public static void closeTable(String posId, String tableNo) throws Exception {
        getService().closeTable(posId, tableNo).execute();
    }

    /**
     * Throws on I/O or parse errors; an unsuccessful response gives an empty list.
     */
    public static List<JSONObject> getTableReceipts(String posId, String tableNo) throws Exception {
        Response<ResponseBody> response = getService().getTableReceipts(posId, tableNo).execute();
        List<JSONObject> receipts = new ArrayList<>();
        if (response.isSuccessful() && response.body() != null) {
            JSONArray ja = new JSONArray(response.body().string());
            for (int i = 0; i < ja.length(); i++) receipts.add(ja.getJSONObject(i));
        }
        return receipts;
    }

    /**
     * The arguments are in (tableNo, servId) order, unlike the (posId, tableNo) order of the other
     * table methods.
     */
    public static List<JSONObject> getTableReceiptItems(String tableNo, long servId) throws Exception {
        Response<ResponseBody> response = getService().getTableReceiptItems(tableNo, servId).execute();
        List<JSONObject> items = new ArrayList<>();
        if (response.isSuccessful() && response.body() != null) {
            JSONArray ja = new JSONArray(response.body().string());
            for (int i = 0; i < ja.length(); i++) items.add(ja.getJSONObject(i));
        }
        return items;
    }

    /**
     * Returns 0.0 both for a missing TOTAL and for an unsuccessful response, so either case looks
     * the same as a real zero total.
     */
    public static double getTableTotal(String posId, String tableNo) throws Exception {
        Response<ResponseBody> response = getService().getTableTotalAmount(posId, tableNo).execute();
        if (response.isSuccessful() && response.body() != null) {
            JSONObject jo = new JSONObject(response.body().string());
            return jo.optDouble("TOTAL", 0.0);
        }
        return 0.0;
    }

    public static List<JSONObject> purchaseSelfDeliver(long cVOUCHER, String deliv_name, String deliv_phone, String notes) throws Exception {
        // 1. Submit the self-delivery purchase and get series number
        Response<ResponseBody> headerResponse = getService().purchaseSelfDeliver(cVOUCHER, deliv_name, deliv_phone, notes).execute();
        // If the header call fails, no series number is set and no error is raised; execution
        // still goes on to fetch the items.
        if (headerResponse.isSuccessful() && headerResponse.body() != null) {
            JSONObject headerJson = new JSONObject(headerResponse.body().string());
            // Checked because RetailGlobals may have no input panel registered, for example when
            // no UI is showing it.
            if (RetailGlobals.getUserInputPanel() != null) {
                RetailGlobals.getUserInputPanel().setSeriesNumber(headerJson.optString("SERIES_NUM"));
            }
        }

        // 2. Get delivery items
        Response<ResponseBody> detailsResponse = getService().getSelfDeliverItems(cVOUCHER).execute();
        List<JSONObject> items = new ArrayList<>();
        if (detailsResponse.isSuccessful() && detailsResponse.body() != null) {
            JSONArray ja = new JSONArray(detailsResponse.body().string());
            for (int i = 0; i < ja.length(); i++) items.add(ja.getJSONObject(i));
        }
        return items;
    }

    /**
     * The timestamp is passed through as the server's string, and is empty on an unsuccessful
     * response.
     */
    public static String getServerTimestamp() throws Exception {
        Response<ResponseBody> response = getService().getServerTimestamp().execute();
        if (response.isSuccessful() && response.body() != null) {
            JSONObject jo = new JSONObject(response.body().string());
            return jo.optString("TIMESTAMP");
        }
        return "";
    }

    public static List<JSONObject> getDailyTenders(String posId) throws Exception {
        Response<ResponseBody> response = getService().getDailyTenders(posId).execute();
        List<JSONObject> tenders = new ArrayList<>();
        if (response.isSuccessful() && response.body() != null) {
            JSONArray ja = new JSONArray(response.body().string());
            for (int i = 0; i < ja.length(); i++) tenders.add(ja.getJSONObject(i));
        }
        return tenders;
    }

    /**
     * Fills fixed slots from the first array element only: 0 is the date, 1 is the POS and 2 is
     * the total. All slots stay null if the response is unsuccessful or the array is empty, so
     * callers must handle nulls.
     */
    public static String[] getReceiptTotalForPrinting(long voucherid) throws Exception {
        Response<ResponseBody> response = getService().getSumSalesSalesPerReceipt(voucherid).execute();
        String[] str_sums = new String[3];
        if (response.isSuccessful() && response.body() != null) {
            JSONArray ja = new JSONArray(response.body().string());
            if (ja.length() > 0) {
                JSONObject jo = ja.getJSONObject(0);
                str_sums[0] = jo.optString("TO_STRING_DATE");
                str_sums[1] = jo.optString("TO_STRING_POS");
                str_sums[2] = jo.optString("TO_STRING_TOTAL");
            }
        }
        return str_sums;
    }

    /**
     * Same layout as getReceiptTotalForPrinting: 0 is the location, 1 the status and 2 the
     * disabled id, read from the first element. All slots stay null when there is no data.
     */
    public static String[] getTaxBoxServerInfo() throws Exception {
        Response<ResponseBody> response = getService().getTaxBoxStatus().execute();
        String[] info = new String[3];
        if (response.isSuccessful() && response.body() != null) {
            JSONArray ja = new JSONArray(response.body().string());
            if (ja.length() > 0) {
                JSONObject jo = ja.getJSONObject(0);
                info[0] = jo.optString("TAX_BOX_LOCATION");
                info[1] = jo.optString("TAX_BOX_STATUS");
                info[2] = jo.optString("TAX_BOX_DISABLED_ID");
            }
        }
        return info;
    }

    /**
     * transactionType must be numeric text. Integer.parseInt throws NumberFormatException before
     * any request is made, for example for "A1".
     */
    public static void insertSignature(long cVOUCHER, String nameSignature, double amount, String transactionType) throws Exception {
        getService().saveSignature(cVOUCHER, nameSignature, amount, Integer.parseInt(transactionType)).execute();
    }

    public static List<JSONObject> getXReport(String posId) throws Exception {
        Response<ResponseBody> response = getService().getDailyXReport(posId).execute();
        List<JSONObject> report = new ArrayList<>();
        if (response.isSuccessful() && response.body() != null) {
            JSONArray ja = new JSONArray(response.body().string());
            for (int i = 0; i < ja.length(); i++) report.add(ja.getJSONObject(i));
        }
        return report;
    }

    /**
     * The branch, voucher type and series come from RetailGlobals, so they must be set first. "0"
     * is the fallback when the response is unsuccessful.
     */
    public static String getReceiptSeriesNum() throws Exception {
        Response<ResponseBody> response = getService().getSeriesNum(
                RetailGlobals.getBranchId(),
                RetailGlobals.getReceiptVoucherType(),
                RetailGlobals.getReceiptVoucherSeries()).execute();
        if (response.isSuccessful() && response.body() != null) {
            JSONObject jo = new JSONObject(response.body().string());
            return jo.optString("SERIES_NUM");
        }
        return "0";
    }

    /**
     * Grants only when GRANTED is exactly 1; a missing field, any other value, an HTTP error or an
     * exception all give false.
     */
    public static boolean isRoleGranted(String role) {
        try {
            Response<ResponseBody> response = getService().checkUserRole(role).execute();
            if (response.isSuccessful() && response.body() != null) {
                JSONObject jo = new JSONObject(response.body().string());
                return jo.optInt("GRANTED", 0) == 1;
            }
        } catch (Exception e) {
            Log.e("RetailDBStatements", "Error checking role", e);
        }
        return false;
    }

    /**
     * Requires RetailGlobals' POS id to be set first. Extra hours default to 6 when the field is
     * absent, and an unsuccessful response throws, so callers must handle the failure.
     */
    public static void loadGlobals() throws Exception {
        Response<ResponseBody> response = getService().getRetailGlobals(String.valueOf(RetailGlobals.getUserPosId())).execute();
        if (response.isSuccessful() && response.body() != null) {
            JSONObject jo = new JSONObject(response.body().string());
            RetailGlobals.setUserPosDesc(jo.optString("POS_DESC"));
            RetailGlobals.setExtraHoursOfRetailDay(jo.optInt("EXTRA_HOURS_OF_RETAIL_DAY", 6));
        } else {
            throw new Exception("Error loading globals");
        }
    }

    public static Date getRetailStartDayTime(Date dateofday) throws Exception {
        // Sends Date.toString(), which uses Java's default text format in the device time zone; a
        // null date throws NullPointerException here.
        Response<ResponseBody> response = getService().getRetailStartDay(dateofday.toString()).execute();
        if (response.isSuccessful() && response.body() != null) {
            JSONObject jo = new JSONObject(response.body().string());
            // The value is read as epoch milliseconds, so a missing field yields the 1970 epoch
            // rather than null. Null is returned only for an unsuccessful response.
            return new Date(jo.optLong("RETAIL_START_DAY_TIME"));
        }
        return null;
    }

    /**
     * The voucher type and series are taken from RetailGlobals alongside the given voucher id; an
     * empty string is returned on failure.
     */
    public static String getTaxFirstLine(long cVOUCHER, String voucherdescr) throws Exception {
        Response<ResponseBody> response = getService().getTaxFirstLine(
                cVOUCHER,
                RetailGlobals.getReceiptVoucherType(),
                RetailGlobals.getReceiptVoucherSeries(),
                voucherdescr).execute();
        if (response.isSuccessful() && response.body() != null) {
            JSONObject jo = new JSONObject(response.body().string());
            return jo.optString("TAX_FIRST_LINE");
        }
        return "";
    }

    /**
     * getCallbackContext is read on the worker thread after the request finishes, to decide
     * whether any callback is delivered at all.
     */
    public interface AuthCallback {
        void onSuccess(String token);
        void onError(String error);
        Context getCallbackContext();
    }

    public static void getAuthToken(String username, String password, AuthCallback callback) {
        AuthRequest request = new AuthRequest(username, password);
        // The request and the service are built on the caller's thread, and only execute() runs on
        // the new thread.
        RetailApiService service = getService();

        new Thread(() -> {
            try {
                Response<AuthResponse> response = service.authenticate(request).execute();
                Context context = callback.getCallbackContext();
                // If the context is not an Activity, or the Activity is finishing, neither
                // onSuccess nor onError is called, so the caller gets no result at all.
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    Activity activity = (Activity) context;
                    if (response.isSuccessful() && response.body() != null) {
                        String token = response.body().getToken();
                        activity.runOnUiThread(() -> callback.onSuccess(token));
                    } else {
                        activity.runOnUiThread(() -> callback.onError("Authentication failed: " + response.code()));
                    }
                }
            } catch (Exception e) {
                Context context = callback.getCallbackContext();
                // The same delivery guard applies to errors. Note that e.getMessage() can be null,
                // so onError may receive null.
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    Activity activity = (Activity) context;
                    activity.runOnUiThread(() -> callback.onError(e.getMessage()));
                }
            }
        }).start();
    }

}
