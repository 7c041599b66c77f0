/*
 * Shows the service-receipt screen. Its button works off the main thread: it stores the roll as a
 * transaction and issues the service purchase on that id. Then, back on the UI thread, it resets
 * the roll, the keypad, the current panel and the payment type.
 */
package afxo.ui.retail.issueService;

import afxo.ui.retail.RetailGlobals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import gr.afxotec.afxotecretail.R;

/**
 * The left-pane screen that issues a service receipt for the roll's items: its button stores them
 * as a transaction and runs IssueServicePurchase on it, then clears the roll as a sale does.
 */
public class IssueServiceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_issue_service, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnIssueService).setOnClickListener(v -> issueService());
    }

    private void issueService() {
        // Both back-office steps are network calls, so they run on a worker thread rather than the
        // main thread.
        new Thread(() -> {
            try {
                long id = RetailGlobals.getDBConn().insertIntoPosItemsTr();
                // Runs only once the transaction is stored, since it needs its id; if it fails,
                // the stored transaction is not removed here.
                new IssueServicePurchase().purchase(id);
                // If the fragment has left its activity by then, the screen is not reset, even
                // though the receipt was issued.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        RetailGlobals.getItemsRollPanel().clearTableNoPurchase();
                        RetailGlobals.getKeyPadPanel().setDeleteRowEnabled(false);
                        RetailGlobals.setCurrentPanel(RetailGlobals.ITEMS_PANEL);
                        RetailGlobals.getUserInputPanel().setPaymentType(0);
                        Toast.makeText(getContext(), "Η απόδειξη υπηρεσίας εκδόθηκε!", Toast.LENGTH_SHORT).show();
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                RetailGlobals.showMessage("Σφάλμα κατά την έκδοση: " + e.getMessage());
            }
        }).start();
    }
}
