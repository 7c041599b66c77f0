/*
 * Screen for printing end-of-day closing reports on the receipt printer held by RetailGlobals.
 * onCreate refuses to open without an auth token, then binds five buttons whose listeners start
 * the print work on new threads; the Z reports first pass through a yes/no confirmation dialog.
 * The daily X and Z paths connect to the configured printer port and fetch the report rows and a
 * timestamp from the shared database connection. They then print a starred header, the rows with
 * two blank lines at each change of category, and cut the paper. The accumulated X and Z buttons
 * only show a message.
 */
package afxo.ui.retail;

import afxo.ui.retail.oxygen.OxygenPrintReceipt;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import gr.afxotec.afxotecretail.R;

import java.util.List;

import org.json.JSONObject;

public class RetailClosingActivity extends AppCompatActivity {

    /**
     * Shared printer taken from RetailGlobals in onCreate; when it is null the click handlers
     * start no thread and the report methods return at once.
     */
    private OxygenPrintReceipt oxygenPrinter;

    // Buttons
    private Button cmdDailyX, cmdDailyZ, cmdAccumulatedX, cmdAccumulatedZ, cmdExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before setContentView, so a session without a token never inflates the
        // layout. The return is needed because finish() does not stop the rest of onCreate from
        // running.
        if (RetailGlobals.getAuthToken() == null) {
            Toast.makeText(this, "Δεν υπάρχει ενεργή σύνδεση. Παρακαλώ συνδεθείτε ξανά.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_retail_closing);

        // 1. Init Printer
        oxygenPrinter = RetailGlobals.getOxygenPrinter();

        // 2. Bind Buttons
        cmdDailyX = findViewById(R.id.cmdDailyX);
        cmdDailyZ = findViewById(R.id.cmdDailyZ);
        cmdAccumulatedX = findViewById(R.id.cmdAccumulatedX);
        cmdAccumulatedZ = findViewById(R.id.cmdAccumulatedZ);
        cmdExit = findViewById(R.id.cmdExit);
        setupListeners();
    }

    private void setupListeners() {
        // Printing runs on a new thread because connect() and the report queries are called
        // synchronously. A fresh thread starts on every click; the reports print one at a time.
        cmdDailyX.setOnClickListener(v -> {
            if (oxygenPrinter != null) {
                new Thread(this::printDailyX).start();
            }
        });

        cmdDailyZ.setOnClickListener(v -> {
            // Confirmation Dialog: "Επιλέξατε Εκτύπωση Ζ Ημέρας..."
            showConfirmationDialog("Επιλέξατε Εκτύπωση Ζ Ημέρας. Να προχωρήσει η διαδικασία;", () -> {
                // Action inside 'Yes':
                if (oxygenPrinter != null) {
                    new Thread(this::printDailyZ).start();
                }
            });
        });

        cmdDailyX.setOnClickListener(v -> {
            if (oxygenPrinter != null) {
                new Thread(this::printDailyX).start();
            }
        });

        cmdAccumulatedX.setOnClickListener(v -> {
            if (oxygenPrinter != null) {
                new Thread(this::printAccumulatedX).start();
            }
        });

        cmdAccumulatedZ.setOnClickListener(v -> {
            // Confirmation Dialog: "Επιλέξατε Εκτύπωση Ζ Συγκεντρωτικό..."
            showConfirmationDialog("Επιλέξατε Εκτύπωση Ζ Συγκεντρωτικό. Να προχωρήσει η διαδικασία;", () -> {
                // Action inside 'Yes':
                if (oxygenPrinter != null) {
                    new Thread(this::printAccumulatedZ).start();
                }
            });
        });

        cmdExit.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Locks on the activity instance. printDailyZ takes the same lock, which is what keeps the two
     * worker threads from printing at the same time.
     */
    private synchronized void printDailyX() {
        printReportDailyX("ΑΝΑΛΥΣΗ ΗΜΕΡΗΣΙΩΝ ΣΥΝΑΛΛΑΓΩΝ (Χ)");
    }

    private synchronized void printDailyZ() {
        printReportDailyZ("ΑΝΑΛΥΣΗ ΗΜΕΡΗΣΙΩΝ ΣΥΝΑΛΛΑΓΩΝ (Ζ)");
    }
    /**
     * Not synchronized and touches no printer: it only passes a message to RetailGlobals from its
     * worker thread.
     */
    private void printAccumulatedX() {
        RetailGlobals.showMessage("Η εκτύπωση Συγκεντρωτικού X δεν υποστηρίζεται ακόμα.");
    }

    private void printAccumulatedZ() {
        RetailGlobals.showMessage("Η εκτύπωση Συγκεντρωτικού Z δεν υποστηρίζεται ακόμα.");
    }
    /**
     * Connecting comes first, so a failed connect skips the database queries. Any exception from
     * connecting, querying or printing reaches the catch below. If it happens partway through, the
     * lines already sent stay printed and the paper is not cut.
     */
    private void printReportDailyX(String title) {
        if(oxygenPrinter == null) return;
        try {
            String port = RetailGlobals.getPrinterPort();
            oxygenPrinter.connect(port);

            List<org.json.JSONObject> xReportResultSet = RetailGlobals.getDBConn().getXReportResultSet();
            String timestamp = RetailGlobals.getDBConn().getTimestamp();

            // --- HEADER ---
            oxygenPrinter.getEpson().setSeparatorChar('*');
            oxygenPrinter.getEpson().printSeparatorLine();

            // Date
            oxygenPrinter.getEpson().printLine(timestamp);

            // Point of sale
            oxygenPrinter.getEpson().printLine("          ΣΗΜΕΙΟ ΠΩΛΗΣΗΣ:  " + RetailGlobals.getUserPosId());

            // Title
            oxygenPrinter.getEpson().printLine("   " + title);

            oxygenPrinter.getEpson().printSeparatorLine();

            // --- LOOP & DATA ---
            String oldCategory = "1";
            String category;

            oxygenPrinter.getEpson().printEmptyLine();
            oxygenPrinter.getEpson().printEmptyLine();

            // Rows print in the order the result set returns them, one line each from the row's
            // toString field.
            for (org.json.JSONObject row : xReportResultSet) {
                category = row.optString("categoryField");

                // Blank lines between categories
                if(!oldCategory.equals(category)){
                    oxygenPrinter.getEpson().printEmptyLine();
                    oxygenPrinter.getEpson().printEmptyLine();
                    oldCategory = category;
                }
                    oxygenPrinter.getEpson().printLine(row.optString("toString"));
            }

            oxygenPrinter.getEpson().printEmptyLine();

            // Cut Paper
            oxygenPrinter.getEpson().cutPaper();

        } catch (Exception e) {
            e.printStackTrace();
            RetailGlobals.showMessage("Πρόβλημα στην εκτύπωση αναφοράς: " + e.getMessage());
        }
    }

    /**
     * Same layout as printReportDailyX, but the rows come from getZReportResultSet and each
     * printed line is read from the text field.
     */
    private void printReportDailyZ(String title) {
        if(oxygenPrinter == null) return;
        try {
            String port = RetailGlobals.getPrinterPort();
            oxygenPrinter.connect(port);

            List<org.json.JSONObject> zReportResultSet = RetailGlobals.getDBConn().getZReportResultSet();
            String timestamp = RetailGlobals.getDBConn().getTimestamp();

            // --- HEADER ---
            oxygenPrinter.getEpson().setSeparatorChar('*');
            oxygenPrinter.getEpson().printSeparatorLine();

            // Date
            oxygenPrinter.getEpson().printLine(timestamp);

            // Point of sale
            oxygenPrinter.getEpson().printLine("          ΣΗΜΕΙΟ ΠΩΛΗΣΗΣ:  " + RetailGlobals.getUserPosId());

            // Title
            oxygenPrinter.getEpson().printLine("   " + title);

            oxygenPrinter.getEpson().printSeparatorLine();

            // --- LOOP & DATA ---
            String oldCategory = "1";
            String category;

            oxygenPrinter.getEpson().printEmptyLine();
            oxygenPrinter.getEpson().printEmptyLine();

            for (org.json.JSONObject row : zReportResultSet) {
                category = row.optString("categoryField");

                // Blank lines between categories
                if(!oldCategory.equals(category)){
                    oxygenPrinter.getEpson().printEmptyLine();
                    oxygenPrinter.getEpson().printEmptyLine();
                    oldCategory = category;
                }
                oxygenPrinter.getEpson().printLine(row.optString("text"));
            }

            oxygenPrinter.getEpson().printEmptyLine();

            // Cut Paper
            oxygenPrinter.getEpson().cutPaper();

        } catch (Exception e) {
            e.printStackTrace();
            RetailGlobals.showMessage("Πρόβλημα στην εκτύπωση αναφοράς: " + e.getMessage());
        }
    }

    // Helper για το Dialog
    private void showConfirmationDialog(String message, Runnable onYes) {
        // The positive button runs onYes on the UI thread, so the callbacks passed in only start
        // the worker thread and do no printing themselves.
        new AlertDialog.Builder(this)
                .setTitle("ΕΠΙΒΕΒΑΙΩΣΗ")
                .setMessage(message)
                .setPositiveButton("ΝΑΙ", (dialog, which) -> onYes.run())
                .setNegativeButton("ΟΧΙ", null)
                .show();
    }

    // Helper για Σφάλματα
    private void showErrorAndExit(String error) {
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // the OK button, which finishes the activity, is the only way out.
        new AlertDialog.Builder(this)
                .setTitle("ERROR")
                .setMessage(error)
                .setPositiveButton("OK", (d, w) -> finish())
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
