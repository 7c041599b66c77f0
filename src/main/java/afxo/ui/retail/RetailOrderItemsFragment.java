/*
 * Lists order items with a checkbox on each row and delivers the checked ones, as long as they all
 * belong to one table. onViewCreated connects a RecyclerView to an OrderAdapter that shares this
 * fragment's orderList. loadOrders then fills that list on a background thread and posts the
 * change back to the UI thread. Checking a row writes straight into that OrderItem's selected
 * flag, which processCheckedOrders later reads to build the selection. A valid selection goes to
 * performDelivery, which on the UI thread asks MainRetailActivity to show its main fragment and
 * then shows a toast.
 */
package afxo.ui.retail;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gr.afxotec.afxotecretail.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RetailOrderItemsFragment extends Fragment {

    private RecyclerView recyclerView;
    private Button btnDeliverChecked;
    private OrderAdapter adapter;
    /**
     * The adapter holds this same list by reference, so it is only changed in place with clear and
     * addAll and never reassigned; assigning a new list would leave the adapter showing the old
     * one.
     */
    private List<OrderItem> orderList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_retail_order_items, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.rvOrderItems);
        btnDeliverChecked = view.findViewById(R.id.btnDeliverChecked);

        // Ρύθμιση RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderAdapter(orderList);
        recyclerView.setAdapter(adapter);

        // Φόρτωση των δεδομένων
        loadOrders();

        btnDeliverChecked.setOnClickListener(v -> processCheckedOrders());
    }

    /**
     * Builds a fixed two-item list off the main thread, then copies it into orderList on the UI
     * thread, where RecyclerView data and notifyDataSetChanged must be touched. If the fragment is
     * detached by the time the thread runs, getActivity() is null and the data is dropped.
     */
    private void loadOrders() {
        // Mock data για το UI
        new Thread(() -> {
            List<OrderItem> fakeData = new ArrayList<>();
            fakeData.add(new OrderItem("101", "Coca Cola", 2.50));
            fakeData.add(new OrderItem("102", "Burger", 8.00));

            // Update UI thread
            if(getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    orderList.clear();
                    orderList.addAll(fakeData);
                    adapter.notifyDataSetChanged();
                });
            }
        }).start();
    }

    /**
     * One pass collects the checked items and their table numbers, and the HashSet collapses
     * duplicates. Three items checked at table "101" give a set of size one and go on to delivery,
     * while one item at "101" and one at "102" give size two and raise the warning dialog.
     */
    private void processCheckedOrders() {
        // 1. Έλεγχος για επιλέξεις
        HashSet<String> tablesToDeliver = new HashSet<>();
        List<OrderItem> selectedItems = new ArrayList<>();

        for (OrderItem item : orderList) {
            if (item.isSelected()) {
                tablesToDeliver.add(item.getTableNo());
                selectedItems.add(item);
            }
        }

        // No checked rows means a toast and an early return, so performDelivery is never called
        // with an empty list.
        if (selectedItems.isEmpty()) {
            Toast.makeText(getContext(), "Δεν έχετε επιλέξει παραγγελίες.", Toast.LENGTH_SHORT).show();
            return;
        }

        // 2. Έλεγχος αποκλειστικότητας τραπεζιού
        if (tablesToDeliver.size() > 1) {
            new AlertDialog.Builder(getContext())
                    .setTitle("Προσοχή")
                    .setMessage("Έχετε επιλέξει παραπάνω από ένα Τραπέζι.\nΕπιλέξτε είδη από ένα μόνο τραπέζι.")
                    .setPositiveButton("OK", null)
                    .show();
        } else {
            // 3. Εκτέλεση παράδοσης
            performDelivery(selectedItems);
        }
    }

    private void performDelivery(List<OrderItem> items) {
        new Thread(() -> {
            try {
                for (OrderItem item : items) {
                    item.getTableNo();
                }

                // The activity is checked again because the thread can outlive the fragment's
                // attachment. The switch happens only when the host is a MainRetailActivity, but
                // the toast is shown in either case.
                if(getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // Επιστροφή στην MainRetailFragment
                        if (getActivity() instanceof MainRetailActivity) {
                            ((MainRetailActivity) getActivity()).switchToMainRetailFragment();
                        }
                        Toast.makeText(getContext(), "Items Delivered", Toast.LENGTH_SHORT).show();
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    // --- ADAPTER ΓΙΑ ΤΑ RECYCLERVIEW ROWS ---
    static class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

        private List<OrderItem> items;

        OrderAdapter(List<OrderItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            OrderItem item = items.get(position);
            holder.tvTableNo.setText(item.getTableNo());
            holder.tvItemDesc.setText(item.getDescription());
            // Formats with the default locale, so the decimal separator follows the device; for
            // example, 2.5 shows as "2.50 €" or "2,50 €".
            holder.tvPrice.setText(String.format("%.2f €", item.getPrice()));

            // Handle Checkbox Logic
            holder.cbSelect.setOnCheckedChangeListener(null); // Reset listener to avoid glitches
            // The listener is cleared before setChecked because a recycled holder still carries
            // the previous row's listener. Without that, setting the state would write this row's
            // value into the previous item.
            holder.cbSelect.setChecked(item.isSelected());
            holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setSelected(isChecked);
            });

            // Make the whole row clickable to toggle the check
            holder.itemView.setOnClickListener(v -> holder.cbSelect.toggle());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            CheckBox cbSelect;
            TextView tvTableNo, tvItemDesc, tvPrice;

            ViewHolder(View v) {
                super(v);
                cbSelect = v.findViewById(R.id.cbSelect);
                tvTableNo = v.findViewById(R.id.tvTableNo);
                tvItemDesc = v.findViewById(R.id.tvItemDesc);
                tvPrice = v.findViewById(R.id.tvPrice);
            }
        }
    }

    // --- DATA CLASS ---
    public static class OrderItem {
        private String tableNo;
        private String description;
        private double price;
        /**
         * Starts false and changes only through setSelected, which the adapter's checkbox listener
         * calls.
         */
        private boolean isSelected;

        public OrderItem(String tableNo, String description, double price) {
            this.tableNo = tableNo;
            this.description = description;
            this.price = price;
        }

        public String getTableNo() { return tableNo; }
        public String getDescription() { return description; }
        public double getPrice() { return price; }
        public boolean isSelected() { return isSelected; }
        public void setSelected(boolean selected) { isSelected = selected; }
    }
}
