/*
 * Shows the current sale's rows in a RecyclerView and keeps the sum panel in step with them. The
 * rows live in the RollItemsList owned by the RollItemsAdapter created in onViewCreated. Before
 * that call, getList returns null and the mutating methods do nothing. Each mutator changes the
 * list, then on the UI thread notifies the adapter and calls updateSum, which passes the list's
 * running priceSum as text to the panel from RetailGlobals.
 */
package afxo.ui.retail;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gr.afxotec.afxotecretail.R;

import java.util.Locale;

public class RollItemsFragment extends Fragment {

    private RecyclerView recyclerView;
    private RollItemsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_roll_items, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.rvRollItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new RollItemsAdapter();
        recyclerView.setAdapter(adapter);
    }

    public RollItemsList getList() {
        return (adapter != null) ? adapter.getList() : null;
    }

    /**
     * Reads the item code and typed quantity from the user input panel, looks up the item in
     * RetailGlobals.posItemsList and appends a new row. A code of -1, or an item that is not
     * found, adds nothing.
     */
    public void addItemToTable() {
        // 1. Παίρνουμε δεδομένα από το UserInputPanel
        final UserInputFragment userInputPanel = RetailGlobals.getUserInputPanel();
        if (userInputPanel == null || adapter == null) return;

        long posItemCode = userInputPanel.getUserPosItemID();
        String unitsStr = userInputPanel.getUserPosItemUnits(); // Παίρνουμε την ποσότητα

        // Έλεγχος αν ο κωδικός είναι έγκυρος
        if (posItemCode != -1) {

            // 2. Μετατροπή της ποσότητας από String σε Double
            // Αν το string είναι κενό, ορίζουμε ποσότητα 1
            double quantity = 1.0;
            // An empty string keeps the default of 1.0. A quantity that does not parse is logged
            // and also left at 1.0, so "abc" adds one unit instead of failing.
            try {
                if (!unitsStr.isEmpty()) {
                    quantity = Double.parseDouble(unitsStr);
                }
            } catch (NumberFormatException e) {
                Log.e("RollItemsFragment", "Invalid quantity: " + unitsStr);
            }

            // 3. Αναζήτηση του Είδους στη global λίστα
            PosItem foundItem = RetailGlobals.posItemsList.getElement(posItemCode);

            if (foundItem != null) {
                // 4. Δημιουργία του RollItem
                RollItem rollItem = new RollItem();

                // Χρησιμοποιούμε το MaxId + 1 για μοναδικό ID
                int newId = adapter.getList().getMaxId() + 1;
                rollItem.setId(newId);

                rollItem.setPosId(foundItem.getCITEM());
                rollItem.setDescr(foundItem.getDESCR());

                // Χρησιμοποιούμε την ποσότητα που πληκτρολογήθηκε
                rollItem.setQuantity(quantity);

                rollItem.setPricePerUnit(foundItem.getAMOUNT());

                // 5. Υπολογισμός Συνόλου (Ποσότητα * Τιμή)
                rollItem.setPrice(quantity * foundItem.getAMOUNT());

                // 6. Προσθήκη στη λίστα (αυτό αυξάνει το maxId στο RollItemsList)
                adapter.getList().addElement(rollItem);

                // 7. Ενημέρωση UI
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        adapter.notifyDataChanged();

                        if (recyclerView != null) {
                            // Scrolls to the row just appended, which is always the last one.
                            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        }
                        updateSum();
                    });
                }
            } else {
                Log.e("RollItemsFragment", "Item not found in PosItemsList: " + posItemCode);
            }
        }
    }

    /**
     * Removes only the last row, as an undo of the latest addition; RollItemsList subtracts that
     * row's price from its sum.
     */
    public void removeItemFromTable() {
        if (adapter == null || adapter.getItemCount() <= 0) return;

        // Αφαίρεση από το μοντέλο
        adapter.getList().removeElement(adapter.getItemCount() - 1);

        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                adapter.notifyDataChanged();
                updateSum();
            });
        }
    }

    /**
     * Clears the list the same way clearTableNoPurchase does and returns 0 in every case.
     */
    public long clearTableAndPurchase() {
        // Καθαρίζουμε τη λίστα
        clearTableNoPurchase();
        return 0;
    }

    public void clearTableNoPurchase() {
        if (adapter != null) {
            // clearList also resets maxId, so the next row added gets id 1 again.
            adapter.getList().clearList();
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    adapter.notifyDataChanged();
                    updateSum();
                });
            }
        }
    }

    public void refreshAdapter() {
        if (adapter != null && getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                adapter.notifyDataChanged();
                updateSum();
            });
        }
    }

    // Ενημέρωση πάνελ άθροισης
    private void updateSum() {
        // Ανάκτηση του πάνελ άθροισης μέσω των Globals
        if (RetailGlobals.getRollSumPanel() != null && adapter != null) {
            double total = adapter.getList().getPriceSum();

            // Format σε 2 δεκαδικά ψηφία
            String sumStr = String.format(Locale.US, "%.2f", total);

            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    RetailGlobals.getRollSumPanel().setSum(sumStr);
                });
            }
        }
    }
}
