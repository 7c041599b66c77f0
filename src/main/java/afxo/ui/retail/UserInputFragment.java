/*
 * Drives sale entry: an item id field and the add, correct, total and cancel buttons, acting on
 * state shared through RetailGlobals such as the current panel, the items roll panel, the keypad
 * panel and the scanned barcode. Adding checks that an item id and units from the roll-sum panel
 * are set and that an item panel is active, then has the roll panel add the row; correcting
 * removes one. Total runs on a background thread: RetailDBConn inserts the sale and returns its
 * id, IssuePrintVoucherOxygen.purchase is called with that id, and the roll, panel and payment
 * type are reset on the UI thread. Payment-type changes choose between the main retail screen and
 * the card payment panel of MainRetailActivity.
 */
package afxo.ui.retail;

import afxo.ui.retail.oxygen.IssuePrintVoucherOxygen;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import gr.afxotec.afxotecretail.R;

public class UserInputFragment extends Fragment {

    private EditText etPosItemId;
    private Spinner spinnerPaymentType;
    /**
     * btnCor is switched only through setCorrectionEnabled, which also keeps the keypad in step.
     */
    private Button btnAddToRoll, btnTotal, btnCor, btnCancel;
    // Set from a Total until its sale is reset on the UI thread, so a second tap cannot sell the
    // roll twice.
    private boolean purchasing;
    private final String[] paymentTypes = {
            "Μετρητά",
            "Πιστωτική",
            "Κάρτα Μέλους",
            "Αυτοπαράδοση"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_input, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize views
        etPosItemId = view.findViewById(R.id.etPosItemId);

        btnAddToRoll = view.findViewById(R.id.btnAddToRoll);
        btnTotal = view.findViewById(R.id.btnTotal);
        btnCor = view.findViewById(R.id.btnCor);
        btnCancel = view.findViewById(R.id.btnCancel);

        // Needs all four buttons found above; an id missing from the layout makes this throw
        // NullPointerException.
        setupListeners();
    }

    private void setupListeners() {

        btnAddToRoll.setOnClickListener(view -> {
            addItemToTable();
        });

        btnCor.setOnClickListener(view -> {
            removeItemFromTable();
        });

        btnTotal.setOnClickListener(view -> {
            purchase();
        });

        btnCancel.setOnClickListener(view -> {
            cancelPurchase();
        });
    }

    private void handlePaymentTypeChange(int paymentType) {
        // The global payment type is stored first, even when no screen change follows; the byte
        // cast keeps only the low 8 bits, which leaves 0 to 4 unchanged.
        RetailGlobals.setJsonPaymetType((byte) paymentType);

        // getActivity() is null once the fragment is detached, and the cast throws
        // ClassCastException under any other activity.
        MainRetailActivity mainActivity = (MainRetailActivity) getActivity();
        if (mainActivity == null)
            return;

        // Payment types 0, 1, 3 and 4 use the main retail screen
        if (paymentType == 0 ||
                paymentType == 1 ||
                paymentType == 3 ||
                paymentType == 4) {

            mainActivity.switchToMainRetailFragment();

            // E.g. type 3 shows the main retail screen and sets ITEMS_SELF_DELIVER_PANEL, while
            // type 1 shows it too but leaves the current panel as it was.
            if (paymentType == 0)
                RetailGlobals.setCurrentPanel(RetailGlobals.ITEMS_PANEL);

            if (paymentType == 2)
                RetailGlobals.setCurrentPanel(RetailGlobals.MEMBER_CARD_PANEL);

            if (paymentType == 3)
                RetailGlobals.setCurrentPanel(RetailGlobals.ITEMS_SELF_DELIVER_PANEL);

            if (paymentType == 4)
                RetailGlobals.setCurrentPanel(RetailGlobals.CREDIT_PANEL);

        } else {
            // Switch to the card payment panel for any other payment type
            mainActivity.switchToCardPaymentPanel();

            // The card payment panel may not be registered yet; updateValues runs only when
            // RetailGlobals holds one.
            if (RetailGlobals.getCardPaymentPanel() != null) {
                RetailGlobals.getCardPaymentPanel().updateValues();
            }

            // E.g. type 2 reaches this branch and sets MEMBER_CARD_PANEL; any other value, such as
            // 5 or -1, shows the card panel and leaves the current panel unchanged.
            if (paymentType == 2)
                RetailGlobals.setCurrentPanel(RetailGlobals.MEMBER_CARD_PANEL);
        }
    }

