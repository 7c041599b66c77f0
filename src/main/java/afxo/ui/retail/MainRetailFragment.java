package afxo.ui.retail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import gr.afxotec.afxotecretail.R;

/**
 * Ο fragment που φιλοξενεί τον κεντρικό χειρισμό μας.
 */
public class MainRetailFragment extends Fragment {

    /**
     * Created once with the fragment and returned as the same instance on every call.
     */
    private final UserInputPanel userInputPanelStub = new UserInputPanel();

    public MainRetailFragment() {
        // Default constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_retail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Επιστρέφει το UserInputPanel που κρατά ο fragment.
     */
    public UserInputPanel getUserInputPanel() {
        return userInputPanelStub;
    }

    /**
     * Έλεγχος για το αν το επιλεγμένο στοιχείο μετριέται σε μονάδες.
     * Προς το παρόν επιστρέφει πάντα false.
     */
    public boolean isSelectedItemMeasuredInUnits() {
        return false;
    }
}
