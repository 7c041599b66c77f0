/*
 * Dialog that lets the user pick a department and reloads the POS items for it. When the view is
 * created, the departments are requested asynchronously from RetailDBStatements. The callback
 * fills two lists in step, names for the spinner and ids, so spinner position i matches
 * deptIds.get(i). OK stores the chosen id in RetailGlobals.propDepartment and starts a background
 * reload of the item list. When the activity is still there, it then refreshes the items panel on
 * the UI thread. Cancel only dismisses.
 */
package afxo.ui.retail;

import afxo.ui.retail.model.PosDepartment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import gr.afxotec.afxotecretail.R;

import java.util.ArrayList;
import java.util.List;

public class OptionsDialogFragment extends DialogFragment {

    public static final String TAG = "OptionsDialogFragment";

    private Spinner spinnerDepartment;
    private Button btnOk, btnCancel;

    // Data storage
    private List<String> deptNames = new ArrayList<>();
    /**
     * Kept in the same order as deptNames, so a spinner position is also an index into this list.
     */
    private List<String> deptIds = new ArrayList<>();

    /**
     * Holds the departments from the latest callback, and the two string lists are rebuilt from
     * it.
     */
    private List<PosDepartment> posDepartmentList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_options, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        spinnerDepartment = view.findViewById(R.id.spinnerDepartment);
        btnOk = view.findViewById(R.id.btnOk);
        btnCancel = view.findViewById(R.id.btnCancel);

       // Starts the asynchronous load before the buttons get listeners. If OK is pressed before
       // the callback sets an adapter, the spinner reports no selection and the dialog just
       // closes.
       loadDepartments();

        btnOk.setOnClickListener(v -> applyChangesAndClose());
        btnCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Size the dialog to wrap its content
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = WindowManager.LayoutParams.WRAP_CONTENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    private void loadDepartments() {
        RetailDBStatements.getDepartments(new RetailDBStatements.OnDepartmentsLoadedListener() {
            @Override
            public void onDepartmentsLoaded(List<PosDepartment> departmentsList) {
                // Clearing before adding makes a repeated callback replace the lists instead of
                // appending duplicates.
                posDepartmentList.clear();
                posDepartmentList.addAll(departmentsList);

                deptNames.clear();
                deptIds.clear();

                for (PosDepartment dept : posDepartmentList) {
                    deptNames.add(dept.getDescription());
                    // Turns the numeric id into a string, for example 3 becomes "3", because
                    // propDepartment and the reload take a string id.
                    deptIds.add(String.valueOf(dept.getDeptId()));
                }
                // A dialog dismissed before the departments arrived has no context left to show them.
                if (getContext() == null) return;
                ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                        android.R.layout.simple_spinner_item, deptNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerDepartment.setAdapter(adapter);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                if (getContext() == null) return;
                Toast.makeText(getContext(), "Error loading departments: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void applyChangesAndClose() {

        // Department
        int selectedIndex = spinnerDepartment.getSelectedItemPosition();
        // A negative position, as for an empty or unset spinner, would make deptIds.get throw, so
        // the dialog closes without changing anything.
        if (selectedIndex < 0) {
            dismiss();
            return;
        }
        String deptId = deptIds.get(selectedIndex);
        // Set before the reload starts, so that PosItemsFragment.loadCategories, reached through
        // refreshUI, asks the server for this department's categories.
        RetailGlobals.propDepartment = deptId;

        // The reload runs off the UI thread. The refresh is posted back to the UI thread, and only
        // if the activity still exists; this dialog is usually gone by then.
        new Thread(() -> {
            try {
                // Reload items for the selected department
                RetailGlobals.getDBConn().loadPosItemsList(RetailGlobals.getPosItemsPanel().getList(), deptId);

                if (RetailGlobals.mainRetailActivity != null) {
                    RetailGlobals.mainRetailActivity.runOnUiThread(() -> {
                        if (RetailGlobals.getPosItemsPanel() != null) {
                            RetailGlobals.getPosItemsPanel().refreshUI();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure of the reload or of posting the refresh is reported as a message,
                // and the department choice stays stored.
                RetailGlobals.showMessage(e.getMessage());
            }
        }).start();

        // Closes right away without waiting for the reload thread.
        dismiss();
    }
}
