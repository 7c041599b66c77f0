/*
 * Holds process-wide point-of-sale state in static fields: app title strings, panel codes,
 * printer, database and connection settings, login data and references to the live main activity.
 * Most values are plain static get/set pairs, but the base URL, user id, password and auth token
 * are read lazily from the default SharedPreferences and written back there through their setters.
 * loadPropertiesFile fills most fields from preferences in one pass and should run once
 * mainRetailActivity is set, because nearly every preference read or write here silently does
 * nothing while that reference is null. Panel getters and showMessage also go through
 * mainRetailActivity.
 */
package afxo.ui.retail;

import afxo.lib.io.RetailPrinter;
import afxo.ui.retail.oxygen.OxygenPrintReceipt;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import gr.afxotec.afxotecretail.R;

import java.io.File;
import java.util.Date;

public class RetailGlobals {
    /**
     * Filled only by initStrings from string resources; null until that runs.
     */
    public static String APPL_TITLE;
    public static String APPL_SOFTWARE_HOUSE;
    public static String APPL_VERSION;
    public static String APPL_PATCH;
    public static String APPL_COPYRIGHT;
    public static String JAVA_JRE_VERSION;
    
    /**
     * Byte codes for the screen panels; currentPanel stores one of these by value, and nothing
     * here checks that a value passed to setCurrentPanel is in the range 0 to 6.
     */
    public static final byte ITEMS_PANEL = 0;
    public static final byte CREDIT_CARD_PANEL = 1;
    public static final byte MEMBER_CARD_PANEL = 2;
    public static final byte ITEMS_SELF_DELIVER_PANEL = 3;
    public static final byte CREDIT_PANEL = 4;
    public static final byte ORDER_ITEMS_PANEL = 5;
    public static final byte ROOM_TABLES_PLAN_PANEL = 6;
    
    public static String propDepartment;
    public static String eftposTID;
    public static String mellonTID;
    public static String mellonOriginalIdentifier;
    public static String mellonPosTransactionId;
    public static String tablesReport;
    public static String receiptReport;
    public static String mellonType;
    public static String mellonCode;
    public static String mellonTerminalID;
    
    public static int propButtonHeight;
    public static int propButtonWidth;
    public static int propButtonFontSize;

    public static CustomerDisplay custDisp;
    /**
     * Final, so the whole process shares this one list instance; callers change its contents but
     * cannot replace it.
     */
    public static final PosItemsList posItemsList = new PosItemsList();
    
    public static View currentComponent;
    public static MainRetailActivity mainRetailActivity;
    /**
     * The helpers in this class read only mainRetailActivity; retailFrame and userPswdFrame are
     * not consulted by them.
     */
    public static MainRetailActivity retailFrame;
    public static Object userPswdFrame;
    
    public static String intConsuptionReport;
    public static String barCode = "";
    
    public static String[] TaxBoxInfo;
    /**
     * Created with twelve slots, all null until something fills them.
     */
    public static String[] TaxBoxInfoJson = new String[12];
    public static String TaxBoxStatus;
    public static String TaxBoxInExt;
    public static String TaxBoxOutExt;
    public static boolean DebugMode;
    
    public static final byte DITRON_TAX_PRINTER_LOCAL = 1;
    public static final byte DITRON_TAX_PRINTER_SERVER = 2;
    
    /**
     * Starts at 0, which matches neither DITRON_TAX_PRINTER_LOCAL nor DITRON_TAX_PRINTER_SERVER
     * until it is assigned.
     */
    public static byte taxPrinter;
    public static String epsonPort;

    public static boolean backupMode;

    public static Long mellonTimeout = 60000L;

    /** Mobile API base URL */
    private static String baseUrl;
    /** API auth token */
    public static String authToken;

