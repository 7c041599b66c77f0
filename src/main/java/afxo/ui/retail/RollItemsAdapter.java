package afxo.ui.retail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gr.afxotec.afxotecretail.R;

import java.util.Locale;

/**
 * Shows the rows of the RollItemsList it owns; callers change that list through getList() and then
 * call notifyDataChanged().
 */
public class RollItemsAdapter extends RecyclerView.Adapter<RollItemsAdapter.ViewHolder> {

    /**
     * Final and created here, so the list lives as long as the adapter; a new adapter starts with
     * an empty roll.
     */
    private final RollItemsList data = new RollItemsList();

    /**
     * Returns the live list, not a copy; changes made through it appear only after
     * notifyDataChanged().
     */
    public RollItemsList getList() { return data; }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_roll_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Παίρνουμε το αντικείμενο (RollItem) από τη λίστα στη θέση 'position'
        RollItem item = data.getElement(position);

        // --- ΣΥΝΔΕΣΗ (BINDING) ---

        // 1. ID
        holder.tvId.setText(String.valueOf(item.getId()));

        // 2. Περιγραφή (Description)
        holder.tvDescr.setText(item.getDescr());

        // 3. Ποσότητα (Quantity) - Format με 2 δεκαδικά
        // Χρήση Locale.US για να διασφαλίσουμε την τελεία (.) ανεξαρτήτως χώρας
        holder.tvQuantity.setText(String.format(Locale.US, "%.2f", item.getQuantity()));

        // 4. Τιμή ανά Μονάδα (Price Per Unit)
        holder.tvPricePerUnit.setText(String.format(Locale.US, "%.2f", item.getPricePerUnit()));

        // 5. Συνολική Τιμή (Total Price)
        holder.tvTotalPrice.setText(String.format(Locale.US, "%.2f", item.getPrice()));
    }

    /**
     * Uses the list's row counter, which must stay in step with its contents, or binding reads
     * past the end.
     */
    @Override
    public int getItemCount() {
        // Επιστρέφει τον αριθμό των στοιχείων
        return data.getRowCount();
    }

    /**
     * Μέθοδος για να ειδοποιήσουμε τον Adapter ότι άλλαξαν τα δεδομένα.
     * Καλείται κυρίως από τα {@link RollItemsFragment} μετά από αλλαγές στη λίστα.
     */
    public void notifyDataChanged() {
        // Αυτή αναγκάζει το RecyclerView να ξαναφτιάξει το UI (να ξαναγεμίσει τις γραμμές)
        notifyDataSetChanged();
    }

    /**
     * ViewHolder: Αποθηκεύει τα references στα TextViews μέσα στη γραμμή
     * για να μη ψάχνει το UI κάθε φορά (βελτίωση ταχύτητας).
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The decimals use Locale.US, so 2.5 shows as "2.50" whatever the device locale.
         */
        TextView tvId, tvDescr, tvQuantity, tvPricePerUnit, tvTotalPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Συσχέτιση με τα IDs του item_roll_row.xml
            tvId = itemView.findViewById(R.id.tvId);
            tvDescr = itemView.findViewById(R.id.tvDescr);
            tvQuantity = itemView.findViewById(R.id.tvQuantity);
            tvPricePerUnit = itemView.findViewById(R.id.tvPricePerUnit);
            tvTotalPrice = itemView.findViewById(R.id.tvTotalPrice);
        }
    }
}