    public void setUserPosItemID(String itemID) {
        etPosItemId.setText(itemID);
    }

    /**
     * Returns -1 as the no-item marker for empty or unparsable text, e.g. "12a" or a number beyond
     * the long range; a typed "-1" parses to the same value and is treated as missing too.
     */
    public long getUserPosItemID() {
        String value = etPosItemId.getText().toString();
        if (value.isEmpty())
            return -1;

        else {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    public void setUserPosItemUnits(String units) {
        // Units live in the roll-sum panel; without it, setting is ignored.
        if (RetailGlobals.getRollSumPanel() != null) {
            RetailGlobals.getRollSumPanel().setUserPosItemUnits(units);
        }
    }

    public String getUserPosItemUnits() {
        if (RetailGlobals.getRollSumPanel() != null) {
            return RetailGlobals.getRollSumPanel().getUserPosItemUnits();
        }
        // With no roll-sum panel the units read as empty, which addItemToTable treats as missing.
        return "";
    }

    /**
     * Clears both inputs and the keypad's percent, leaving the roll rows untouched.
     */
    public void clearFields() {
        setUserPosItemID("");
        setUserPosItemUnits("");
        if (RetailGlobals.getKeyPadPanel() != null)
            RetailGlobals.getKeyPadPanel().clearPercent();
    }

    /**
     * Every outcome, including both toasts and a thrown not-found error, ends in the finally
     * block, so the inputs and the global barcode are cleared even when nothing is added.
     */
    public void addItemToTable() {
        try {
            // Check if Item ID and Units are filled
            if (getUserPosItemID() == -1 || getUserPosItemUnits().isEmpty()) {
                Toast.makeText(getContext(),
                        "Επιλέξτε πρώτα πρόιον και ποσότητα!!.",
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // Items can only be added while panel 0, 3 or 4 is active
            if (RetailGlobals.getCurrentPanel() == RetailGlobals.ITEMS_PANEL ||
                    RetailGlobals.getCurrentPanel() == RetailGlobals.ITEMS_SELF_DELIVER_PANEL ||
                    RetailGlobals.getCurrentPanel() == RetailGlobals.CREDIT_PANEL) {
                processAddItem();
                return;
            }

            Toast.makeText(getContext(),
                    "Δεν επιτρέπεται εισαγωγή Προϊοντος " + "\n" +
                            "όταν δίνεται στοιχεία για Πληρωμή με Κάρτα!!.",
                    Toast.LENGTH_LONG).show();
            return;

        } catch (Exception e) {
            // The not-found exception from processAddItem lands here and its message is shown
            // through RetailGlobals.
            RetailGlobals.showMessage(e.getMessage());
        } finally {
            clearFields();
            RetailGlobals.barCode = "";
        }

    }

    private void processAddItem() throws Exception {
        long itemID = getUserPosItemID();
        // The id is checked against posItemsList before the roll panel is touched, so an unknown
        // id adds no row and leaves correction as it was.
        if (RetailGlobals.posItemsList.getElement(itemID) == null) {
            Log.e("UserInputFragment", "Item ID not found in list: " + itemID);
            throw new Exception("Το προϊόν με κωδικό " + itemID + " δεν βρέθηκε!");
        }

        // Add to Roll Panel

        if (RetailGlobals.getItemsRollPanel() != null) {
            // Runs before the finally block in addItemToTable clears the fields and barcode, so
            // the entered id and units are still in place during this call.
            RetailGlobals.getItemsRollPanel().addItemToTable();

        }

        // Enable Correction
        setCorrectionEnabled(true);
    }

    public void removeItemFromTable() {
        // Removal is allowed in the same three panels as adding, and correction is disabled once
        // the roll reaches zero rows.
        if (RetailGlobals.getCurrentPanel() == RetailGlobals.ITEMS_PANEL ||
                RetailGlobals.getCurrentPanel() == RetailGlobals.ITEMS_SELF_DELIVER_PANEL ||
                RetailGlobals.getCurrentPanel() == RetailGlobals.CREDIT_PANEL) {

            if (RetailGlobals.getItemsRollPanel() != null) {
                RetailGlobals.getItemsRollPanel().removeItemFromTable();
                if(RetailGlobals.getItemsRollPanel().getList().getRowCount()==0){
                    setCorrectionEnabled(false);
                }
            }
        } else {
            Toast.makeText(getContext(), "Action not allowed in this mode", Toast.LENGTH_SHORT).show();
        }

    }

    public void purchase() {
        if (purchasing) return;
        // The flag is set here on the UI thread and cleared by a post to the main looper, so it is
        // only touched on that thread.
        purchasing = true;
        new Thread(() -> {
            try {

                // An empty roll returns early, but the finally block still clears purchasing, so
                // Total works again.
                if (RetailGlobals.getItemsRollPanel().getList().getRowCount() == 0) {
                    RetailGlobals.showMessage("Δεν έχετε επιλέξει κανένα είδος προς Πώληση!!.");
                    return;
                }

                RetailDBConn retailDB = new RetailDBConn(RetailGlobals.getUserId(), RetailGlobals.getUserPswd());
                // The returned id is what the voucher step below receives; if either step throws,
                // the catch reports it and the roll is left as it was.
                long posSalesId = retailDB.insertIntoPosItemsTr();

                IssuePrintVoucherOxygen issuePrintVoucherOXYGEN = new IssuePrintVoucherOxygen();
                issuePrintVoucherOXYGEN.purchase(posSalesId);

                // If the activity is gone by now, the sale still stands but the roll, panel and
                // payment type are not reset.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        RetailGlobals.getItemsRollPanel().clearTableNoPurchase();
                        setCorrectionEnabled(false);
                        RetailGlobals.setCurrentPanel(RetailGlobals.ITEMS_PANEL);
                        // Index 0 selects the main retail screen and sets ITEMS_PANEL again.
                        setPaymentType(0);
                        Toast.makeText(getContext(), "Η πώληση ολοκληρώθηκε επιτυχώς!", Toast.LENGTH_SHORT).show();
                    });
                }

            } catch (Exception ee) {
                ee.printStackTrace();
                RetailGlobals.showMessage("Σφάλμα κατά την πώληση: " + ee.getMessage());
            } finally {
                // Posted rather than assigned here, so purchasing is cleared only after the
                // success reset, queued earlier on the same main thread, has run.
                new Handler(Looper.getMainLooper()).post(() -> purchasing = false);
            }
        }).start();
    }

    /**
     * Empties the roll list and refreshes its adapter without any database or voucher call.
     */
    public void cancelPurchase() {

        if (RetailGlobals.getItemsRollPanel() != null) {
            RetailGlobals.getItemsRollPanel().getList().clear();
            RetailGlobals.getItemsRollPanel().refreshAdapter();
        }

        setCorrectionEnabled(false);
        clearFields();
    }

    private void setCorrectionEnabled(boolean enabled) {
        btnCor.setEnabled(enabled);
        // Keep the keypad's delete-row action in step with the correction button
        if (RetailGlobals.getKeyPadPanel() != null)
            RetailGlobals.getKeyPadPanel().setDeleteRowEnabled(enabled);
    }

    /**
     * E.g. index 0 returns to the main retail screen with ITEMS_PANEL, as purchase does after a
     * sale.
     */
    public void setPaymentType(int index) {
        handlePaymentTypeChange(index);
    }

    public void setSeriesNumber(String series) {
    }

    private void refreshAdapter() {
    }

    public void clearTableNoPurchase() {
    }

    RollItemsList getList() {
        return null;
    }

    private long clearTableAndPurchase() {
        return 0;

    }
}