    private static String branchId;
    private static String intConsVoucherType;
    private static String receiptVoucherType;
    private static String intConsVoucherSeries;
    private static String receiptVoucherSeries;
    private static String tablePurchaseHeaderText;
    private static String selfDeliverHeaderText;
    private static String tablePurchaseFooterText;
    private static String selfDeliverFooterText;
    private static String receiptHeaderText;
    private static String receiptFooterText;
    private static String epsonConnectionTarget;
    private static String epsonPortNum;
    private static String cardPort;
    /**
     * Starts at 1, the same value as CREDIT_CARD_PANEL, not ITEMS_PANEL.
     */
    private static byte currentPanel = 1;

    private static RetailDBConn dbConn;
    private static String userPosId;
    private static String userPosDesc;
    private static String jdbcNodeID;
    private static String jdbcListenerPort;
    private static String jdbcSID;
    private static String userId;
    private static String userPswd;
    private static String dbUserId;
    public static RetailPrinter prnCamel;
    public static OxygenPrintReceipt oxygenPrinter;
    private static Date userSelectedDate = null;
    public static String oxygenPaymentSignature = "";
    /**
     * In-memory defaults only; loadPropertiesFile does not read these two, so they change only
     * through their setters.
     */
    private static int extraHoursOfRetailDay = 6;
    private static int loadRetailDays = 1;

    public static String sftpHost;
    public static String sftpUser;
    public static String sftpPassword;
    public static byte jsonPaymetType;

    /**
     * Must be given a Context with access to the app resources; until it is called all six title
     * fields stay null.
     */
    public static void initStrings (Context context) {
        APPL_TITLE = context.getString(R.string.appl_title);
        APPL_SOFTWARE_HOUSE = context.getString(R.string.appl_software_house);
        APPL_VERSION = context.getString(R.string.appl_version);
        APPL_PATCH = context.getString(R.string.appl_patch);
        APPL_COPYRIGHT = context.getString(R.string.appl_copyright);
        JAVA_JRE_VERSION = context.getString(R.string.java_jre_version);
    }

