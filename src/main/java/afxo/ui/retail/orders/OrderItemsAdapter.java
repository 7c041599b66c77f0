/*
 * Binds the rows of a shared OrderItemList to RecyclerView rows inflated from
 * item_order_table_row, with one text field per column plus a delivered checkbox. The adapter
 * reads the list it was given on every bind and count, so callers change that same instance and
 * then notify. The checkbox writes straight back into the OrderItem that its row shows.
 */
package afxo.ui.retail.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gr.afxotec.afxotecretail.R;

import java.util.Locale;

public class OrderItemsAdapter extends RecyclerView.Adapter<OrderItemsAdapter.ViewHolder> {

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvOrderId, tvUser, tvTime, tvTable,
                 tvDescription, tvQuantity, tvAmount, tvStatus;

        CheckBox cbDelivered;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOrderId = itemView.findViewById(R.id.tvOrderId);
            tvUser = itemView.findViewById(R.id.tvUser);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTable = itemView.findViewById(R.id.tvTable);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvQuantity = itemView.findViewById(R.id.tvQuantity);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            cbDelivered = itemView.findViewById(R.id.cbDelivered);
        }
    }

    private final OrderItemList data;

    public OrderItemsAdapter(OrderItemList data) {
        this.data = data;
    }

    public OrderItemList getList() {
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_table_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderItem item = data.getElement(position);

        holder.tvOrderId.setText(String.valueOf(item.getOrderId()));
        holder.tvUser.setText(item.getUserId());
        holder.tvTime.setText(String.valueOf(item.getTimePassed()) + " min");
        holder.tvTable.setText(item.getTableNo());
        holder.tvDescription.setText(item.getCitemDescription());
        // Locale.US keeps a dot as the decimal separator: quantity 2.5 shows "2.50" and amount 12
        // shows "12.00 €".
        holder.tvQuantity.setText(String.format(Locale.US,"%.2f", item.getQuantity()));
        holder.tvAmount.setText(String.format(Locale.US,"%.2f €", item.getAmount()));
        holder.tvStatus.setText(item.getItemStatus());
        // Clearing the old listener first stops a recycled row's previous listener from writing
        // this item's checked state into the item that row showed before.
        holder.cbDelivered.setOnCheckedChangeListener(null);
        holder.cbDelivered.setChecked(item.getDelivered());

        holder.cbDelivered.setOnCheckedChangeListener((btn, isChecked) -> item.setDelivered(isChecked));

    }

    @Override
    public int getItemCount() {
        return data.getRowCount();
    }

    /**
     * Forwards to notifyDataSetChanged, which redraws every row.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
