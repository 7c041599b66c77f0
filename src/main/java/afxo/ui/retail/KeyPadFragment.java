/*
 * Runs the on-screen numeric keypad of the retail screen. A digit or dot key either edits the
 * focused text field or, in the item-entry panels, goes to the user input panel as the units
 * value. Cancel clears the fields and the current sale list, total starts the purchase, and the
 * correction button removes a table row. Which path a key takes depends on the current panel in
 * RetailGlobals and on which field has focus. Other components reach the public methods through
 * RetailGlobals.getKeyPadPanel() to read or reset units and percent and to enable correction.
 */
package afxo.ui.retail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import gr.afxotec.afxotecretail.R;

public class KeyPadFragment extends Fragment {

    /**
     * Null until onViewCreated binds them, which is why the public accessors check for null.
     */
    private EditText etPercent, etPosItemUnits;
    private Button btnDelTRollRow;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_keypad_panel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bind Views & Set Listeners
        etPercent = view.findViewById(R.id.etPercent);
        etPosItemUnits = view.findViewById(R.id.etPosItemUnits);

        // The correction button starts disabled. setDeleteRowEnabled turns it on, and
        // cancelPurchase turns it off again.
        btnDelTRollRow = view.findViewById(R.id.btnCor);
        if (btnDelTRollRow != null) {
            btnDelTRollRow.setEnabled(false);
            btnDelTRollRow.setOnClickListener(v -> {
                if(RetailGlobals.getUserInputPanel() != null)
                    RetailGlobals.getUserInputPanel().removeItemFromTable();
            });
        }

        // Number Buttons (Using a helper to reduce code duplication)
        setupNumericButton(view, R.id.btn0, "0");
        setupNumericButton(view, R.id.btn1, "1");
        setupNumericButton(view, R.id.btn2, "2");
        setupNumericButton(view, R.id.btn3, "3");
        setupNumericButton(view, R.id.btn4, "4");
        setupNumericButton(view, R.id.btn5, "5");
        setupNumericButton(view, R.id.btn6, "6");
        setupNumericButton(view, R.id.btn7, "7");
        setupNumericButton(view, R.id.btn8, "8");
        setupNumericButton(view, R.id.btn9, "9");
        setupNumericButton(view, R.id.btnDot, ".");

        // Action Buttons

        View cancelBtn = view.findViewById(R.id.btnCancel);
        if(cancelBtn != null) cancelBtn.setOnClickListener(v -> handleClear());

