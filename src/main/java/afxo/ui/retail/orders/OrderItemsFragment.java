/*
 * Shows order items in a list and lets the user tick delivered items, send them and reload.
 * Opening the view builds the adapter over one shared list. It then fetches a JDBC connection on a
 * worker thread and hands it to setDBConnection on the UI thread, which wraps the connection and
 * starts the first load. Every database call runs on a new worker thread, and results are copied
 * into the shared list only on the UI thread before the adapter is notified. Both buttons do
 * nothing until the connection is set.
 */
package afxo.ui.retail.orders;

import afxo.ui.retail.RetailGlobals;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gr.afxotec.afxotecretail.R;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

public class OrderItemsFragment extends Fragment {

    private OrderDBConnection orderDBConnection;

    private RecyclerView recyclerView;
    private Button btnCheck, btnRefresh;

    /**
     * The one list instance the adapter holds; it is refilled in place and never replaced.
     */
    private OrderItemList data = new OrderItemList();
    private OrderItemsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_order_items, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerViewOrders);
        btnCheck = view.findViewById(R.id.btnCheck);
        btnRefresh = view.findViewById(R.id.btnRefresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new OrderItemsAdapter(data);
        recyclerView.setAdapter(adapter);

        btnCheck.setOnClickListener(v -> checkedOrdersAction());
        btnRefresh.setOnClickListener(v -> refreshData());

        // The screen gets its database connection when it opens.
        new Thread(() -> {
            try {
                Connection c = RetailGlobals.getDBConn().getJdbcConnection();
                // Skipped if the fragment is no longer attached to an activity, in which case the
                // connection is never wrapped.
                if (getActivity() != null) getActivity().runOnUiThread(() -> setDBConnection(c));
            } catch (SQLException e) {
                RetailGlobals.showMessage("DB Connection Error: " + e.getMessage());
            }
        }).start();

    }

    /**
     * Marks the checked items delivered by the signed-in user, then reloads the list.
     */
    public void checkedOrdersAction() {
        if (orderDBConnection == null) return;
        new Thread(() -> {
            try {
                // The first failing call ends the loop, so items after it are not sent, but the
                // list is still reloaded below.
                for (Object element : data.getAllElements()) {
                    OrderItem item = (OrderItem) element;
                    if (item.getDelivered()) {
                        // The signed-in user id is held as a string and parsed on every call; a
                        // non-numeric id ends the loop with NumberFormatException.
                        orderDBConnection.orderItemDelivered(item.getOrderItemId(), Integer.parseInt(RetailGlobals.getUserId()));
                    }
                }
            } catch (SQLException | NumberFormatException e) {
                RetailGlobals.showMessage(e.getMessage());
            }
            refreshData();
        }).start();
    }

    public OrderDBConnection getOrderDBConnection() {
        return orderDBConnection;
    }

    public OrderItemList getOrderItemList() {
        return data;
    }

    public void refreshData() {

        if (orderDBConnection == null) return;

        new Thread(() -> {

            // Runs the query off the UI thread and returns a new list, which may be partial if the
            // query failed.
            OrderItemList freshData = orderDBConnection.getOrderItemsList();

            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> reloadData(freshData));
            }

        }).start();

    }

    private void reloadData(OrderItemList newData) {
        // Copies into the existing list instead of assigning newData, because the adapter keeps
        // its own reference to this instance.
        data.clearList();

        ArrayList list = newData.getAllElements();
        for (int i = 0; i < list.size(); i++) {
            OrderItem item = (OrderItem) list.get(i);
            data.addElement(item);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setDBConnection(Connection c) {
        try {
            orderDBConnection = new OrderDBConnection(c);
            refreshData();
        } catch (SQLException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "DB Connection Error", Toast.LENGTH_SHORT).show();
        }
    }
}
