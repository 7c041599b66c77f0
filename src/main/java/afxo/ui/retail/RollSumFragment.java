package afxo.ui.retail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import gr.afxotec.afxotecretail.R;

import java.util.Locale;

/**
 * Panel with the roll total and a payment type spinner; changing the payment type switches the
 * activity between the main and card panels.
 */
public class RollSumFragment extends Fragment {

    private TextView tvSum;
    private Spinner spinnerPaymentType;

    /**
     * Numeric copy of the shown total; it changes only when setSum parses its input successfully.
     */
    private double currentSumValue = 0;
    private final String[] paymentTypes = {"Μετρητά", "Πιστωτική"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Φορτώνουμε το XML του πάνελ
        return inflater.inflate(R.layout.layout_roll_sum_panel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Συσχέτιση Views
        tvSum = view.findViewById(R.id.tvSum);
        // Αρχικοποίηση με μηδέν
        setSum("0.00");

        spinnerPaymentType = view.findViewById(R.id.spinnerPaymentType);
        // Εμφάνιση τύπου πληρωμής (Spinner)
        showPaymentType();
    }

    /**
     * Expects a '.' decimal string such as "12.50" and shows it as "12,50". Unparsable input
     * leaves both the shown text and the stored value unchanged.
     */
    public void setSum(String value) {
        try {
            // Μετατροπή String -> double για τους υπολογισμούς
            currentSumValue = Double.parseDouble(value);

            // Format: 2 δεκαδικά, με κόμμα (Γερμανικό στυλ)
            String formattedValue = String.format(Locale.GERMANY, "%.2f", currentSumValue);

            if (tvSum != null) {
                tvSum.setText(formattedValue);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the displayed text, with a ',' decimal; use getSumValue() for arithmetic.
     */
    public String getSum() {
        return (tvSum != null) ? tvSum.getText().toString() : "0.00";
    }

    public double getSumValue() {
        return currentSumValue;
    }

    // --- Proxy to KeyPadPanel via Globals ---
    public void setUserPosItemUnits(String units) {
        // Αν το KeyPadPanel υπάρχει (είναι αρχικοποιημένο), του δίνουμε την ποσότητα
        if (RetailGlobals.getKeyPadPanel() != null) {
            RetailGlobals.getKeyPadPanel().setUserPosItemUnits(units);
        }
    }

    // --- Proxy to KeyPadPanel via Globals ---
    public String getUserPosItemUnits() {
        if (RetailGlobals.getKeyPadPanel() != null) {
            return RetailGlobals.getKeyPadPanel().getUserPosItemUnits();
        }
        return "";
    }

    /**
     * The position is stored as the payment type before any check, so it is saved even when the
     * activity is already gone.
     */
    private void handlePaymentTypeChange(int position) {
        // Update Global Data
        RetailGlobals.setJsonPaymetType((byte) position);

        // The cast throws ClassCastException if the host is not a MainRetailActivity.
        MainRetailActivity act = (MainRetailActivity) getActivity();
        if (act == null) return;

        // Θέσεις 0, 1, 3, 4: Main Panel, αλλιώς Card Panel
        if (position == 0 || position == 1 || position == 3 || position == 4) {
            act.switchToMainRetailFragment();
            // Αν είναι Μετρητά (0), μείνε στο Main Panel
            if (position == 0)
                RetailGlobals.setCurrentPanel(RetailGlobals.ITEMS_PANEL);
            else if (position == 2)
                RetailGlobals.setCurrentPanel(RetailGlobals.MEMBER_CARD_PANEL);
            else if (position == 3)
                RetailGlobals.setCurrentPanel(RetailGlobals.ITEMS_SELF_DELIVER_PANEL);
            else if (position == 4)
                RetailGlobals.setCurrentPanel(RetailGlobals.CREDIT_PANEL);
        } else {
            // Reached by positions 2 and above; only position 2 also updates the current panel
            // state.
            act.switchToCardPaymentPanel();

            // Ενημέρωση του Card Panel αν υπάρχει και είναι αρχικοποιημένο
            if (RetailGlobals.getCardPaymentPanel() != null) {
                RetailGlobals.getCardPaymentPanel().updateValues();
            }
            // Set Global Panel State (2 = Card Payment)
            if (position == 2)
                RetailGlobals.setCurrentPanel(RetailGlobals.MEMBER_CARD_PANEL);
        }
    }

    private void showPaymentType() {
        // Αφού το spinner είναι ήδη inflated στο onViewCreated, απλά το γεμίζουμε
        if (spinnerPaymentType == null) return;

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                requireContext(),
                R.layout.spinner_item_small,
                paymentTypes);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPaymentType.setAdapter(adapter);

        // A Spinner reports its first selection once it is laid out, so handlePaymentTypeChange
        // runs with 0 at startup as well.
        spinnerPaymentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Καλούμε την κοινή λογική
                handlePaymentTypeChange(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Καλούμε την ίδια λογική με default position 0 (Μετρητά)
                handlePaymentTypeChange(0);
            }
        });
    }
}
