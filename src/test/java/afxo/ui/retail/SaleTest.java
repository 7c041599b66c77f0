/*
 * Drives whole sales through the main screen under Robolectric against the stubs started by Shop,
 * then checks their three effects: the invoice the e-invoicing stub received, the lines the back
 * office stored under that invoice's document_id, and the text the printer stub printed. Each test
 * signs in afresh and records how much had already been printed, so its own output is read from
 * that offset on. The static helpers printedSince, sell and openTables are also called from other
 * tests. Each of them polls with Shop.waitFor, which runs the main looper between checks, because
 * the app finishes its work on other threads and posted callbacks.
 */
package afxo.ui.retail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import gr.afxotec.afxotecretail.R;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Printer;
import stubs.Stubs;

/** Sales from the keypad's Total: the lines at the back office, the e-invoice and the printed receipt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class SaleTest {

    /**
     * Started once per process by Shop.open and shared by every test, so lists such as the
     * invoices are measured before acting and compared as differences.
     */
    private Stubs stubs;
    private MainRetailActivity main;
    /**
     * Length of the printer's output at sign-in; what this test prints starts at that offset.
     */
    private int printedBefore;

    @Before
    public void signIn() throws Exception {
        stubs = Shop.open();
        main = Shop.signIn("101", "1234");
        printedBefore = stubs.printer.printed().length();
    }

    /** What the printer printed since the test began, once it has cut the paper that many times. */
    static String printedSince(Stubs stubs, int before, int cuts) {
        // Returns null until enough cuts are in, which keeps waitFor polling for up to twenty
        // seconds.
        return Shop.waitFor(() -> {
            try {
                String printed = stubs.printer.printed().substring(before);
                // With limit -1, split keeps trailing empty pieces, so text with n cuts, even one
                // ending in a cut, gives n + 1 pieces; waiting for one cut needs two pieces.
                return printed.split(Printer.CUT, -1).length > cuts ? printed : null;
            } catch (java.io.IOException e) {
                // A Supplier cannot throw a checked exception, so the IOException from reading the
                // printer is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
    }

    static void sell(MainRetailActivity main, String... items) {
        // Taps each item by name on the items panel; with no names only Total is pressed.
        for (String item : items) MainScreenTest.tapItem(main, item);
        // Clearing the toasts first makes the wait below match the success toast of this sale, not
        // one left from an earlier sale.
        ShadowToast.reset();
        main.findViewById(R.id.btnTotal).performClick();
        Shop.waitFor(() -> "Η πώληση ολοκληρώθηκε επιτυχώς!".equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonObject lastInvoice() {
        // The newest invoice the e-invoicing stub received.
        return stubs.eInvoicing.invoices.get(stubs.eInvoicing.invoices.size() - 1);
    }

    @Test
    public void aCashSaleIsStoredInvoicedAndPrinted() {
        // The invoice list outlives each test, so the test compares against its size before
        // selling.
        int invoices = stubs.eInvoicing.invoices.size();
        sell(main, "Espresso", "Cappuccino");
        assertEquals(invoices + 1, stubs.eInvoicing.invoices.size());
        JsonObject invoice = lastInvoice();
        assertEquals("11.1", invoice.get("invoice_type").getAsString());
        assertEquals(2, invoice.getAsJsonArray("items").size());
        JsonObject payment = invoice.getAsJsonArray("payment_methods").get(0).getAsJsonObject();
        assertEquals(1, payment.get("mydata_code").getAsInt());
        // 5.70 for one Espresso and one Cappuccino; with the Cappuccino at 3.20, as in the table
        // bill test, the Espresso is 2.50.
        assertEquals(5.70, payment.get("amount").getAsDouble(), 0);
        // The invoice's document_id is used as the transaction id under which the back office
        // holds the two lines.
        long servId = invoice.get("document_id").getAsLong();
        assertEquals(2, stubs.backOffice.linesOf(servId).size());
        JsonObject issued = invoice.getAsJsonObject("issued");
        String receipt = printedSince(stubs, printedBefore, 1);
        assertTrue(receipt, receipt.contains("Espresso"));
        assertTrue(receipt, receipt.contains("Cappuccino"));
        // Amounts print with a comma as the decimal mark and the euro sign after them.
        assertTrue(receipt, receipt.contains("ΣΥΝΟΛΟ: 5,70 €"));
        assertTrue(receipt, receipt.contains("ΑΡΙΘΜΟΣ: " + invoice.get("number").getAsString()));
        assertTrue(receipt, receipt.contains("MARK:" + issued.get("mark").getAsString()));
        assertTrue(receipt, receipt.contains("UID :" + issued.get("uid").getAsString()));
        assertTrue(receipt, receipt.contains("Auth:" + issued.get("authentication_code").getAsString()));
        assertTrue(receipt, receipt.contains("[QR] " + issued.get("iview_url").getAsString()));
        assertFalse(receipt, receipt.contains("u001b"));
        // After a sale the roll on screen is emptied; the wait fails after twenty seconds if rows
        // remain.
        Shop.waitFor(() -> MainScreenTest.rollRows(main) == 0);
    }

    @Test
    public void theInvoiceCarriesTheLinesVatAndTheTotalReadFromThePrintedTotal() {
        // With the units field focused, the keypad's 3 enters a quantity, which the test expects
        // to apply to the next item tapped: three Cappuccinos at 3.20 make 9.60.
        main.findViewById(R.id.etPosItemUnits).requestFocus();
        main.findViewById(R.id.btn3).performClick();
        sell(main, "Cappuccino", "Cheesecake");
        JsonObject invoice = lastInvoice();
        JsonObject cappuccinos = invoice.getAsJsonArray("items").get(0).getAsJsonObject();
        // 9.60 split as 8.50 net and 1.10 VAT fits a 13% rate: 9.60 × 100 / 113 = 8.495…, which is
        // 8.50 to the cent.
        assertEquals(9.60, cappuccinos.get("total_amount").getAsDouble(), 0);
        assertEquals(8.50, cappuccinos.get("net_amount").getAsDouble(), 0);
        assertEquals(1.10, cappuccinos.get("vat_amount").getAsDouble(), 0);
        JsonObject cheesecake = invoice.getAsJsonArray("items").get(1).getAsJsonObject();
        // The Cheesecake's 4.50 fits a 24% rate: 4.50 × 100 / 124 = 3.629…, so 3.63 net and 0.87
        // VAT.
        assertEquals(3.63, cheesecake.get("net_amount").getAsDouble(), 0);
        assertEquals(0.87, cheesecake.get("vat_amount").getAsDouble(), 0);
        // 9.60 + 4.50 = 14.10, paid through a single payment method.
        assertEquals(14.10, invoice.getAsJsonArray("payment_methods").get(0).getAsJsonObject().get("amount").getAsDouble(), 0);
    }

    @Test
    public void eachReceiptTakesTheNextNumberOfItsSeries() {
        sell(main, "Espresso");
        // Two sales in a row must take consecutive numbers of series 55.
        int first = lastInvoice().get("number").getAsInt();
        sell(main, "Espresso");
        assertEquals(first + 1, lastInvoice().get("number").getAsInt());
        assertEquals("55", lastInvoice().get("series").getAsString());
    }

    @Test
    public void aRefusedInvoiceKeepsTheLinesAndPrintsTheReceiptWithoutTheInvoicePart() {
        int invoices = stubs.eInvoicing.invoices.size();
        // Gives the e-invoicing call an access token the stub does not know, so the invoice is
        // refused.
        RetailGlobals.TaxBoxInfoJson[6] = "a token the provider never issued";
        MainScreenTest.tapItem(main, "Espresso");
        // Total is pressed directly rather than through sell, whose wait for the success toast is
        // not relied on here.
        main.findViewById(R.id.btnTotal).performClick();
        String printed = printedSince(stubs, printedBefore, 1);
        // No invoice was added, yet the back office keeps the Espresso line and the receipt is
        // still printed, without the MARK part.
        assertEquals(invoices, stubs.eInvoicing.invoices.size());
        assertEquals(1, stubs.backOffice.linesOf(lastServId()).size());
        assertTrue(printed, printed.contains("Espresso"));
        assertFalse(printed, printed.contains("MARK:"));
    }

    private long lastServId() {
        // The servId of the newest stored line in the back office stub.
        return stubs.backOffice.lastServId();
    }

    @Test
    public void withTheTaxBoxStatusOtherThan8NothingIsPrinted() throws Exception {
        // Sets the second TaxBoxInfo field to 2 instead of 8; the sale is still invoiced.
        RetailGlobals.TaxBoxInfo[1] = "2";
        int invoices = stubs.eInvoicing.invoices.size();
        sell(main, "Espresso");
        assertEquals(invoices + 1, stubs.eInvoicing.invoices.size());
        // The absence of printing cannot be waited for, so the test gives the app 300 ms and then
        // expects nothing new.
        Thread.sleep(300);
        assertEquals("", stubs.printer.printed().substring(printedBefore));
    }

    @Test
    public void selfDeliveryStoresTheLinesWithoutAnInvoice() {
        // Picks position 3 of the payment-type spinner in the menu's dialog and waits until the
        // app's global payment type is 3 before selling.
        shadowOf(main).clickMenuItem(R.id.action_payment_type);
        Dialog dialog = Shop.waitFor(ShadowDialog::getLatestDialog);
        ((Spinner) dialog.findViewById(R.id.spinnerPaymentType)).setSelection(3);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shop.waitFor(() -> RetailGlobals.getJsonPaymetType() == 3);
        int invoices = stubs.eInvoicing.invoices.size();
        sell(main, "Cheesecake");
        // Only the success toast was shown since sell cleared the toasts.
        assertEquals(1, ShadowToast.shownToastCount());
        // No invoice is sent for this payment type, while the line is stored and printed without
        // MARK.
        assertEquals(invoices, stubs.eInvoicing.invoices.size());
        assertEquals(1, stubs.backOffice.linesOf(lastServId()).size());
        String printed = printedSince(stubs, printedBefore, 1);
        assertTrue(printed, printed.contains("Cheesecake"));
        assertFalse(printed, printed.contains("MARK:"));
    }

    @Test
    public void theClosingScreenPrintsTheDailyXAndAfterConfirmingTheDailyZ() throws Exception {
        // Three lines today for POS 55, two Espressos and one Cheesecake, for the X report to
        // group by category.
        sell(main, "Espresso", "Espresso", "Cheesecake");
        shadowOf(main).clickMenuItem(R.id.action_closing);
        // The menu starts RetailClosingActivity through an intent; the test builds that activity
        // from the same intent.
        RetailClosingActivity closing = org.robolectric.Robolectric.buildActivity(RetailClosingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The offset where the X report starts: right after the sale's receipt, once that receipt
        // is complete.
        int before = Shop.waitFor(() -> printedSince(stubs, printedBefore, 1)).length() + printedBefore;
        closing.findViewById(R.id.cmdDailyX).performClick();
        String x = printedSince(stubs, before, 1);
        assertTrue(x, x.contains("ΑΝΑΛΥΣΗ ΗΜΕΡΗΣΙΩΝ ΣΥΝΑΛΛΑΓΩΝ (Χ)"));
        // Every row the app's X query returns must appear in the printed X report.
        for (JSONObject row : RetailGlobals.getDBConn().getXReportResultSet()) assertTrue(x, x.contains(row.optString("toString")));
        // (?s) lets the dot span lines: the category Ροφήματα must come before Espresso, and both
        // before the day's total.
        assertTrue(x, x.matches("(?s).*Ροφήματα.*Espresso.*ΣΥΝΟΛΟ ΗΜΕΡΑΣ.*"));
        closing.findViewById(R.id.cmdDailyZ).performClick();
        // Z asks for confirmation first; only the positive button prints it.
        AlertDialog confirm = (AlertDialog) Shop.waitFor(ShadowDialog::getLatestDialog);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Z is read from after the X report.
        String z = printedSince(stubs, before + x.length(), 1);
        assertTrue(z, z.contains("ΑΝΑΛΥΣΗ ΗΜΕΡΗΣΙΩΝ ΣΥΝΑΛΛΑΓΩΝ (Ζ)"));
        // The Z report names POS 55, the id Shop puts in the preferences.
        assertTrue(z, z.contains("ΣΗΜΕΙΟ ΠΩΛΗΣΗΣ:  55"));
        for (JSONObject row : RetailGlobals.getDBConn().getZReportResultSet()) assertTrue(z, z.contains(row.optString("text")));
    }

    static DialogFragment openTables(MainRetailActivity main, String tableNo) {
        // A previous dismiss may not have finished; the panel must be removed before the menu can
        // show it again.
        Shop.waitFor(() -> !main.getUserOptionsPanel().isAdded());
        shadowOf(main).clickMenuItem(R.id.action_user_options);
        // The panel is a DialogFragment under the tag user_options, and its view exists only once
        // it is created, so both are awaited.
        DialogFragment tables = Shop.waitFor(() -> (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("user_options"));
        EditText table = Shop.waitFor(() -> tables.getView() == null ? null : tables.getView().findViewById(R.id.tableNo));
        table.setText(tableNo);
        return tables;
    }

    @Test
    public void aTablesBillIsPrintedAndClosingTheTableClearsItsTotal() throws Exception {
        // Choosing table 7 and closing the dialog makes the next sale belong to that table; it is
        // done before each of the two sales.
        openTables(main, "7").dismiss();
        sell(main, "Espresso", "Cappuccino");
        openTables(main, "7").dismiss();
        sell(main, "Cheesecake");
        // 2.50 + 3.20 + 4.50 = 10.20, the open total of table 7 at POS 55.
        assertEquals(10.20, RetailGlobals.getDBConn().getTableTotal("55", "7"), 0);
        // Waits for both sale receipts, two cuts, so the bill is read from after them.
        int before = printedSince(stubs, printedBefore, 2).length() + printedBefore;
        DialogFragment tables = openTables(main, "7");
        tables.getView().findViewById(R.id.printTableBut).performClick();
        String bill = printedSince(stubs, before, 1);
        assertTrue(bill, bill.contains("ΤΡΑΠΕΖΙ:7"));
        // Each line shows item, quantity and price, then the table's total, in that order.
        assertTrue(bill, bill.matches("(?s).*Cappuccino\\s+1\\s+3,20€.*Cheesecake\\s+1\\s+4,50€.*ΣΥΝΟΛΟ ΤΡΑΠΕΖΙΟΥ\\s+10,20€.*"));
        ((EditText) tables.getView().findViewById(R.id.tableNo)).setText("7");
        tables.getView().findViewById(R.id.closeTableBut).performClick();
        // The dialog is closed while the table's close is being told, and the screen still tells it.
        while (RetailGlobals.getDBConn().getTableTotal("55", "7") != 0.0) Thread.sleep(20);
        Thread.sleep(300);
        tables.dismiss();
        // Runs the pending dismiss so that the latest alert dialog is the app's message.
        main.getSupportFragmentManager().executePendingTransactions();
        android.app.AlertDialog told = Shop.waitFor(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals("Το τραπέζι 7 έκλεισε.", shadowOf(told).getMessage().toString());
    }

    @Test
    public void theSampleCashInvoiceProgramIsIssuedWithItsQuantity() throws Exception {
        // The sample program takes its endpoint and token from these system properties, here the
        // ones the app got from the tax box.
        System.setProperty("oxygen.url", RetailGlobals.TaxBoxInfoJson[7]);
        System.setProperty("oxygen.token", RetailGlobals.TaxBoxInfoJson[6]);
        int invoices = stubs.eInvoicing.invoices.size();
        try {
            afxo.ui.retail.oxygen.tests.OxygenJsonInvoiceCashTest.main(new String[0]);
        } finally {
            // Cleared in finally so that a failing run does not leave them for later tests.
            System.clearProperty("oxygen.url");
            System.clearProperty("oxygen.token");
        }
        assertEquals(invoices + 1, stubs.eInvoicing.invoices.size());
        // The sample's single item is issued with quantity 1.
        assertEquals(1.0, lastInvoice().getAsJsonArray("items").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0);
    }

    @Test
    public void aSecondTapOnTotalSellsTheRollOnce() {
        int invoices = stubs.eInvoicing.invoices.size();
        MainScreenTest.tapItem(main, "Espresso");
        // The first Total is not awaited, so sell presses Total again at once on a roll that may
        // still hold the Espresso.
        main.findViewById(R.id.btnTotal).performClick();
        sell(main);
        sell(main, "Cappuccino");
        // Espresso once and Cappuccino once: two invoices, not three.
        assertEquals(invoices + 2, stubs.eInvoicing.invoices.size());
    }
}
