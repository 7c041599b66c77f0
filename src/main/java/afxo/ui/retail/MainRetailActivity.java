/*
 * Hosts the retail point-of-sale screen. It registers itself in RetailGlobals and places the item,
 * keypad, input and roll fragments into the layout's containers. It then starts a background
 * thread that loads tax-box info, connects the receipt printer, loads POS items and initialises
 * Mellon before refreshing the item list on the UI thread. Key events pass through
 * dispatchKeyEvent, which treats letter and digit keys on the item, self-deliver and credit panels
 * as barcode-scanner input and adds the scanned item on Enter, unless the focused view recorded in
 * RetailGlobals.currentComponent is an EditText. The options menu drives login, dialogs and panel
 * switches: the left pane is swapped with back-stack transactions, while orders and tables hide
 * the whole split layout and use fragment_container instead.
 */
package afxo.ui.retail;

import afxo.ui.retail.ftp.GetRetailImagesSftp;
import afxo.ui.retail.issueService.IssueServiceFragment;
import afxo.ui.retail.mellon.MellonInit;
import afxo.ui.retail.model.AuthRequest;
import afxo.ui.retail.model.AuthResponse;
import afxo.ui.retail.orders.OrderItemsFragment;
import afxo.ui.retail.oxygen.OxygenPrintReceipt;
import afxo.ui.retail.plan.RoomTablesPlanFragment;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import gr.afxotec.afxotecretail.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The fragment fields are assigned in initFragments, except issueServiceFragment, which
 * switchToIssueServicePanel creates on first use; the getters hand these same instances to other
 * classes.
 */
public class MainRetailActivity extends AppCompatActivity {

    private KeyPadFragment keyPadFragment;
    private PosItemsFragment posItemsFragment;
    private RollSumFragment rollSumFragment;
    private CardPaymentFragment cardPaymentFragment;
    private UserOptionsFragment userOptionsFragment;
    private UserInputFragment userInputFragment;
    private RollItemsFragment rollItemsFragment;
    private OxygenPrintReceipt OxygenPrintReceipt;
    private IssueServiceFragment issueServiceFragment;
    private MainRetailPanel mMainPanel;


    /**
     * The German locale groups thousands with a dot and uses a comma for decimals, so after
     * setupNumberFormats 1234.5 formats as "1.234,50".
     */
    private NumberFormat GreekNumFormat = NumberFormat.getInstance(Locale.GERMAN);
    /**
     * After setupNumberFormats this gives at most two decimals and no grouping; the minimum
     * fraction digits stay at the default, so 1234.5 formats as "1234.5".
     */
    private NumberFormat EnglishNumFormat = NumberFormat.getInstance(Locale.ENGLISH);

    /**
     * Collects scanner characters until Enter; it is emptied after each Enter on a barcode panel,
     * so one scan does not run into the next.
     */
    private final StringBuilder barCodeBuffer = new StringBuilder();
    /**
     * Orders and tables toggles; onOptionsItemSelected keeps at most one of the two true.
     */
    private boolean isOrdersSelected = false;
    private boolean isTablesSelected = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored in static fields so other classes can reach this activity through RetailGlobals;
        // onDestroy clears them again.
        RetailGlobals.mainRetailActivity = this;
        RetailGlobals.retailFrame = this;

        // Properties and strings are loaded before the layout is inflated and before any fragment
        // or background load is started.
        RetailGlobals.loadPropertiesFile();
        RetailGlobals.initStrings(this);

        setContentView(R.layout.activity_main_retail);

        mMainPanel = new MainRetailPanel();

