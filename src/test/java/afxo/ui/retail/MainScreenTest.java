/*
 * Signs in as user 101 before each test and drives the main activity through its tabs, item grid,
 * keyboard, keypad, menu and dialogs. It then checks the resulting roll lines, sum, settings,
 * logins, department choice and USB permission answers. The static helpers find a view by its
 * text, tap an item by cycling through the tabs until it shows, and read the sum and the roll's
 * line count; ImagesTest reuses the text lookup. The Stubs from Shop.open give the printer output
 * and SFTP password that some checks compare against.
 */
package afxo.ui.retail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;

import gr.afxotec.afxotecretail.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubs.Stubs;

/** The main screen's jobs, run from its views and menu against the back-office replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainScreenTest {

    private MainRetailActivity main;
    /**
     * The back-office pieces returned by Shop.open; tests read the printer's output and the SFTP
     * password from them.
     */
    private Stubs stubs;

    @Before
    public void signIn() throws Exception {
        stubs = Shop.open();
        main = Shop.signIn("101", "1234");
    }

    /**
     * Returns the first view under root whose text contains the given text, without regard to case
     * as findViewsWithText matches. Returns null when there is none, which lets the result serve
     * directly as a wait condition.
     */
    static View viewWithText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps the grid button of the item with that name, going through the tabs to find it. */
    static void tapItem(MainRetailActivity main, String name) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        View label = Shop.waitFor(() -> {
            View found = viewWithText(main.getWindow().getDecorView(), name);
            // While the item is not shown, the next tab is selected, wrapping with the modulo.
            // With two tabs, from tab 1 the next is (1 + 1) % 2 = 0, so a later look finds the
            // item on whichever tab holds it.
            if (found == null) tabs.getTabAt((tabs.getSelectedTabPosition() + 1) % tabs.getTabCount()).select();
            return found;
        });
        ((View) label.getParent()).performClick();
        // A wait on a condition that is already true, used to let the tap's effects settle before
        // the caller checks them.
        Shop.waitFor(() -> true);
    }

    static String sum(MainRetailActivity main) {
        // The sum is shown with a decimal comma, as in 2,50.
        return ((TextView) main.findViewById(R.id.tvSum)).getText().toString();
    }

    static int rollRows(MainRetailActivity main) {
        return main.getRollItemsPanel().getList().getRowCount();
    }

    @Test
    public void theTabsAreTheDepartmentsCategoriesAndTheGridTheirItems() {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Cappuccino shows on the first tab without switching; Cheesecake shows only after the
        // second tab is selected.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Ροφήματα", tabs.getTabAt(0).getText().toString());
        assertEquals("Γλυκά", tabs.getTabAt(1).getText().toString());
        Shop.waitFor(() -> viewWithText(main.getWindow().getDecorView(), "Cappuccino"));
        tabs.getTabAt(1).select();
        Shop.waitFor(() -> viewWithText(main.getWindow().getDecorView(), "Cheesecake"));
    }

    @Test
    public void tapsScansAndTheKeypadFillTheRollAndItsSum() {
        tapItem(main, "Espresso");
        // Each key goes as a down then an up event. The digits 1002 followed by Enter act as a
        // scanned code and add item 1002 as the second line.
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_ENTER}) {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        Shop.waitFor(() -> rollRows(main) == 2);
        // The keypad writes into the focused field, so the units field is focused before pressing
        // 3; that quantity then goes to the next tapped item, Cappuccino.
        main.findViewById(R.id.etPosItemUnits).requestFocus();
        main.findViewById(R.id.btn3).performClick();
        tapItem(main, "Cappuccino");
        Shop.waitFor(() -> rollRows(main) == 3);
        assertEquals(1002, main.getRollItemsPanel().getList().getElement(1).getPosId());
        assertEquals(3.0, main.getRollItemsPanel().getList().getElement(2).getQuantity(), 0);
        // 15,30 is the total of Espresso at 2,50, item 1002 and three Cappuccinos.
        Shop.waitFor(() -> sum(main).equals("15,30"));
    }

    @Test
    public void aDecimalQuantityCountsAndAnUnreadableOneIsOne() {
        main.findViewById(R.id.etPosItemUnits).requestFocus();
        // Pressing 2, dot and 5 enters 2.5 units for the next tap.
        for (int key : new int[]{R.id.btn2, R.id.btnDot, R.id.btn5}) main.findViewById(key).performClick();
        tapItem(main, "Espresso");
        main.findViewById(R.id.etPosItemUnits).requestFocus();
        // A lone dot cannot be read as a number, so that line falls back to one unit.
        main.findViewById(R.id.btnDot).performClick();
        tapItem(main, "Espresso");
        Shop.waitFor(() -> rollRows(main) == 2);
        assertEquals(2.5, main.getRollItemsPanel().getList().getElement(0).getQuantity(), 0);
        assertEquals(1.0, main.getRollItemsPanel().getList().getElement(1).getQuantity(), 0);
        // Worked sum: 2.5 × 2,50 + 1 × 2,50 = 8,75.
        Shop.waitFor(() -> sum(main).equals("8,75"));
    }

    @Test
    public void correctRemovesTheLastLineAndCancelEmptiesTheRoll() {
        tapItem(main, "Espresso");
        tapItem(main, "Cappuccino");
        // Correct drops the Cappuccino line added last, leaving Espresso, item 1001, at 2,50.
        main.findViewById(R.id.btnCor).performClick();
        Shop.waitFor(() -> sum(main).equals("2,50"));
        assertEquals(1, rollRows(main));
        assertEquals(1001, main.getRollItemsPanel().getList().getElement(0).getPosId());
        tapItem(main, "Cappuccino");
        // Cancel clears both remaining lines and the sum returns to 0,00.
        main.findViewById(R.id.btnCancel).performClick();
        Shop.waitFor(() -> sum(main).equals("0,00"));
        assertEquals(0, rollRows(main));
    }

    @Test
    public void settingsShowTheStoredValuesAndTheSavedBaseUrlIsUsed() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // The settings dialog is found by its fragment tag. Its view is waited for because it
        // exists only once the fragment has been created.
        DialogFragment settings = Shop.waitFor(() -> (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SettingsDialogFragment"));
        View view = Shop.waitFor(settings::getView);
        EditText baseUrl = view.findViewById(R.id.etBaseUrl);
        assertEquals(Shop.stubs.backOfficeUrl(), baseUrl.getText().toString());
        assertEquals("101", ((EditText) view.findViewById(R.id.etUserId)).getText().toString());
        // A second back office runs only inside this block and is stopped in finally, even when an
        // assertion fails.
        Stubs other = Stubs.start(0, 0, 0);
        try {
            baseUrl.setText(other.backOfficeUrl());
            view.findViewById(R.id.btnSaveSettings).performClick();
            // Saving takes effect at once: RetailGlobals already reports the new base URL.
            assertEquals(other.backOfficeUrl(), RetailGlobals.getBaseUrl());
            // The other back office never issued this token, so it refuses the next call.
            shadowOf(main).clickMenuItem(R.id.action_department);
            Shop.waitFor(() -> "Error loading departments: Failed to load departments: 401".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            other.stop();
        }
    }

    @Test
    public void reLoginFromTheMenuUsesTheNewToken() throws Exception {
        String before = RetailGlobals.getAuthToken();
        shadowOf(main).clickMenuItem(R.id.action_login);
        android.app.Dialog login = Shop.waitFor(org.robolectric.shadows.ShadowDialog::getLatestDialog);
        ((EditText) login.findViewById(R.id.etUsername)).setText("102");
        ((EditText) login.findViewById(R.id.etPassword)).setText("wrong");
        ((androidx.appcompat.app.AlertDialog) login).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Shop.waitFor(() -> "Login failed: 401".equals(ShadowToast.getTextOfLatestToast()));
        TextView user = main.findViewById(R.id.toolbar_user_id);
        // A refused re-login keeps the current user, both in the toolbar and on the receipt of a
        // new sale.
        assertEquals("User: 101", user.getText().toString());
        assertTrue(soldBy("101"));
        ((EditText) login.findViewById(R.id.etPassword)).setText("abcd");
        ((androidx.appcompat.app.AlertDialog) login).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Shop.waitFor(() -> "Login successful".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(before, RetailGlobals.getAuthToken());
        assertEquals("User: 102", user.getText().toString());
        // The successful re-login also leaves the stubs' SFTP password in the default preferences.
        assertEquals(stubs.sftp.password, android.preference.PreferenceManager.getDefaultSharedPreferences(main)
                .getString(main.getString(R.string.pref_key_sftp_password), null));
        assertTrue(soldBy("102"));
    }

    /** Sells an Espresso and tells whether its receipt names that user. */
    private boolean soldBy(String user) throws Exception {
        // Only output printed after this length is searched, so receipts from earlier sales cannot
        // match.
        int before = stubs.printer.printed().length();
        SaleTest.sell(main, "Espresso");
        return SaleTest.printedSince(stubs, before, 1).contains("ΧΡΗΣΤΗΣ: " + user);
    }

    @Test
    public void theChosenDepartmentsItemsFillTheGrid() throws Exception {
        // Cancelled before its departments arrive, the dialog lets them go.
        shadowOf(main).clickMenuItem(R.id.action_department);
        // Running pending transactions makes the just-shown fragment findable by its tag.
        main.getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("OptionsDialogFragment")).dismiss();
        // Flushed again so the dismissal is complete before waiting for the departments' reply.
        main.getSupportFragmentManager().executePendingTransactions();
        // Polls for up to 100 × 20 ms, two seconds in all, while the main looper has nothing
        // queued, and stops once the late reply posts its work. idle then runs that work against
        // the dismissed dialog.
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clickMenuItem(R.id.action_department);
        DialogFragment options = Shop.waitFor(() -> (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("OptionsDialogFragment"));
        Spinner departments = Shop.waitFor(() -> {
            Spinner s = options.getView().findViewById(R.id.spinnerDepartment);
            // The spinner counts only once its adapter holds both departments; until then null
            // keeps the wait going.
            return s.getAdapter() != null && s.getAdapter().getCount() == 2 ? s : null;
        });
        departments.setSelection(1);
        options.getView().findViewById(R.id.btnOk).performClick();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        Shop.waitFor(() -> tabs.getTabCount() == 1 && "Πιάτα".equals(String.valueOf(tabs.getTabAt(0).getText())));
        Shop.waitFor(() -> viewWithText(main.getWindow().getDecorView(), "Μουσακάς"));
        // The item list now holds the chosen department's two items, where sign-in loaded five.
        assertEquals(2, RetailGlobals.posItemsList.getAllElements().size());
    }

    @Test
    public void eachUsbDeviceAtStartUpGetsItsOwnAnswer() throws Exception {
        UsbManager usb = main.getSystemService(UsbManager.class);
        UsbDevice printer = usbDevice("/dev/bus/usb/001/002");
        UsbDevice scanner = usbDevice("/dev/bus/usb/001/003");
        // Both devices are attached before the second sign-in, so the new activity finds them at
        // start-up.
        shadowOf(usb).addOrUpdateUsbDevice(printer, false);
        shadowOf(usb).addOrUpdateUsbDevice(scanner, false);
        MainRetailActivity started = Shop.signIn("101", "1234");
        // What the system does once the user has answered: it sends the app's pending intent with the device and the answer.
        PendingIntent asked = PendingIntent.getBroadcast(started, 0, new Intent("gr.afxotec.afxotecretail.USB_PERMISSION")
                .setPackage(started.getPackageName()), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        // Logs are cleared so that only lines caused by the two answers below are compared.
        ShadowLog.clear();
        asked.send(started, 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, printer).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        asked.send(started, 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, scanner).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
        Shop.waitFor(() -> true);
        // The answers are sent in order, so the granted printer is logged before the denied
        // scanner.
        assertEquals(List.of("USB Permission granted for: /dev/bus/usb/001/002", "USB Permission denied for: /dev/bus/usb/001/003"),
                ShadowLog.getLogsForTag("MainRetailActivity").stream().map(log -> log.msg).filter(msg -> msg.startsWith("USB")).collect(Collectors.toList()));
    }

    /**
     * Builds a UsbDevice without calling its constructor and sets mName, the field that holds the
     * device name the activity logs.
     */
    private static UsbDevice usbDevice(String name) {
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", name);
        return device;
    }
}
