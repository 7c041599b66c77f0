package afxo.ui.retail;

import afxo.lib.io.EpsonPrinter;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import gr.afxotec.afxotecretail.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Android DialogFragment with the user options: closing and printing a table,
 * the tender selection and the daily X reports.
 * The table number and the tender selection are also kept in local fields,
 * so that they survive the view being destroyed and recreated.
 */
public class UserOptionsFragment extends DialogFragment {

    //========================================================================================
    //  UI components
    private EditText etTableNo;
    private Spinner  tenderCombo;
    private Button   printTableBut;
    private Button   closeTableBut;

    //========================================================================================
    //  Saved state - kept in synch with the view to survive its recreation
    private String tableNoValue = "";
    private int    tenderSelectionIndex = 0;


    //========================================================================================
    //  Fragment lifecycle
    //========================================================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_options, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //  Connect view components
        etTableNo     = view.findViewById(R.id.tableNo);
        tenderCombo   = view.findViewById(R.id.tenderCombo);
        printTableBut = view.findViewById(R.id.printTableBut);
        closeTableBut = view.findViewById(R.id.closeTableBut);

        //  Initialize the table tenders combo box
        loadTenders();

        //  Restore the visual state from the local state class variables
        if (etTableNo != null) {
            etTableNo.setText(tableNoValue);
        }
        if (tenderCombo != null) {
            // The adapter at this point holds only the one placeholder item, so a saved index
            // above zero points past its end.
            tenderCombo.setSelection(tenderSelectionIndex);
        }

