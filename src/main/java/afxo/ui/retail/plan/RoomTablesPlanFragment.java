/*
 * Shows one room plan as table buttons placed at their coordinates, scaled by a zoom factor. When
 * the view is created, a worker thread runs RetailGlobals.getRoomPlansForLoading(), then on the UI
 * thread the plan for RetailGlobals.propDepartment and the current retail day is looked up in the
 * static TransRoomPlans registry. drawPlan removes and rebuilds every button whenever the plan is
 * shown, zoomed or refreshed. The zoom factor is stored on the plan, so a refresh redraws at the
 * same scale. Tapping a button toggles that table's selection and recolours just that button, and
 * tapping the label opens a menu with refresh and five zoom levels.
 */
package afxo.ui.retail.plan;

import afxo.lib.datatypes.DtHelper;
import afxo.ui.retail.RetailGlobals;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import gr.afxotec.afxotecretail.R;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class RoomTablesPlanFragment extends Fragment {


    private TextView tvPlanLabel;
    private FrameLayout planContainer;
    /**
     * Null until showPlan finds a plan; drawPlan, refreshPlan and magnify do nothing while it is
     * null.
     */
    private RoomPlan currentRoomPlan = null;
    private TransRoomPlans transRoomPlans =  new TransRoomPlans();
    /**
     * Parallel to magnifyOptionsDesc: menu item 100 + i maps back to index i, so both arrays must
     * stay the same length.
     */
    private double[] magnifyOptionsFactor = new double[] {0.5,0.75,1,1.25,1.5 };
    private String[] magnifyOptionsDesc =  new String[] {"50%","75%","100%","125%","150%" };

    public RoomTablesPlanFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_room_plan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvPlanLabel = view.findViewById(R.id.tvPlanLabel);
        planContainer = view.findViewById(R.id.planContainer);

        // Tapping the label opens the refresh / zoom menu
        tvPlanLabel.setOnClickListener(this::showPopupMenu);

        // The day's plans are loaded when the screen opens, and the department's room is shown.
        new Thread(() -> {
            RetailGlobals.getRoomPlansForLoading();
            // Skips drawing if the fragment lost its activity while the worker thread ran.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> showPlan(RetailGlobals.propDepartment));
            }
        }).start();

    }
    public void showPlan(RoomPlan roomPlan)
    {
    	// Stored even when null; the old buttons then stay on screen, but zoom and refresh stop
    	// working.
    	currentRoomPlan = roomPlan;
    	if (currentRoomPlan != null) {
            drawPlan(currentRoomPlan.getMagnifySelectedFactor() );
        }
    }
    
    public void showPlan(String PlanID)
    {
        // Looks up the plan of the current retail day, which starts getExtraHoursOfRetailDay()
        // after midnight; plans are keyed by the day's date.
        Calendar day = Calendar.getInstance();
        // Example: with 4 extra hours at 02:30 on day D, subtracting gives 22:30 on day D-1,
        // truncated to 00:00 of D-1, so early-morning hours still belong to the previous retail
        // day.
        day.add(Calendar.HOUR_OF_DAY, -RetailGlobals.getExtraHoursOfRetailDay());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Date TransDay = day.getTime();

        // The plan must already be registered in TransRoomPlans for that day or nothing is drawn.
        RoomPlan roomPlan = TransRoomPlans.getRoomPlan( RoomPlan.getKey(PlanID, TransDay ) );
        showPlan(roomPlan);
    }

    private void drawPlan(double magnifyFactor) {

        if (currentRoomPlan == null)  return;

        // Without this, each redraw would stack a new set of buttons over the old ones.
        planContainer.removeAllViews(); // Clear previous views

        // Set the label: description, or the date when there is none
        String planLabel =  currentRoomPlan.getTransDescription()  != null ?
                    currentRoomPlan.getTransDescription()  :    DtHelper.dateToString(currentRoomPlan.getTransDay() ,  "dd/MM/yy");

        // Example: factor 1.25 gives "(125%)"; the int cast truncates any fraction.
        planLabel = planLabel + " (" + String.valueOf( (int)(magnifyFactor*100) )  + "%)";
        tvPlanLabel.setText(planLabel);

        TreeMap<String, RoomTable> RoomTablesByXYCoord = currentRoomPlan.getPlanTablesByYXCoord();
        if (RoomTablesByXYCoord != null) {
            // Buttons are added in the map's key order; in a FrameLayout later children draw on
            // top where tables overlap.
            for (Map.Entry<String, RoomTable> entry : RoomTablesByXYCoord.entrySet()) {
                RoomTable table = entry.getValue();
                createTableButton(table, magnifyFactor );
            }
        }


        // Set the container size
        int maxX = (int) (currentRoomPlan.getMaxXCoord() * magnifyFactor);
        int maxY = (int) (currentRoomPlan.getMaxYCoord() * magnifyFactor);

        // Adds 200 px past the farthest table's top-left corner, since buttons extend beyond their
        // coordinates. Example: max X 1000 at factor 0.5 gives 500 + 200 = 700.
        maxX = maxX + 200;
        maxY = maxY + 200;

        // A minimum size lets the enclosing scroll views scroll across the whole plan.
        planContainer.setMinimumWidth(maxX);
        planContainer.setMinimumHeight(maxY);

    }

    private void createTableButton(RoomTable table , double magnifyFactor) {
        Button tableButton = new Button(requireContext());
        tableButton.setText(table.getLabel());
        tableButton.setTextSize(12);

        tableButton.setPadding(0, 0, 0, 0);

        // Selected tables show yellow with black text, whatever their status colours.
        if (table.isSelected()) {
            tableButton.setBackgroundColor(Color.YELLOW);
            tableButton.setTextColor(Color.BLACK);
        } else {
            tableButton.setBackgroundColor(table.getTableBGColor());
            tableButton.setTextColor(table.getTableFColor() );
        }

        // Set up layout params
        int w = (int) (80 * magnifyFactor);
        int h = (int) (60 * magnifyFactor);
        int l = (int) (table.getTableXCoord() * magnifyFactor);
        int t = (int) (table.getTableYCoord() * magnifyFactor);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.leftMargin = l;
        params.topMargin = t;

        tableButton.setLayoutParams(params);
        // Toggle the selection on Click
        tableButton.setOnClickListener(v -> {
            table.setSelected(!table.isSelected());
            if (table.isSelected()) {
                tableButton.setBackgroundColor(Color.YELLOW);
                tableButton.setTextColor(Color.BLACK);
            } else {
                tableButton.setBackgroundColor(table.getTableBGColor());
                tableButton.setTextColor(table.getTableFColor() );
            }
            handleTableClick(table);
        });
        planContainer.addView(tableButton);
    }

    private void handleTableClick(RoomTable table) {
        Toast.makeText(getContext(), "Selected: " + table.getTableID() , Toast.LENGTH_SHORT).show();
    }

    private void showPopupMenu(View v)
    {
        PopupMenu popupMenu = new PopupMenu(requireContext(), v);
        // Refresh is item 1 in group 0; the zoom items are group 1 with ids 100 to 104.
        popupMenu.getMenu().add(0, 1, 0, "Ανανέωση");

        for (int i=0; i<magnifyOptionsDesc.length; i++) {
            popupMenu.getMenu().add(1, 100 + i, i,"Zoom " + magnifyOptionsDesc[i]  );
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                refreshPlan();
                return true;
            }
            // Zoom items are matched by group, so refresh never reaches the index step; i then
            // falls in 0 to 4.
            if (item.getGroupId() == 1) {
                int i = item.getItemId() - 100;
                double newMagnifyFactor = magnifyOptionsFactor[i];
                magnify(newMagnifyFactor);
                return true;
            }
            return false;
        });

        popupMenu.show();
    }

    public void refreshPlan()
    {

        if ( currentRoomPlan !=null ) {

            // The database reload runs off the UI thread. On SQLException the trace is printed and
            // no redraw or toast follows.
            new Thread(() -> {

                try {
                    PlanDBConnection.refreshRoomTablePlan(currentRoomPlan);

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            // Redraws at the zoom factor stored on the plan, so a refresh keeps
                            // the current zoom.
                            drawPlan(currentRoomPlan.getMagnifySelectedFactor() );
                            Toast.makeText(getContext(), "Plan Refreshed", Toast.LENGTH_SHORT).show();
                        });
                    }

                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }).start();

        }
    }

    public void magnify(double magnifyFactor) {
        if (currentRoomPlan != null) {
            // Saved on the plan so a later refresh or showPlan redraws at this zoom.
            currentRoomPlan.setMagnifySelectedFactor(magnifyFactor);
            drawPlan(magnifyFactor);
        }
    }

    /**
     * Scrolls so the rect's left/top corner is at the view's origin. Expects planContainer inside
     * a ScrollView inside a HorizontalScrollView; with any other parent nothing happens. The
     * vertical scroll goes to the inner view and the horizontal scroll to the outer one.
     */
    public void resetViewPosition(Rect viewPosition ) {
         if ( viewPosition != null ) {
            View parent = (View) planContainer.getParent();
            if (parent instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) parent;
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) scrollView.getParent();
                int x = viewPosition.left;
                int y = viewPosition.top;
                scrollView.smoothScrollTo(0, y);
                horizontalScrollView.smoothScrollTo(x, 0);
            }
        }
    }

}
