/*
 * Signs in before each test, then opens the room plan, the tables view and the orders screen from
 * the menu. It checks what they draw against rows reached through PlanDBConnection and
 * OrderDBConnection. Helpers find a table button by its label, read its background colour, pick a
 * plan popup item by id, and compute the retail day that the plan's date follows. Rows are changed
 * directly in the database between steps to show that the refresh actions reload them. The last
 * test works on a RoomPlan object with no screen.
 */
package afxo.ui.retail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import afxo.ui.retail.orders.OrderDBConnection;
import afxo.ui.retail.orders.OrderItemList;
import afxo.ui.retail.plan.PlanDBConnection;
import afxo.ui.retail.plan.RoomPlan;
import afxo.ui.retail.plan.RoomTable;

import gr.afxotec.afxotecretail.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Calendar;

/** The room plan and the orders screen, on the database stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PlanAndOrdersTest {

    private MainRetailActivity main;

    @Before
    public void signIn() throws Exception {
        Shop.open();
        main = Shop.signIn("101", "1234");
    }

    /**
     * Scans planContainer's children for a button with that label, returning null while the
     * container or the button is not there yet.
     */
    private Button table(String label) {
        return Shop.waitFor(() -> {
            FrameLayout plan = main.findViewById(R.id.planContainer);
            for (int i = 0; plan != null && i < plan.getChildCount(); i++) {
                View v = plan.getChildAt(i);
                if (v instanceof Button && label.equals(((Button) v).getText().toString())) return (Button) v;
            }
            return null;
        });
    }

    private static int background(Button b) {
        // Assumes the table's background is a plain ColorDrawable.
        return ((ColorDrawable) b.getBackground()).getColor();
    }

    private void planMenu(int itemId) {
        // The plan's popup opens on a tap of its label, and the popup's listener is then called
        // directly with the item of that id.
        main.findViewById(R.id.tvPlanLabel).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    /**
     * The retail day starts at 06:00: six hours are taken off before truncating to midnight. So at
     * 03:00 on the 10th the day is the 9th, and at 07:00 it is the 10th.
     */
    private static Calendar retailDay() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.HOUR_OF_DAY, -6);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    @Test
    public void theDaysPlanShowsEachTableAtItsPlaceInItsStatusColours() {
        shadowOf(main).clickMenuItem(R.id.action_room_plan);
        Button two = table("2");
        assertEquals(Color.rgb(178, 34, 34), background(two));
        assertEquals(Color.WHITE, two.getCurrentTextColor());
        assertEquals(Color.rgb(144, 238, 144), background(table("4")));
        // At 100% table 2 sits at a left margin of 160 and a top margin of 40.
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) two.getLayoutParams();
        assertEquals(160, place.leftMargin);
        assertEquals(40, place.topMargin);
        // The label shows the retail day as dd/MM/yy followed by the percentage.
        String day = new java.text.SimpleDateFormat("dd/MM/yy").format(retailDay().getTime());
        assertEquals(day + " (100%)", ((TextView) main.findViewById(R.id.tvPlanLabel)).getText().toString());
    }

    @Test
    public void refreshShowsAChangedStatusAndZoomScalesThePlacesAndSizes() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_tables);
        assertEquals(Color.rgb(255, 165, 0), background(table("3")));
        // A status row for table 3 on the retail day is written straight to the database. After
        // menu item 1 the plan turns that table from orange to light green.
        PlanDBConnection.insertTableTrans(retailDay().getTime(), 3, PlanDBConnection.getRoomTableStatus("1"));
        planMenu(1);
        Shop.waitFor(() -> background(table("3")) == Color.rgb(144, 238, 144));
        // After menu item 104, table 3 is placed at 420 and 60 and sized 120 by 90.
        planMenu(104);
        Button three = table("3");
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) three.getLayoutParams();
        assertEquals(420, place.leftMargin);
        assertEquals(60, place.topMargin);
        assertEquals(120, place.width);
        assertEquals(90, place.height);
    }

    private RecyclerView orders() {
        return Shop.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.recyclerViewOrders);
            // Waits until the adapter has three orders and all three rows are laid out, because
            // getChildAt reaches only rows that exist as child views.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3 ? list : null;
        });
    }

    private static String status(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvStatus)).getText().toString();
    }

    @Test
    public void checkedOrderItemsAreDeliveredAndRefreshReloads() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_orders);
        RecyclerView list = orders();
        assertEquals("Μουσακάς", ((TextView) list.getChildAt(0).findViewById(R.id.tvDescription)).getText().toString());
        assertEquals("ORDERED", status(list, 0));
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cbDelivered)).setChecked(true);
        ((CheckBox) list.getChildAt(2).findViewById(R.id.cbDelivered)).setChecked(true);
        main.findViewById(R.id.btnCheck).performClick();
        Shop.waitFor(() -> "DELIVERED".equals(status(orders(), 0)) && "DELIVERED".equals(status(orders(), 2)));
        assertEquals("ORDERED", status(orders(), 1));
        // Another screen delivers the last one; Refresh shows it.
        new OrderDBConnection(RetailGlobals.getDBConn().getJdbcConnection()).orderItemDelivered(9002, 102);
        // Refresh reloads from the database, picking up the delivery written directly above.
        main.findViewById(R.id.btnRefresh).performClick();
        Shop.waitFor(() -> "DELIVERED".equals(status(orders(), 1)));
        // The orders' own reader, which the screen does not call.
        OrderItemList read = new OrderItemList();
        new OrderDBConnection(RetailGlobals.getDBConn().getJdbcConnection()).loadOrders(read);
        assertEquals(3, read.getRowCount());
        assertEquals("2", read.getElement(2).getTenderId());
        // Order status is kept apart from item status: the third row was delivered, yet its order
        // still reads OPEN.
        assertEquals("OPEN", read.getElement(2).getOrderStatus());
    }

    @Test
    public void deselectingAllTablesClearsEverySelection() {
        RoomPlan plan = new RoomPlan("1", retailDay().getTime());
        RoomTable two = plan.addTable("2", 1, 1, null);
        RoomTable three = plan.addTable("3", 2, 1, null);
        plan.selectTable("2");
        plan.selectTable("3");
        // Table 3 is deselected and then selected again, so the final call has to clear a
        // reselected table as well as table 2.
        plan.deselectTable("3");
        plan.selectTable("3");
        plan.deselectSelectedTables();
        assertFalse(two.isSelected() || three.isSelected());
        assertTrue(plan.getSelectedTables().isEmpty());
    }
}