    // --- Base URL (Mobile API) ---
    public static String getBaseUrl() {
        // Reads preferences only on the first call that finds no cached value and a live activity;
        // if the activity is still null it returns null and tries again on the next call.
        if (baseUrl == null && mainRetailActivity != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mainRetailActivity);
            baseUrl = prefs.getString(mainRetailActivity.getString(R.string.pref_key_base_url),
                mainRetailActivity.getString(R.string.default_base_url));
        }
        return baseUrl;
    }
    public static void setBaseUrl(Context context, String url) {
        // The in-memory value is updated first, so getBaseUrl returns the new url even when no
        // context is available and nothing is saved.
        baseUrl = url;
        // A supplied context wins over the main activity; the application context is used for
        // preferences so a short-lived context is not held by the editor.
        Context ctx = context != null ? context : mainRetailActivity;
        if (ctx != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
            prefs.edit().putString(ctx.getString(R.string.pref_key_base_url), url).apply();
        }
    }
    
    public static String getBranchId() {
        return branchId;
    }
    
    public static void setBranchId(String value) {
        branchId = value;
    }
    
    public static String getIntConsVoucherType() {
        return intConsVoucherType;
    }
    
    public static void setIntConsVoucherType(String value) {
        intConsVoucherType = value;
    }
    
    public static String getReceiptVoucherType() {
        return receiptVoucherType;
    }
    
    public static void setReceiptVoucherType(String value) {
        receiptVoucherType = value;
    }
    
    
    public static String getIntConsVoucherSeries() {
        return intConsVoucherSeries;
    }
    
    public static void setIntConsVoucherSeries(String value) {
        intConsVoucherSeries = value;
    }

    public static String getReceiptVoucherSeries() {
        return receiptVoucherSeries;
    }

    public static void setReceiptVoucherSeries(String value) {
        receiptVoucherSeries = value;
    }

    public static void setTablePurchaseHeaderText(String value) {
        tablePurchaseHeaderText = value;
    }

    public static String getTablePurchaseHeaderText() {
        return tablePurchaseHeaderText;
    }

    public static String getReceiptHeaderText() {
        return receiptHeaderText;
    }
    public static String getTablePurchaseFooterText() {
        return tablePurchaseFooterText;
    }

    public static String getReceiptFooterText() {
        return receiptFooterText;
    }

    public static void setTablePurchaseFooterText(String value) {
        tablePurchaseFooterText = value;
    }

    public static String getSelfDeliverHeaderText() {
        return selfDeliverHeaderText;
    }

    public static String getSelfDeliverFooterText() {
        return selfDeliverFooterText;
    }

    public static void setReceiptHeaderText(String value) {
        receiptHeaderText = value;
    }

    public static void setReceiptFooterText(String value) {
        receiptFooterText = value;
    }

    public static void setSelfDeliverHeaderText(String value) {
        selfDeliverHeaderText = value;
    }

    public static void setSelfDeliverFooterText(String value) {
        selfDeliverFooterText = value;
    }


    public static String getCardReaderPort() {
        return cardPort;
    }

    public static void setCardReaderPort(String value) {
        cardPort = value;
    }
    public static String getJdbcNodeID() {
        return jdbcNodeID;
    }

    public static RetailDBConn getDBConn() {
        // Created lazily on first use and then reused; setDBConn can replace or clear it, and a
        // null value makes the next call build a new one.
        if (dbConn == null) {
            dbConn = new RetailDBConn();
        }
        return dbConn;
    }
    
    public static void setJdbcNodeID(String value) {
        jdbcNodeID = value;
    }
    
    public static String getJdbcListenerPort() {
        return jdbcListenerPort;
    }
    
    public static void setJdbcListenerPort(String value) {
        jdbcListenerPort = value;
    }

    
    public static String getJdbcSID() {
        return jdbcSID;
    }
    
    public static void setJdbcSID(String value) {
        jdbcSID = value;
    }
    
    public static void setUserId(String value) {
        // Passing a null context makes the two-argument form fall back to mainRetailActivity, so
        // this saves to preferences only once the activity exists.
        setUserId(null, value);
    }
    /**
     * Both the cache and the stored preference are updated; apply writes asynchronously, so the
     * cached value is what other code sees immediately.
     */
    public static void setUserId(Context context, String value) {
        userId = value;
        Context ctx = context != null ? context : mainRetailActivity;
        if (ctx != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
            prefs.edit().putString(ctx.getString(R.string.pref_key_user_id), value).apply();
        }
    }
    public static String getUserId() {
        // An absent preference gives "", so after the first read with a live activity this returns
        // "" rather than null; before the activity is set it can still return null.
        if (userId == null && mainRetailActivity != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mainRetailActivity);
            userId = prefs.getString(mainRetailActivity.getString(R.string.pref_key_user_id), "");
        }
        return userId;
    }
    /**
     * Same flow as setUserId, but for the password and its own preference key.
     */
    public static void setUserPswd(String value) {
        setUserPswd(null, value);
    }
    public static void setUserPswd(Context context, String value) {
        userPswd = value;
        Context ctx = context != null ? context : mainRetailActivity;
        if (ctx != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
            prefs.edit().putString(ctx.getString(R.string.pref_key_user_pswd), value).apply();
        }
    }
    public static String getUserPswd() {
        // loadPropertiesFile never loads the password, so this lazy read is the only path that
        // fills it from preferences.
        if (userPswd == null && mainRetailActivity != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mainRetailActivity);
            userPswd = prefs.getString(mainRetailActivity.getString(R.string.pref_key_user_pswd), "");
        }
        return userPswd;
    }

    public static void setDBUserId(String value) {
        dbUserId=value;
    }
    public static void setDBConn(RetailDBConn value) {
        dbConn=value;
    }

    public static void setUserPosId(String value) {
        userPosId=value;
    }

    public static String getUserPosId() {
        // Falls back to "1" only while the field is null; loadPropertiesFile uses "55" when the
        // preference is missing, so the value seen depends on whether preferences were loaded.
        return userPosId != null ? userPosId : "1";
    }

    public static void setUserPosDesc(String value) {
        userPosDesc=value;
    }

    public static String getUserPosDesc() {
        return userPosDesc;
    }

    /** Shows the message as a toast on the UI thread. */
    public static void showMessage(final String message) {
        // The activity is copied to a local so the null check and the runOnUiThread call use the
        // same reference; the toast is posted to the UI thread, so this may be called from
        // background threads.
        MainRetailActivity act = mainRetailActivity;
        if (act != null) {
            act.runOnUiThread(() -> Toast.makeText(mainRetailActivity, message, Toast.LENGTH_LONG).show());
        }
    }

    /**
     * Loads printer/department and user settings from SharedPreferences.
     */
    public static void loadPropertiesFile() {
        // A no-op before the main activity is registered, leaving every field at its previous
        // value.
        if (mainRetailActivity == null) return;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mainRetailActivity);

        // Every read overwrites the in-memory field, so earlier set calls are discarded; defaults
        // are either literals or resource strings, for example a missing receipt voucher type
        // becomes "99".
        propDepartment = prefs.getString(mainRetailActivity.getString(R.string.pref_key_pos_department),
                mainRetailActivity.getString(R.string.default_department));
        propButtonWidth = prefs.getInt(mainRetailActivity.getString(R.string.pref_key_item_button_width), 100);
        userPosId = prefs.getString(mainRetailActivity.getString(R.string.pref_key_user_pos_id), "55");
        eftposTID = prefs.getString(mainRetailActivity.getString(R.string.pref_key_eftpos_tid), "");
        branchId = prefs.getString(mainRetailActivity.getString(R.string.pref_key_branch_id), "20");
        intConsVoucherType = prefs.getString(mainRetailActivity.getString(R.string.pref_key_int_cons_voucher_type), "");
        receiptVoucherType = prefs.getString(mainRetailActivity.getString(R.string.pref_key_receipt_voucher_type), "99");
        intConsVoucherSeries = prefs.getString(mainRetailActivity.getString(R.string.pref_key_int_cons_voucher_series), "");
        receiptVoucherSeries = prefs.getString(mainRetailActivity.getString(R.string.pref_key_receipt_voucher_series), "55");
        intConsuptionReport = prefs.getString(mainRetailActivity.getString(R.string.pref_key_int_consumption_report), "");
        tablesReport = prefs.getString(mainRetailActivity.getString(R.string.pref_key_tables_report), "");
        receiptReport = prefs.getString(mainRetailActivity.getString(R.string.pref_key_receipt_report), "AFXO_RECEIPT");

        // Unlike the lazy getters, these reads always replace the cached user id, token and base
        // URL; a missing token becomes "", so getAuthToken afterwards returns "" instead of null.
        userId = prefs.getString(mainRetailActivity.getString(R.string.pref_key_user_id), "");
        authToken = prefs.getString(mainRetailActivity.getString(R.string.pref_key_auth_token), "");
        baseUrl = prefs.getString(mainRetailActivity.getString(R.string.pref_key_base_url),
                mainRetailActivity.getString(R.string.default_base_url));
        epsonConnectionTarget = prefs.getString(mainRetailActivity.getString(R.string.pref_key_epson_connection_target),
                mainRetailActivity.getString(R.string.default_printer_port));
        // The port is kept as text here and parsed only by getPrinterTcpPort.
        epsonPortNum = prefs.getString(mainRetailActivity.getString(R.string.pref_key_epson_port), "9100");
        // Must follow the epsonConnectionTarget read, since getPrinterPort reads that field;
        // moving it earlier would copy the previous target or the fallback host.
        epsonPort = getPrinterPort();
        jdbcNodeID = prefs.getString(mainRetailActivity.getString(R.string.pref_key_jdbc_node_id), "127.0.0.1");
        jdbcListenerPort = prefs.getString(mainRetailActivity.getString(R.string.pref_key_jdbc_listener_port), "1521");
        jdbcSID = prefs.getString(mainRetailActivity.getString(R.string.pref_key_jdbc_sid), "RETAIL");

        sftpHost = prefs.getString(mainRetailActivity.getString(R.string.pref_key_sftp_host),
                mainRetailActivity.getString(R.string.default_sftp_host));
        sftpUser = prefs.getString(mainRetailActivity.getString(R.string.pref_key_sftp_user),
                mainRetailActivity.getString(R.string.default_sftp_user));
        sftpPassword = prefs.getString(mainRetailActivity.getString(R.string.pref_key_sftp_password),
                mainRetailActivity.getString(R.string.default_sftp_password));
        mellonType = prefs.getString(mainRetailActivity.getString(R.string.pref_key_mellon_type), "");
        mellonCode = prefs.getString(mainRetailActivity.getString(R.string.pref_key_mellon_code), "");
        TaxBoxStatus = prefs.getString(mainRetailActivity.getString(R.string.pref_key_tax_box_status), "");
        // The only boolean read here; every other setting is read as a string except the button
        // width, which is read as an int.
        DebugMode = prefs.getBoolean(mainRetailActivity.getString(R.string.pref_key_debug_mode), false);
    }

    /**
     * Saves a single property to SharedPreferences.
     */
    public static void saveProperty(String key, String value) {
        // Takes the raw preference key and only writes to storage; the matching static field is
        // not updated until loadPropertiesFile runs again.
        if (mainRetailActivity == null) return;
        PreferenceManager.getDefaultSharedPreferences(mainRetailActivity).edit().putString(key, value).apply();
    }

    public static byte getCurrentPanel() {
        return currentPanel;
    }

    public static void setCurrentPanel(byte value) {
        currentPanel = value;
    }

    public static Date getUserSelectedDate() {
        return userSelectedDate;
    }

    public static void setUserSelectedDate(Date value) {
        userSelectedDate = value;
    }

    public static int getExtraHoursOfRetailDay() {
        return extraHoursOfRetailDay;
    }

    public static void setExtraHoursOfRetailDay(int value) {
        extraHoursOfRetailDay = value;
    }
    
    public static int getLoadRetailDays() {
        return loadRetailDays;
    }

    public static void setLoadRetailDays(int value) {
        loadRetailDays = value;
    }

    /**
     * Gets the start of the current retail day from the database connection for the present time,
     * then loads room plans for that moment; any failure is printed and swallowed, so callers
     * cannot tell whether plans were loaded.
     */
    public static void getRoomPlansForLoading() {
        try {
            Date d;
            d=getDBConn().getRetailStartDayTime(new Date());
            getDBConn().loadRoomPlans(d);

        } catch (Exception ex) {
            // failed - continue without room plans
            ex.printStackTrace();
        }
    }

    public static String getSftpHost() { return sftpHost; }
    public static void setSftpHost(String value) { sftpHost = value; }
    public static String getSftpUser() { return sftpUser; }
    public static void setSftpUser(String value) { sftpUser = value; }
    public static String getSftpPassword() { return sftpPassword; }
    public static void setSftpPassword(String value) { sftpPassword = value; }
    public static byte getJsonPaymetType() { return jsonPaymetType; }
    public static void setJsonPaymetType(byte value) { jsonPaymetType = value; }
    public static String getEftposTID() { return eftposTID; }
    public static void setEftposTID(String value) { eftposTID = value; }

    /** Returns the enabled POS code from Settings, or "0" when not set. */
    public static String getEnabledPos() {
        // Reads preferences on every call with no caching, and returns "0" both when the activity
        // is missing and when the preference is unset.
        if (mainRetailActivity == null) return "0";
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mainRetailActivity);
        return prefs.getString(mainRetailActivity.getString(R.string.pref_key_enabled_pos), "0");
    }

    public static String getPrinterPort() {
        // A null, empty or whitespace-only target falls through to a fixed fallback host; a
        // non-blank target is returned untrimmed.
        if (epsonConnectionTarget != null && !epsonConnectionTarget.trim().isEmpty()) return epsonConnectionTarget;
        return "192.168.1.169";
    }
    public static String getEpsonPort() { return epsonPort; }

    /** TCP port for Epson network printer (Settings), 9100 if not a number. */
    public static int getPrinterTcpPort() {
        // Parses the stored text on each call; "9101" gives 9101, while null or "abc" throws
        // inside parseInt and the catch returns 9100.
        try {
            return Integer.parseInt(epsonPortNum);
        } catch (Exception e) {
            return 9100;
        }
    }

    /**
     * Returns the directory where PNG icon cache is stored (internal app files/icons).
     * Create if needed. Returns null if context is not yet available.
     */
    public static File getIconsDirectory() {
        // Returns null before the activity exists, since getFilesDir needs a live context.
        if (mainRetailActivity == null) return null;
        File dir = new File(mainRetailActivity.getFilesDir(), "icons");
        // The log line is written only when the directory was missing and mkdirs succeeded; the
        // File is returned whether or not the directory now exists.
        if (!dir.exists() && dir.mkdirs()) {
            Log.d("RetailGlobals", "Icons directory created: " + dir.getAbsolutePath());
        }
        return dir;
    }

    /** Sets the auth token and stores it in the preferences. */
    public static void setAuthToken(Context context, String token) {
        // The in-memory token is set first, so it is used right away even if neither the activity
        // nor the context is available for saving.
        authToken = token;
        // Here the main activity takes priority over the supplied context, the reverse of
        // setBaseUrl and setUserId.
        if (mainRetailActivity != null) {
            PreferenceManager.getDefaultSharedPreferences(mainRetailActivity)
                    .edit().putString(mainRetailActivity.getString(R.string.pref_key_auth_token), token).apply();
        } else if (context != null) {
            PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                    .edit().putString(context.getString(R.string.pref_key_auth_token), token).apply();
        }
    }
    /** Returns the auth token for API calls (loads from prefs if needed). */
    public static String getAuthToken() {
        // Any non-null cached value, including "", is returned without touching preferences.
        if (authToken != null) return authToken;
        if (mainRetailActivity != null) {
            // The preference default here is null, so a missing token stays null and the next call
            // reads preferences again.
            authToken = PreferenceManager.getDefaultSharedPreferences(mainRetailActivity)
                    .getString(mainRetailActivity.getString(R.string.pref_key_auth_token), null);
            return authToken;
        }
        return null;
    }

    /**
     * Returns the singleton OxygenPrintReceipt instance.
     * Creates it on first call.
     */
    public static OxygenPrintReceipt getOxygenPrinter() {
        // Built once with the host from getPrinterPort at that moment; later changes to the
        // connection target do not reach the existing instance unless the public field is reset to
        // null.
        if (oxygenPrinter == null) {
            String host = getPrinterPort();
            oxygenPrinter = new OxygenPrintReceipt(host);
        }
        return oxygenPrinter;
    }

    /** Returns the Items Panel of the main activity. */
    public static PosItemsFragment getPosItemsPanel() {
        // Each panel getter forwards to the main activity and returns null while no activity is
        // registered, so callers must handle a null panel.
        if (mainRetailActivity != null)
            return mainRetailActivity.getPosItemsPanel();
        return null;
    }

    public static KeyPadFragment getKeyPadPanel() {
        if (mainRetailActivity != null)
            return mainRetailActivity.getKeyPadPanel();
        return null;
    }

    public static RollItemsFragment getItemsRollPanel() {
        if (mainRetailActivity != null)
            return mainRetailActivity.getRollItemsPanel();
        return null;
    }

    public static UserInputFragment getUserInputPanel() {
        if (mainRetailActivity != null)
            return mainRetailActivity.getUserInputPanel();
        return null;
    }

    public static UserOptionsFragment getUserOptionsPanel() {
        if (mainRetailActivity != null)
            return mainRetailActivity.getUserOptionsPanel();
        return null;
    }

    public static RollSumFragment getRollSumPanel() {
        if (mainRetailActivity != null)
            return mainRetailActivity.getRollSumPanel();
        return null;
    }

    public static CardPaymentFragment getCardPaymentPanel() {
        if (mainRetailActivity != null)
            return mainRetailActivity.getCardPaymentPanel();
        return null;
    }
}