        setupNumberFormats();
        // Must run after setContentView, since initFragments checks which container views exist in
        // the inflated layout.
        initFragments();
        View rootView = findViewById(android.R.id.content);
        if (rootView != null) {
            // Every focus change is recorded globally, and dispatchKeyEvent reads it to skip
            // barcode capture while an EditText has focus.
            rootView.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> {
                // Ενημερώνουμε το Global αντικείμενο με το τρέχον focused View
                if (newFocus != null) {
                    // A null newFocus leaves the previous view in place, so the last focused view
                    // is kept when focus is cleared.
                    RetailGlobals.currentComponent = newFocus;
                }
            });
        }


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Shows the user and POS id already stored in RetailGlobals; loginAndGetToken calls it
        // again after a new login.
        updateToolbarUserInfo();

        // Runs on its own thread, so onCreate returns before tax-box, printer and item data are
        // ready.
        loadDataAndImages();

        requestUsbPermissions();


        // Κρατάμε το UserInput κρυφό στην αρχή, αν είναι όντως ορατό στη XML
        hideUserInputFragment();
    }

    /**
     * The listener only logs the outcome; nothing else in this class waits for the permission
     * result.
     */
    private void requestUsbPermissions() {
        // Ζητάει άδεια για τις συσκευές USB
        UsbPermissionHelper.requestUsbPermission(this, new UsbPermissionHelper.OnPermissionListener() {
            @Override
            public void onPermissionGranted(UsbDevice device) {
                Log.d("MainRetailActivity", "USB Permission granted for: " + device.getDeviceName());
            }

            @Override
            public void onPermissionDenied(UsbDevice device) {
                Log.w("MainRetailActivity", "USB Permission denied for: " + device.getDeviceName());
            }
        });
    }


    /**
     * Called from the background thread in loadDataAndImages, which is why showErrorAndExit posts
     * its dialog to the UI thread.
     */
    private void initPrinterOxygen() {
        String printerPort = RetailGlobals.getPrinterPort();

        // A missing or blank port stops here and shows a dialog whose OK closes the activity; no
        // connection is attempted.
        if (printerPort == null || printerPort.trim().isEmpty()) {
            showErrorAndExit("Printer Port is not defined in settings.");
            return;
        }

        RetailGlobals.getOxygenPrinter();

        // connect runs on a further thread so a slow or failing printer does not hold up the item
        // loading that follows; a failure is only logged.
        new Thread(() -> {
            try {
                RetailGlobals.getOxygenPrinter().connect(printerPort);
            } catch (Exception e) {
                Log.e("MainRetailActivity", "Failed to connect to printer", e);
            }
        }).start();
    }

    /**
     * Steps run in a fixed order on one background thread; the tax-box and Mellon steps have their
     * own try, so their failures are logged and the rest still runs, while an exception from the
     * printer setup or item load skips the remaining steps.
     */
    private void loadDataAndImages() {
        new Thread(() -> {
            try {
                String dept = RetailGlobals.propDepartment;
                // A null or empty department falls back to "1", so an unset property loads the
                // items of department "1".
                if (dept == null || dept.isEmpty()) dept = "1";

                // 1. Φόρτωση πληροφοριών TaxBox
                try {
                    RetailGlobals.TaxBoxInfoJson = RetailGlobals.getDBConn().getTaxBoxInfoJson();
                    RetailGlobals.TaxBoxInfo = RetailGlobals.getDBConn().getTaxBoxServerInfo();

                    // The status is element 1 of the server info, so an array with fewer than two
                    // entries leaves TaxBoxStatus and the saved preference unchanged.
                    if (RetailGlobals.TaxBoxInfo != null && RetailGlobals.TaxBoxInfo.length > 1) {
                        RetailGlobals.TaxBoxStatus = RetailGlobals.TaxBoxInfo[1];
                        RetailGlobals.saveProperty(getString(R.string.pref_key_tax_box_status), RetailGlobals.TaxBoxStatus);
                    }
                } catch (Exception e) {
                    Log.e("MainRetailActivity", "Failed to load TaxBox information", e);
                }

                // 2. Αρχικοποίηση Εκτυπωτή
                initPrinterOxygen();

                // 3. Φόρτωση Προϊόντων
                if (RetailGlobals.posItemsList.getAllElements().isEmpty()) {
                    // Items load only when the list is empty, so the reload after a later login
                    // keeps the list already in memory.
                    RetailDBStatements.loadPosItemsList(RetailGlobals.posItemsList, dept);
                }

                // 4. Initialize Mellon
                try { MellonInit.initAuth(); } catch (Exception e) { Log.e("MainRetailActivity", "Mellon initialization failed", e); }

                // 5. Ενημέρωση UI
                runOnUiThread(() -> {
                    // The fragment may not be attached yet, or no longer, when the thread
                    // finishes, so refreshUI runs only while it is added.
                    if (posItemsFragment != null && posItemsFragment.isAdded()) {
                        posItemsFragment.refreshUI();
                    }
                });
            } catch (Exception e) {
                Log.e("MainRetailActivity", "Error loading data/images", e);
            }
        }).start();
    }

    /**
     * Same sequence as loadDataAndImages, but it first downloads images through
     * GetRetailImagesSftp and does not initialise the printer; an exception from the download
     * skips every later step.
     */
    private void loadDataAndImagesSftp() {
        new Thread(() -> {
            try {
                Log.d("MainRetailActivity", "Starting background image sync...");
                GetRetailImagesSftp.getImages(this);
                Log.d("MainRetailActivity", "Image sync completed.");

                String dept = RetailGlobals.propDepartment;
                if (dept == null || dept.isEmpty()) {
                    dept = "1";
                }

                // 1. Φόρτωση πληροφοριών TaxBox
                try {
                    // Διαβάζουμε απευθείας από το RetailGlobals
                    RetailGlobals.TaxBoxInfoJson = RetailGlobals.getDBConn().getTaxBoxInfoJson();
                    RetailGlobals.TaxBoxInfo = RetailGlobals.getDBConn().getTaxBoxServerInfo();

                    if (RetailGlobals.TaxBoxInfo != null && RetailGlobals.TaxBoxInfo.length > 1) {
                        RetailGlobals.TaxBoxStatus = RetailGlobals.TaxBoxInfo[1];
                        RetailGlobals.saveProperty(getString(R.string.pref_key_tax_box_status), RetailGlobals.TaxBoxStatus);
                    }
                } catch (Exception e) {
                    Log.e("MainRetailActivity", "Failed to load TaxBox information", e);
                }

                // 2. Φόρτωση προϊόντων
                if (RetailGlobals.posItemsList.getAllElements().isEmpty()) {
                    RetailDBStatements.loadPosItemsList(RetailGlobals.posItemsList, dept);
                }

                // 3. Initialize Mellon
                try {
                    MellonInit.initAuth();
                } catch (Exception e) {
                    Log.e("MainRetailActivity", "Mellon initialization failed", e);
                }

                runOnUiThread(() -> {
                    if (posItemsFragment != null && posItemsFragment.isAdded()) {
                        posItemsFragment.refreshUI();
                    }
                });
            } catch (Exception e) {
                Log.e("MainRetailActivity", "Error loading data/images", e);
            }
        }).start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Καθάρισμα αναφοράς αν η Activity κλείσει εντελώς
        if (RetailGlobals.mainRetailActivity == this) {
            RetailGlobals.mainRetailActivity = null;
        }
        if (RetailGlobals.retailFrame == this) {
            RetailGlobals.retailFrame = null;
        }
    }
    private void setupNumberFormats() {
        GreekNumFormat.setMaximumFractionDigits(2);
        GreekNumFormat.setMinimumFractionDigits(2);
        EnglishNumFormat.setMaximumFractionDigits(2);
        EnglishNumFormat.setGroupingUsed(false);
    }

    private void updateToolbarUserInfo() {
        TextView tvUserId = findViewById(R.id.toolbar_user_id);
        TextView tvPosId = findViewById(R.id.toolbar_pos_id);

        if (tvUserId != null) {
            // Falls back to "N/A" when no user id has been stored.
            tvUserId.setText("User: " + ((RetailGlobals.getUserId() != null)
                    ? RetailGlobals.getUserId() : "N/A"));
        }

        if (tvPosId != null) {
            String posDisplay = String.valueOf(RetailGlobals.getUserPosId());
            tvPosId.setText("POS: " + posDisplay);
        }
    }
    private void initFragments() {
        // Fragments the manager already holds, as after a configuration change, are reused; only
        // the missing ones are created.
        FragmentManager fm = getSupportFragmentManager();

        posItemsFragment = (PosItemsFragment) fm.findFragmentById(R.id.containerLeftPane);
        keyPadFragment = (KeyPadFragment) fm.findFragmentById(R.id.containerKeyPad);
        userInputFragment = (UserInputFragment) fm.findFragmentById(R.id.containerUserInput);
        rollSumFragment = (RollSumFragment) fm.findFragmentById(R.id.containerRollSum);
        rollItemsFragment = (RollItemsFragment) fm.findFragmentById(R.id.containerRoll);

        if (posItemsFragment == null) posItemsFragment = new PosItemsFragment();
        if (keyPadFragment == null) keyPadFragment = new KeyPadFragment();
        // cardPaymentFragment and userOptionsFragment get no container here; they appear later
        // through switchToCardPaymentPanel and the options menu.
        if (cardPaymentFragment == null) cardPaymentFragment = new CardPaymentFragment();
        if (userOptionsFragment == null) userOptionsFragment = new UserOptionsFragment();
        if (rollSumFragment == null) rollSumFragment = new RollSumFragment();
        if (userInputFragment == null) userInputFragment = new UserInputFragment();
        if (rollItemsFragment == null) rollItemsFragment = new RollItemsFragment();

        // Τοποθέτηση των fragments στα containers που υπάρχουν στο layout
        FragmentTransaction tx = fm.beginTransaction();
        // Each replace is added only when the layout has that container, so a layout lacking a
        // pane still works and that fragment stays unattached.
        if (findViewById(R.id.containerLeftPane) != null) {
            tx.replace(R.id.containerLeftPane, posItemsFragment);
        }
        if (findViewById(R.id.containerKeyPad) != null) {
            tx.replace(R.id.containerKeyPad, keyPadFragment);
        }
        if (findViewById(R.id.containerUserInput) != null) {
            tx.replace(R.id.containerUserInput, userInputFragment);
        }
        if (findViewById(R.id.containerRollSum) != null) {
            tx.replace(R.id.containerRollSum, rollSumFragment);
        }
        if (findViewById(R.id.containerRoll) != null) {
            tx.replace(R.id.containerRoll, rollItemsFragment);
        }
        // commit is asynchronous, so the fragments get their views after onCreate returns; this is
        // why posItemsFragment is checked with isAdded before refreshing.
        tx.commit();
    }

    /* Getters */
    public MainRetailPanel getMainRetailPanel() {
        return mMainPanel;
    }


    public PosItemsFragment getPosItemsPanel() {
        return posItemsFragment;
    }


    public KeyPadFragment getKeyPadPanel() {
        return keyPadFragment;
    }


    public RollSumFragment getRollSumPanel() {
        return rollSumFragment;
    }


    /**
     * Not attached until switchToCardPaymentPanel runs, so its views do not exist before then.
     */
    public CardPaymentFragment getCardPaymentPanel() {
        return cardPaymentFragment;
    }


    public UserOptionsFragment getUserOptionsPanel() {
        return userOptionsFragment;
    }


    public UserInputFragment getUserInputPanel() {
        return userInputFragment;
    }


    public RollItemsFragment getRollItemsPanel() {
        return rollItemsFragment;
    }


    /* Κλήσεις αλλαγής panel */
    public void switchToCardPaymentPanel() {
        // Goes through the left-pane back stack, so Back returns to the panel shown before.
        replaceLeftFragment(cardPaymentFragment);
        // The callers fill the panel right after this, so its views are created now.
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Switch στο PosItemsPanel
     */
    public void switchToPosItemsPanelPanel() {
        // Reuses the instance from initFragments, so the item panel keeps its state across
        // switches.
        replaceLeftFragment(posItemsFragment);
    }

    public void switchToRoomPlanPanel() {
        // A fresh RoomTablesPlanFragment is created on each call, unlike the reused item and
        // issue-service panels.
        replaceLeftFragment(new RoomTablesPlanFragment());
    }


    public void switchToIssueServicePanel() {
        // Created on first use and kept, so later switches show the same instance.
        if (issueServiceFragment == null) {
            issueServiceFragment = new IssueServiceFragment();
        }
        replaceLeftFragment(issueServiceFragment);
    }

    /**
     * Helper για αντικατάσταση fragment στο container της αριστερής πλευράς
     */
    private void replaceLeftFragment(Fragment f) {
        // commitAllowingStateLoss lets the switch go through after the state has been saved
        // instead of throwing; the change can then be lost if the activity is restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.containerLeftPane, f)
                .addToBackStack(null) // ώστε να γίνεται pop με το Back
                .commitAllowingStateLoss();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Capture depends on the panel set by the switch methods; orders and tables set panels
        // outside the three checked here, which turns capture off.
        byte panel = RetailGlobals.getCurrentPanel();

        // 1. Βρίσκουμε το συγκεκριμένο αντικείμενο που έχει το focus από το Global
        View focusedView = RetailGlobals.currentComponent;

        // 2. Έλεγχος: Είναι το συγκεκριμένο αντικείμενο ένα EditText;
        boolean isEditTextFocused = focusedView instanceof EditText;

        // 3. Προϋποθέσεις για λειτουργία Barcode Scanner
        if ((panel == RetailGlobals.ITEMS_PANEL || panel == RetailGlobals.ITEMS_SELF_DELIVER_PANEL
                || panel == RetailGlobals.CREDIT_PANEL) && !isEditTextFocused) {

            // Characters are taken from key-up events only, so each key press counts once;
            // key-down events go on to super unchanged.
            if (event.getAction() == KeyEvent.ACTION_UP) {

                // Keys with no character give 0 from getUnicodeChar, which is not a letter or
                // digit and is dropped, as are symbols such as '-'.
                char c = (char) event.getUnicodeChar();

                if (Character.isLetterOrDigit(c)) {
                    barCodeBuffer.append(c);
                    // The partial code is mirrored in RetailGlobals.barCode, which
                    // handleBarcodeEnter reads.
                    RetailGlobals.barCode = barCodeBuffer.toString();
                }

                // Enter ends the scan: for keys 5, 2, 0, 1 then Enter, item "5201" is added and
                // both buffers are cleared; the Enter itself is consumed and never reaches the
                // focused view.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    handleBarcodeEnter();
                    barCodeBuffer.setLength(0);
                    RetailGlobals.barCode = "";
                    return true;
                }
            }
        }
        // Everything else, including every key while an EditText has focus, follows normal
        // dispatch.
        return super.dispatchKeyEvent(event);
    }

    private void handleBarcodeEnter() {
        // Uses the input panel registered in RetailGlobals, not this activity's field; with none
        // registered the scan is discarded once the buffer is cleared.
        if (RetailGlobals.getUserInputPanel() != null) {
            RetailGlobals.getUserInputPanel().setUserPosItemID(RetailGlobals.barCode);
            // Each scan counts as one unit of the scanned item.
            RetailGlobals.getUserInputPanel().setUserPosItemUnits("1");
            RetailGlobals.getUserInputPanel().addItemToTable();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            SettingsDialogFragment settingsDialog = new SettingsDialogFragment();
            settingsDialog.show(getSupportFragmentManager(), "SettingsDialogFragment");
            return true;
        } else if (id == R.id.action_login) {
            showLoginDialog();
            return true;
        } else if (id == R.id.action_room_plan) {
            switchToRoomPlanPanel();
            return true;
        } else if (id == R.id.action_user_options) {
            // The same UserOptionsFragment instance is shown as a dialog each time.
            userOptionsFragment.show(getSupportFragmentManager(), "user_options");
            return true;
        } else if (id == R.id.action_department) {
            new OptionsDialogFragment().show(getSupportFragmentManager(), "OptionsDialogFragment");
            return true;
        } else if (id == R.id.action_payment_type) {
            showPaymentTypeDialog();
            return true;

        } else if (id == R.id.action_about) {
            RetailAboutPanel.newInstance().show(getSupportFragmentManager(), RetailAboutPanel.TAG);
            return true;

        } else if (id == R.id.action_closing) {
            // Άνοιγμα της RetailClosingActivity
            Intent intent = new Intent(this, RetailClosingActivity.class);
            startActivity(intent);
            return true;

        } else if (id == R.id.action_issue_service) {
            switchToIssueServicePanel();
            return true;

        } else if (id == R.id.action_images) {
            performGetImagesAction();
            return true;
        } else if (id == R.id.action_exit) {
            // finish closes this activity, and onDestroy then clears the global references.
            finish();
            return true;
        } else if (id == R.id.action_orders) {
            // Toggle της οθόνης παραγγελιών
            isOrdersSelected = !isOrdersSelected;
            // Turning orders on clears the tables flag, so a later tables choice starts from off;
            // choosing orders a second time returns to the main layout.
            if (isOrdersSelected) {
                isTablesSelected = false;
                switchToOrdersFragment();
            } else {
                // Επιστροφή στην κεντρική οθόνη
                switchToMainRetailFragment();
            }
            return true;
        } else if (id == R.id.action_tables) {
            // With orders shown, choosing tables sets isTablesSelected, clears isOrdersSelected
            // and shows the plan; choosing tables again returns to the split layout.
            isTablesSelected = !isTablesSelected;
            if (isTablesSelected) {
                isOrdersSelected = false;
                switchToTablesFragment();
            } else {
                switchToMainRetailFragment();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showLoginDialog() {
        // Inflated without a parent because the dialog supplies its own container.
        View loginView = getLayoutInflater().inflate(R.layout.activity_login, null);
        EditText etUsername = loginView.findViewById(R.id.etUsername);
        EditText etPassword = loginView.findViewById(R.id.etPassword);

        AlertDialog loginDialog = new AlertDialog.Builder(this)
                .setTitle("Login")
                .setView(loginView)
                .setPositiveButton("Login", null)
                .setNegativeButton("Cancel", null)
                .create();

        // The positive button is built with a null listener and rewired once the dialog is shown,
        // so a tap no longer closes it; the dialog stays open on empty fields or failed logins and
        // closes on Cancel, btnExit or a successful loginAndGetToken.
        loginDialog.setOnShowListener(dialog -> {
            Button loginBtn = loginDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            loginBtn.setOnClickListener(v -> loginAndGetToken(
                    etUsername.getText().toString(), etPassword.getText().toString(), loginDialog));

            // btnConnect and btnExit may be missing from the login layout, hence the null checks;
            // btnConnect does the same as Login.
            Button btnConnect = loginView.findViewById(R.id.btnConnect);
            if (btnConnect != null) {
                btnConnect.setOnClickListener(v -> loginAndGetToken(
                        etUsername.getText().toString(), etPassword.getText().toString(), loginDialog));
            }
            Button btnExit = loginView.findViewById(R.id.btnExit);
            if (btnExit != null) {
                btnExit.setOnClickListener(v -> loginDialog.dismiss());
            }
        });

        loginDialog.show();
    }




    /**
     * Εμφανίζει το dialog επιλογής Payment Type.
     */
    private void showPaymentTypeDialog() {
        // Φορτώνουμε το layout του dialog
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_payment_selection, null);
        Spinner spinnerPaymentType = dialogView.findViewById(R.id.spinnerPaymentType);

        // Ορισμός τύπων πληρωμής σε μορφή πίνακα
        String[] paymentTypes = new String[]{"Μετρητά", "Πιστωτική", "Κάρτα Μέλους", "Αυτοπαράδοση"};

        // Spinner positions are used directly as the payment type, both for the initial selection
        // from jsonPaymetType and for setPaymentType, so index 0 is cash and 3 self-delivery;
        // reordering the array changes what is sent.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                R.layout.spinner_item_small, // Χρήση του συγκεκριμένου layout
                paymentTypes
        );

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPaymentType.setAdapter(adapter);

        // Δηλώνουμε την αρχική επιλογή ανάλογα με το jsonPaymetType
        spinnerPaymentType.setSelection(RetailGlobals.jsonPaymetType);

        new AlertDialog.Builder(this)
                .setView(dialogView)
                .setPositiveButton("OK", (dialog, which) -> {
                    // Applied only on OK; Cancel leaves the current type as it was, and a missing
                    // input fragment drops the choice.
                    int selectedIndex = spinnerPaymentType.getSelectedItemPosition();
                    if (userInputFragment != null) {
                        userInputFragment.setPaymentType(selectedIndex);
                    }
                })
                .setNegativeButton("Άκυρο", null)
                .show();
    }


    /**
     * Λήψη εικόνων σε background thread
     */
    private void performGetImagesAction() {
        // The SFTP download runs off the UI thread, and the outcome or the exception message is
        // reported through RetailGlobals.showMessage.
        new Thread(() -> {
            try {
                GetRetailImagesSftp.getImages(this);
                RetailGlobals.showMessage("Η λήψη εικόνων ολοκληρώθηκε!");
            } catch (Exception e) {
                e.printStackTrace();
                RetailGlobals.showMessage("Σφάλμα κατά τη λήψη εικόνων: " + e.getMessage());
            }
        }).start();
    }


    public void switchToOrdersFragment() {
        // Setting ORDER_ITEMS_PANEL also stops barcode capture in dispatchKeyEvent, which accepts
        // only the item, self-deliver and credit panels.
        RetailGlobals.setCurrentPanel(RetailGlobals.ORDER_ITEMS_PANEL);

        // 1) Απόκρυψη του layoutMainSplit (το αρχικό split layout)
        findViewById(R.id.layoutMainSplit).setVisibility(View.GONE);

        // 2) Εμφάνιση του fragment_container
        findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);

        // 3) Τοποθέτηση του OrderItemsFragment στο fragment_container
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new OrderItemsFragment())
                .commit();
    }

    public void switchToMainRetailFragment() {
        // Restores ITEMS_PANEL, which re-enables barcode capture; the fragment in
        // fragment_container is only hidden, not removed.
        RetailGlobals.setCurrentPanel(RetailGlobals.ITEMS_PANEL);

        // 1) Ορατό το αρχικό split layout
        findViewById(R.id.layoutMainSplit).setVisibility(View.VISIBLE);

        // 2) Απόκρυψη του container για fragments
        findViewById(R.id.fragment_container).setVisibility(View.GONE);
    }

    public void switchToTablesFragment() {
        // Unlike switchToRoomPlanPanel, which swaps only the left pane, this hides the whole split
        // layout and shows a new plan in fragment_container.
        RetailGlobals.setCurrentPanel(RetailGlobals.ROOM_TABLES_PLAN_PANEL); // Ορίζουμε ότι το panel είναι το "Πλάνο Τραπεζαρίας"

        // 1) Απόκρυψη του αρχικού split layout
        findViewById(R.id.layoutMainSplit).setVisibility(View.GONE);

        // 2) Εμφάνιση του fragment_container
        findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);

        // 3) Τοποθέτηση του RoomTablesPlanFragment στο fragment_container
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new RoomTablesPlanFragment())
                .commit();
    }


    /**
     * Κάνει login στο REST API, αποθηκεύει το token,
     * δημιουργεί DB connection κ.τ.λ.
     */
    private void loginAndGetToken(String username, String password, AlertDialog loginDialog) {
        // Checked on the UI thread before any network work; the dialog stays open so the fields
        // can be filled in.
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please enter both username and password", Toast.LENGTH_SHORT).show();
            return;
        }

        // call.execute blocks until the server answers, so the request runs on its own thread
        // rather than the UI thread.
        new Thread(() -> {
            try {
                AuthRequest authRequest = new AuthRequest(username, password);
                retrofit2.Call<AuthResponse> call =
                        RetrofitClient.getApiService().authenticate(authRequest);

                retrofit2.Response<AuthResponse> response = call.execute();
                if (response.isSuccessful() && response.body() != null) {
                    String token = response.body().getToken();
                    // Token, user id and password are all saved through RetailGlobals before the
                    // new RetailDBConn replaces the previous connection.
                    RetailGlobals.setAuthToken(this, token);

                    RetrofitClient.reset();
                    RetailGlobals.setUserId(this, username);
                    RetailGlobals.setUserPswd(this, password);

                    // Δημιουργούμε τη νέα σύνδεση στη Global
                    RetailDBConn newConn = new RetailDBConn(username, password);
                    // Set before loadDataAndImages runs, since that load reads its tax-box data
                    // through RetailGlobals.getDBConn.
                    RetailGlobals.setDBConn(newConn);

                    // Dialog, toolbar and toast are touched on the UI thread; the data reload then
                    // starts its own background thread.
                    runOnUiThread(() -> {
                        loginDialog.dismiss();
                        updateToolbarUserInfo();
                        Toast.makeText(MainRetailActivity.this, "Login successful", Toast.LENGTH_SHORT).show();
                        loadDataAndImages();
                    });
                } else {
                    // A non-success status, or a success without a body, leaves the dialog open
                    // and shows the HTTP code, e.g. "Login failed: 401", or 200 when the body is
                    // empty.
                    runOnUiThread(() ->
                            Toast.makeText(MainRetailActivity.this, "Login failed: " + response.code(), Toast.LENGTH_SHORT).show());
                }
            } catch (Exception e) {
                Log.e("MainRetailActivity", "Login error", e);
                // Network or parsing failures end here and show the exception message, with the
                // dialog still open.
                runOnUiThread(() -> Toast.makeText(MainRetailActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show());
            }
        }).start();
    }


    // -----------------------------------
    // Helper για να κρύβει το userInput
    // -----------------------------------
    public void hideUserInputFragment(){
        // Only the container is hidden; the fragment inside stays attached and keeps its state for
        // showUserInputFragment.
        View userInputView = findViewById(R.id.containerUserInput);
        if(userInputView!=null){
            userInputView.setVisibility(View.GONE);
        }
    }

    // Εμφανίζει ξανά το userInput
    public void showUserInputFragment(){
        View userInputView = findViewById(R.id.containerUserInput);
        if(userInputView!=null){
            userInputView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callable from any thread because the dialog is posted with runOnUiThread; it cannot be
     * cancelled, so OK is the only way out and it finishes the activity.
     */
    private void showErrorAndExit(String message) {
        runOnUiThread(() -> {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle("ERROR")
                    .setMessage(message)
                    .setPositiveButton("OK", (dialog, which) -> {
                        // Να σταματήσει η τρέχουσα Activity
                        finish();
                    })
                    .setCancelable(false)
                    .show();
        });
    }
}