        closeTableBut.setOnClickListener((v) -> handleCloseTable());
        printTableBut.setOnClickListener((v) -> handlePrintTable());
    }

    @Override
    public void onDestroyView() {
        //  Read the view values back into the local state class variables before the
        //  view is destroyed
        if (etTableNo != null) {
            // Without this copy the typed table number would be lost when the view is recreated,
            // because onViewCreated restores from tableNoValue.
            tableNoValue = etTableNo.getText().toString();
        }
        if (tenderCombo != null) {
            // The selection index is taken before super.onDestroyView, while the spinner still
            // holds its adapter and position.
            tenderSelectionIndex = tenderCombo.getSelectedItemPosition();
        }
        super.onDestroyView();
    }

    //========================================================================================
    //  Tender Combo initialization - called by onViewCreated
    //========================================================================================
    //  Sets a placeholder item in the combo box and starts the (empty) background loading thread
    private void loadTenders() {

        //  Placeholder item
        List<String> placeholder = new ArrayList<>();
            placeholder.add("Waiters Loading...");

        ArrayAdapter<String> tendersAdapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_spinner_item,
            placeholder);
            tendersAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            tenderCombo.setAdapter(tendersAdapter);

        // This thread has an empty body, so the placeholder item stays the only entry in the combo
        // box.
        Thread t = new Thread(() -> {
        });
            t.start();
    }

    //========================================================================================
    //  Button handlers
    //========================================================================================
    //  Close the table in the database
    private void handleCloseTable() {

        String tableNo  = getTableNo();
        if (tableNo == null) {
            RetailGlobals.showMessage("\u0394\u03b5\u03bd \u03ad\u03c7\u03b5\u03c4\u03b5 \u03b4\u03ce\u03c3\u03b5\u03b9 \u03b1\u03c1\u03b9\u03b8\u03bc\u03cc \u03c4\u03c1\u03b1\u03c0\u03b5\u03b6\u03b9\u03bf\u03cd!");  //  "Δεν έχετε δώσει αριθμό τραπεζιού!"
            return;
        }

        Thread t = new Thread(() -> {
            try {

                //  Close the table's receipts
                RetailGlobals.getDBConn().TableClose(RetailGlobals.getUserPosId(), tableNo);

                //  Display a dialog to the user
                Activity activity = getActivity();
                if (activity != null) {
                    // Dialog building and initValues touch views, so they are posted to the UI
                    // thread; if the fragment was detached before the close ended, the table is
                    // still closed but no dialog is shown.
                    activity.runOnUiThread(() -> {

                        new AlertDialog.Builder(activity)
                            .setTitle("\u039A\u03BB\u03B5\u03AF\u03C3\u03B9\u03BC\u03BF \u03A4\u03C1\u03B1\u03C0\u03B5\u03B6\u03B9\u03BF\u03CD")         //  "Κλείσιμο Τραπεζιού"
                            .setMessage("\u03A4\u03BF \u03C4\u03C1\u03B1\u03C0\u03AD\u03B6\u03B9" + " " + tableNo + " " + "\u03AD\u03BA\u03BB\u03B5\u03B9\u03C3\u03B5.")   //  "Το τραπέζι <No> έκλεισε."
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("OK", null)
                            .show();

                        //  Clear the UI (the table is closed now)
                        initValues();
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Called from the worker thread; the fields are not cleared here, so the table
                // number stays for a retry.
                RetailGlobals.showMessage(e.getMessage());
            }

        });
        t.start();
    }

    //  Print the table's receipts to the epson printer
    private void handlePrintTable() {

        String tableNo = getTableNo();
        if (tableNo == null) {
            RetailGlobals.showMessage("\u0394\u03b5\u03bd \u03ad\u03c7\u03b5\u03c4\u03b5 \u03b4\u03ce\u03c3\u03b5\u03b9 \u03b1\u03c1\u03b9\u03b8\u03bc\u03cc \u03c4\u03c1\u03b1\u03c0\u03b5\u03b6\u03b9\u03bf\u03cd!");  //  "Δεν έχετε δώσει αριθμό τραπεζιού!"
            return;
        }

        //  Check the global static printing port
        if (RetailGlobals.epsonPort == null) {
            RetailGlobals.showMessage("\u0394\u03b5\u03bd \u03ad\u03c7\u03b5\u03b9 \u03bf\u03c1\u03b9\u03c3\u03c4\u03b5\u03af \u03b7 \u0398\u03cd\u03c1\u03b1 \u03c4\u03bf\u03c5 \u03b5\u03ba\u03c4\u03c5\u03c0\u03c9\u03c4\u03ae \u03c3\u03c4\u03b9\u03c2 \u03a0\u03b1\u03c1\u03b1\u03bc\u03ad\u03c4\u03c1\u03bf\u03c5\u03c2!");  //  "Δεν έχει οριστεί η Θύρα του εκτυπωτή στις Παραμέτρους!"
            return;
        }

        Thread t = new Thread(() -> {
            try {
                //  If nothing pending/opened - throw exception
                if (RetailGlobals.getDBConn().getTableTotal(RetailGlobals.getUserPosId(), tableNo) == 0.0) {
                    throw new Exception("\u0394\u03b5\u03bd \u03c5\u03c0\u03ac\u03c1\u03c7\u03b5\u03b9 \u03b5\u03ba\u03ba\u03c1\u03b5\u03bc\u03cc\u03c4\u03b7\u03c4\u03b1 \u03b3\u03b9\u03b1 \u03c4\u03bf \u03c4\u03c1\u03b1\u03c0\u03ad\u03b6\u03b9 " + tableNo);
                }

                //  Get the printer and connect to it
                EpsonPrinter epson = RetailGlobals.getOxygenPrinter().getEpson();
                // Connects on the port from getPrinterPort, although the check above was made on
                // epsonPort.
                epson.connect(RetailGlobals.getPrinterPort());

                //  Print the header text of the table sale
                epson.printText(RetailGlobals.getTablePurchaseHeaderText());

                //  Print date-time
                epson.printLine(RetailGlobals.getDBConn().getTimestamp());

                //  Print the table number
                epson.printLine("\u03a4\u03a1\u0391\u03a0\u0395\u0396\u0399:" + tableNo);   //  "ΤΡΑΠΕΖΙ:"

                List<JSONObject>   receipts = RetailGlobals.getDBConn().getTableReceiptsResultSet(RetailGlobals.getUserPosId(), tableNo);

                ////========================= DB RESULT SET PRINTING LOOP =====================================================================
                //  The last receipt to get its TOTAL_SUM
                String lastTotalStr = "";

                //  Loop over the table's receipts
                for (JSONObject receipt : receipts) {

                    //  Loop over the receipt's items
                    for (JSONObject row : RetailGlobals.getDBConn().getTableReceiptItemsResultSet(tableNo,(int)receipt.optLong("SERV_ID"))) {

                        //  Print the item's detail
                        epson.print(row.optString("TO_STRING"));
                        epson.printChar(EpsonPrinter.EURO_SIGN);
                        epson.printEmptyLine();
                    }

                    //  Print the new customer separating line
                    epson.printSeparatorLine();

                    //  Print its SUM
                    epson.print(receipt.optString("TO_STRING_SUM"));
                    epson.printChar(EpsonPrinter.EURO_SIGN);

                    //  Let empty lines for the next visitor
                    epson.printEmptyLine();
                    epson.printEmptyLine();
                    epson.printEmptyLine();

                    //  Set the TOTAL_SUM
                    lastTotalStr = receipt.optString("TOTAL_SUM");
                }
                //////////////////////// END OF DB RESULT SET PRINTING LOOP //////////////////////////////

                //  Print total
                epson.printSeparatorLine();
                epson.print(lastTotalStr);
                epson.printChar(EpsonPrinter.EURO_SIGN);
                epson.printEmptyLine();
                epson.printEmptyLine();

                epson.printText(RetailGlobals.getTablePurchaseFooterText());

                // The printer connection is not closed after the cut, unlike in the X report
                // methods.
                epson.cutPaper();

            } catch (Exception e) {
                e.printStackTrace();
                RetailGlobals.showMessage(e.getMessage());
            } finally {
                if (getActivity() != null) {
                    // Runs in finally, so the table number is cleared after a failed print as
                    // well, and the user has to enter it again to retry.
                    getActivity().runOnUiThread(this::initValues);
                }
            }
        });
        t.start();
    }

    //========================================================================================
    //  User inputs access from the current view
    //========================================================================================
    //  The closing table number from view OR, if the view is not yet created, the saved value
    public String getTableNo() {
        if (etTableNo != null) {
            // The view value is trimmed and written back into the saved state, so a later read
            // without a view returns the same trimmed text.
            tableNoValue = etTableNo.getText().toString().trim();
        }
        // A blank or whitespace-only entry counts as no table, so callers must test for null
        // rather than for an empty string.
        return tableNoValue.isEmpty() ? null : tableNoValue;
    }

    //  Sets the table number (saved value and view if it already exists)
    public void setTableNo(String tableNo) {
        tableNoValue = tableNo;
        if (etTableNo != null) {
            etTableNo.setText(tableNo);
        }
    }

    //  The selected tender from the combo box, or "" if the view does not exist
    public String getTender() {
        if (tenderCombo != null) {
            tenderSelectionIndex = tenderCombo.getSelectedItemPosition();
            Object selected = tenderCombo.getSelectedItem();
            // Returns the placeholder text while it is the only item, since the loader never
            // replaces it.
            return selected != null ? selected.toString() : "";
        }
        return "";
    }

    //========================================================================================
    //  Class Views cleanup
    //========================================================================================
    public void initValues() {

        //  Clear the local class variables (even if the view does not exist)
        tableNoValue = "";
        // Index 0 matches the first combo item that the view is set to below, so saved state and
        // view agree after a clear.
        tenderSelectionIndex = 0;

        //  Clear the table order data fields
        if (etTableNo != null) {
            etTableNo.setText("");
        }

        //  Set the first tender as selected
        if (tenderCombo != null && tenderCombo.getAdapter() != null) {
            // setSelection(0) on an empty adapter is skipped.
            if (tenderCombo.getAdapter().getCount() > 0) {
                tenderCombo.setSelection(0);
            }
        }
    }

    //========================================================================================
    //  Daily X reports - printed on a background thread
    //========================================================================================
    public void printXReport() {
        //  Fetch the data and print
        Thread t = new Thread(() -> {

            EpsonPrinter epson=null;

            try {
                //  A new connection with the printer always needed
                epson = new EpsonPrinter(RetailGlobals.epsonPort);

                epson.connect(RetailGlobals.epsonPort);

                //  Get the X report lines
                List<JSONObject> lines = RetailGlobals.getDBConn().getXReportResultSet();

                //  Print separating line
                epson.setSeparatorChar('*');
                epson.printSeparatorLine();

                //  Date-time, point of sale and TITLE
                epson.printLine(RetailGlobals.getDBConn().getTimestamp());
                epson.printLine("          \u03a3\u0397\u039c\u0395\u0399\u039f \u03a0\u03a9\u039b\u0397\u03a3\u0397\u03a3:  " + RetailGlobals.getUserPosId());   //  "ΣΗΜΕΙΟ ΠΩΛΗΣΗΣ:"
                epson.printLine("   \u0391\u039d\u0391\u039b\u03a5\u03a3\u0397 \u0397\u039c\u0395\u03a1\u0397\u03a3\u0399\u03a9\u039d \u03a3\u03a5\u039d\u0391\u039b\u039b\u0391\u0393\u03a9\u039d (\u03a7)");   //  "ΑΝΑΛΥΣΗ ΗΜΕΡΗΣΙΩΝ ΣΥΝΑΛΛΑΓΩΝ (Χ)"

                //  Print separating line
                epson.printSeparatorLine();
                epson.printEmptyLine();
                epson.printEmptyLine();

                // Starts as "1" so that a first category other than "1" prints the category gap
                // before the first line.
                String oldCategoryFullName = "1";
                String newCategoryFullName = "" ;

                //  Print each one of the received lines
                for (JSONObject line : lines) {

                    //  The category of the line
                    newCategoryFullName = line.optString("categoryField");

                    //  Skip a few lines in case a new category starts
                    if (!oldCategoryFullName.equals(newCategoryFullName)) {
                        epson.printEmptyLine();
                        epson.printEmptyLine();
                        oldCategoryFullName = newCategoryFullName;
                    }

                    //  Print the line's text
                    epson.printLine(line.optString("text"));
                }

                //  Let an empty line before cutting
                epson.printEmptyLine();

                //  Cut Paper
                epson.cutPaper();

                //  Close connection
                epson.closeConnection();


            }catch (Exception e) {

                RetailGlobals.showMessage("\u0395\u03bc\u03c6\u03b1\u03bd\u03af\u03c3\u03c4\u03b7\u03ba\u03b5 \u03c0\u03c1\u03cc\u03b2\u03bb\u03b7\u03bc\u03b1 \u03c3\u03c4\u03b7 \u03b4\u03b9\u03b1\u03b4\u03b9\u03ba\u03b1\u03c3\u03af\u03b1 \u03b5\u03ba\u03c4\u03cd\u03c0\u03c9\u03c3\u03b7\u03c2 \u03c4\u03bf\u03c5 X \u0397\u03bc\u03ad\u03c1\u03b1\u03c2.");   //  "Εμφανίστηκε πρόβλημα στη διαδικασία εκτύπωσης του X Ημέρας."
                e.printStackTrace();
                //  Disconnect if problem
                if(epson != null) epson.closeConnection();
            }
        });

        //  Start it
        t.start();
    }

    public void printTendersDailyX() {
        //  Fetch the data and print
        Thread t = new Thread(() -> {

            EpsonPrinter epson=null;

            try {
                //  A new connection with the printer always needed
                epson = new EpsonPrinter(RetailGlobals.epsonPort);

                epson.connect(RetailGlobals.epsonPort);

                //  Get the payments of tenders
                List<JSONObject> lines = RetailGlobals.getDBConn().getTendersXResultSet();

                //  Print separating line
                epson.setSeparatorChar('*');
                epson.printSeparatorLine();

                //  Date-time and point of sale
                epson.printLine(RetailGlobals.getDBConn().getTimestamp());
                epson.printLine("          \u03a3\u0397\u039c\u0395\u0399\u039f \u03a0\u03a9\u039b\u0397\u03a3\u0397\u03a3:  " + RetailGlobals.getUserPosId());   //  "ΣΗΜΕΙΟ ΠΩΛΗΣΗΣ:"

                //  Print separating line
                epson.printSeparatorLine();
                epson.printEmptyLine();
                epson.printEmptyLine();

                //  Print the column headers
                epson.printLine("\u03a3\u0395\u03a1\u0392\u0399\u03a4\u039f\u03a1\u039f\u03a3     \u0391\u03a0\u039f\u0394\u0395\u0399\u039e\u0395\u0399\u03a3          \u03a0\u039f\u03a3\u039f");   //  "ΣΕΡΒΙΤΟΡΟΣ     ΑΠΟΔΕΙΞΕΙΣ          ΠΟΣΟ"

                //  Print a dashed separating line
                epson.setSeparatorChar('-');
                epson.printSeparatorLine();

                // The total is summed here from AMOUNT rather than read from the result set; a
                // missing or non-numeric AMOUNT adds 0.
                double totalDouble=0;

                //  Print each one of the received lines
                for (JSONObject line : lines) {

                    //  Add the summary amounts of the day
                    totalDouble += line.optDouble("AMOUNT", 0);

                    //  Print the tender's line
                    epson.printLine(line.optString("TO_STRING"));
                }

                //  Print the total of the day
                epson.printSeparatorLine();
                // Formatted with two decimals in the default locale, e.g. 12.5 + 7.255 prints as
                // 19.76 or 19,76 depending on the device.
                epson.printLine("\u03a3\u03a5\u039d\u039f\u039b\u039f: " + String.format("%.2f", totalDouble));   //  "ΣΥΝΟΛΟ: "
                epson.printEmptyLine();

                //  Cut Paper
                epson.cutPaper();

                //  Close connection
                epson.closeConnection();

            }catch (Exception e) {

                RetailGlobals.showMessage("\u0395\u03bc\u03c6\u03b1\u03bd\u03af\u03c3\u03c4\u03b7\u03ba\u03b5 \u03c0\u03c1\u03cc\u03b2\u03bb\u03b7\u03bc\u03b1 \u03c3\u03c4\u03b7 \u03b4\u03b9\u03b1\u03b4\u03b9\u03ba\u03b1\u03c3\u03af\u03b1 \u03b5\u03ba\u03c4\u03cd\u03c0\u03c9\u03c3\u03b7\u03c2 \u03c4\u03bf\u03c5 X \u0397\u03bc\u03ad\u03c1\u03b1\u03c2 \u03b1\u03bd\u03ac \u03a3\u03b5\u03c1\u03b2\u03b9\u03c4\u03cc\u03c1\u03bf!.");   //  "Εμφανίστηκε πρόβλημα στη διαδικασία εκτύπωσης του X Ημέρας ανά Σερβιτόρο!."
                e.printStackTrace();
                //  Disconnect if problem
                if(epson != null) epson.closeConnection();
            }
        });

        //  Start it
        t.start();
    }

    public void setTender(String tableTender) {
    }
}