        View totalBtn = view.findViewById(R.id.btnTotal);
        if(totalBtn != null) totalBtn.setOnClickListener(v -> handlePurchase());
    }

    /**
     * A button missing from the layout is skipped, and binding goes on without it.
     */
    private void setupNumericButton(View root, int btnId, String value) {
        Button btn = root.findViewById(btnId);
        if(btn != null) {
            btn.setOnClickListener(v -> handleNumericInput(value));
        }
    }

    //----------------------------------------------------------------------------------------------
    private void handleNumericInput(String value) {
        // LOGIC MODE CHECK (panels 0, 3 and 4 route digits to the units input)
        byte mode = RetailGlobals.getCurrentPanel();
        // The key edits text in three cases: outside the three item-entry panels, when this
        // fragment's percent or units field has focus, or when the main panel says the selected
        // item is measured in units. In every other case the key goes to setUserPosItemUnits.
        if ((mode != RetailGlobals.ITEMS_PANEL && mode != RetailGlobals.ITEMS_SELF_DELIVER_PANEL
                && mode != RetailGlobals.CREDIT_PANEL) ||
                isExternalComponentFocused() ||
                RetailGlobals.retailFrame.getMainRetailPanel().isSelectedItemMeasuredInUnits()) {
            // Standard Text Replacement
            EditText target = getTargetEditText();
            if (target == null) return;
            // With no cursor the selection indices can be -1. They are clamped to 0 and put in
            // order, so a backward selection such as 5..2 has chars 2 to 5 replaced by the key.
            int selStart = Math.max(target.getSelectionStart(), 0);
            int selEnd = Math.max(target.getSelectionEnd(), 0);
            target.getText().replace(Math.min(selStart, selEnd), Math.max(selStart, selEnd),
                    value, 0, value.length());
        } else if (RetailGlobals.getUserInputPanel() != null) {
            RetailGlobals.getUserInputPanel().setUserPosItemUnits(value);
        }
    }

    /**
     * Uses the same panel and focus test as numeric input, but without the units-measure case.
     * When a user input panel exists, cancelPurchase then also runs, emptying the sale list.
     */
    private void handleClear() {
        byte mode = RetailGlobals.getCurrentPanel();
        if ((mode != RetailGlobals.ITEMS_PANEL && mode != RetailGlobals.ITEMS_SELF_DELIVER_PANEL
                && mode != RetailGlobals.CREDIT_PANEL) || isExternalComponentFocused()) {
            // Clear the visible text field (Percent or Units)
            EditText target = getTargetEditText();
            if (target != null) target.setText("");
        } else if (RetailGlobals.getUserInputPanel() != null) {
            RetailGlobals.getUserInputPanel().clearFields();
        }
        // Also trigger global cancel logic
        if(RetailGlobals.getUserInputPanel() != null) cancelPurchase();
    }

    /**
     * Empties the items list and refreshes its adapter, disables correction, then clears units and
     * percent.
     */
    public void cancelPurchase() {
        if(RetailGlobals.getItemsRollPanel() != null) {
            RetailGlobals.getItemsRollPanel().getList().clear();
            RetailGlobals.getItemsRollPanel().refreshAdapter();
        }
        setCorrectionEnabled(false);
        clearFields();
    }

    private void setCorrectionEnabled(boolean enabled) {
        // Goes through the keypad registered in RetailGlobals, not this instance, so it affects
        // whichever keypad is registered there.
        if(RetailGlobals.getKeyPadPanel() != null) RetailGlobals.getKeyPadPanel().setDeleteRowEnabled(enabled);
    }

    public void clearFields() {
        setUserPosItemUnits("");
        if(RetailGlobals.getKeyPadPanel() != null) RetailGlobals.getKeyPadPanel().clearPercent();
    }

    private void handleEnter() {
        if(RetailGlobals.getUserInputPanel() != null) RetailGlobals.getUserInputPanel().addItemToTable();
    }

    //----------------------------------------------------------------------------------------------

    /**
     * Updates the Units field; "0" or "." clears it.
     */
    public void setUserPosItemUnits(String value) {
        if (etPosItemUnits == null) return;
        // A value of exactly "0" or "." blanks the field, so a first press of 0 leaves it empty.
        // Any other value replaces the whole text rather than appending to it.
        if ("0".equals(value) || ".".equals(value)) etPosItemUnits.setText("");
        else etPosItemUnits.setText(value);
    }
    public String getUserPosItemUnits() {
        if (etPosItemUnits != null)
            return etPosItemUnits.getText().toString();
        return "";
    }
    private void handlePurchase() {
        try {
            // An exception from purchase is printed and swallowed, and the screen stays as it is.
            if(RetailGlobals.getUserInputPanel() != null) RetailGlobals.getUserInputPanel().purchase();
        } catch (Exception e) { e.printStackTrace(); }
    }

    // --- Helper Methods for Context Awareness ---

    private EditText getTargetEditText() {
        // Checks in this order: percent field, units field, then RetailGlobals.currentComponent if
        // it is an EditText. A null result means the key press is ignored.
        if (etPercent != null && etPercent.hasFocus()) return etPercent;
        if (etPosItemUnits != null && etPosItemUnits.hasFocus()) return etPosItemUnits;
        if (RetailGlobals.currentComponent instanceof EditText) return (EditText) RetailGlobals.currentComponent;
        return null;
    }

    private boolean isExternalComponentFocused() {
        // True only when this fragment's own percent or units field has focus.
        return (etPercent != null && etPercent.hasFocus()) || (etPosItemUnits != null && etPosItemUnits.hasFocus());
    }

    public String getPercent() {
        if (etPercent == null) return null;
        String txt = etPercent.getText().toString().trim();
        // An unbound field or empty or whitespace-only input returns null, which callers must
        // treat as no percent given.
        return txt.isEmpty() ? null : txt;
    }

    public void clearPercent() {
        if (etPercent != null) etPercent.setText("");
    }

    public void setDeleteRowEnabled(boolean enabled) {
        if (btnDelTRollRow != null) btnDelTRollRow.setEnabled(enabled);
    }
}
