/*
 * Robolectric tests of card and member-card sales on a landscape tablet screen, driven through the
 * real activity. Each test opens the shop stubs, enables the card terminal preference, signs in,
 * and waits until start-up has stored the terminal's id. Tests then pick a payment type, tap items
 * and press total. They check what the stubs recorded: terminal intents, invoices, back-office
 * rows and printed text. Shop.waitFor is used wherever the app finishes on another thread.
 */
package afxo.ui.retail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import gr.afxotec.afxotecretail.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import stubs.Stubs;
import stubs.Terminal;

/** Start-up pairing, card sales through the terminal stand-in, and member-card payments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CardSaleTest {

    private Stubs stubs;
    private MainRetailActivity main;

    @Before
    public void signIn() throws Exception {
        stubs = Shop.open();
        // The terminal is enabled before signing in, so that the start-up pairing checked by the
        // wait below takes place.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.pref_key_enabled_pos), "1").commit();
        main = Shop.signIn("101", "1234");
        Shop.waitFor(() -> Terminal.TERMINAL.equals(RetailGlobals.mellonTID));
    }

    @After
    public void backToCash() {
        // The default locale is JVM-wide, and aMemberCardPaysTheRollsAmount sets it to Greek, so
        // it is put back to US after every test.
        Locale.setDefault(Locale.US);
    }

    private void payByCard() {
        ((Spinner) main.findViewById(R.id.spinnerPaymentType)).setSelection(1);
        // Waits for the selection to reach RetailGlobals before any items are tapped.
        Shop.waitFor(() -> RetailGlobals.getJsonPaymetType() == 1);
    }

    private void total() {
        // Resetting first makes the wait below end on a toast raised by this click rather than on
        // one left from earlier.
        ShadowToast.reset();
        main.findViewById(R.id.btnTotal).performClick();
        Shop.waitFor(() -> ShadowToast.getTextOfLatestToast());
    }

    private JsonObject lastInvoice() {
        // The stub's list is in issue order; with no invoices, this throws.
        return stubs.eInvoicing.invoices.get(stubs.eInvoicing.invoices.size() - 1);
    }

    @Test
    public void startUpPairsThePosWithTheTerminal() throws Exception {
        assertEquals(Terminal.TERMINAL_ID, RetailGlobals.mellonTerminalID);
        // Slot 9 of the settings array must hold the same key that the pairing row carries as
        // XApiKey.
        assertEquals("key-1-PAIR-55", RetailGlobals.TaxBoxInfoJson[9]);
        JSONObject paired = Shop.waitFor(() -> {
            try {
                // Reads the row that selectMellonPos returns for "55", which must carry the same
                // terminal, terminal id and key.
                okhttp3.ResponseBody body = RetrofitClient.getApiService().selectMellonPos("55").execute().body();
                return body == null ? null : new JSONObject(body.string());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(Terminal.TERMINAL, paired.getString("terminal"));
        assertEquals(Terminal.TERMINAL_ID, paired.getString("terminalId"));
        assertEquals("key-1-PAIR-55", paired.getString("XApiKey"));
    }

    @Test
    public void anApprovedCardSaleIsInvoicedWithItsTransactionRecordedAndPrinted() throws Exception {
        int before = stubs.printer.printed().length();
        payByCard();
        MainScreenTest.tapItem(main, "Espresso");
        MainScreenTest.tapItem(main, "Cheesecake");
        total();
        assertEquals("Η πώληση ολοκληρώθηκε επιτυχώς!", ShadowToast.getTextOfLatestToast());
        JsonObject intent = stubs.terminal.intents.get(stubs.terminal.intents.size() - 1);
        // Espresso and Cheesecake come to 7.00, as the member-card test shows, and the intent
        // carries that amount in cents, 700.
        assertEquals(700, intent.get("Amount").getAsLong());
        assertEquals(Terminal.TERMINAL, intent.get("Terminal").getAsString());
        JsonObject payment = lastInvoice().getAsJsonArray("payment_methods").get(0).getAsJsonObject();
        // The invoice's first payment must use myDATA code 7 and the transaction id that the
        // terminal's intent carried.
        assertEquals(7, payment.get("mydata_code").getAsInt());
        assertEquals(intent.get("Transaction").getAsString(), payment.get("transaction_id").getAsString());
        JsonObject cardRow = stubs.backOffice.cardPayments.get(stubs.backOffice.cardPayments.size() - 1);
        // The back-office card row is keyed by the same servId that the invoice used as its
        // document_id.
        assertEquals(lastInvoice().get("document_id").getAsLong(), cardRow.get("servId").getAsLong());
        String receipt = SaleTest.printedSince(stubs, before, 1);
        // The printer output since the sale must carry the mark that the e-invoicing stub issued.
        assertTrue(receipt, receipt.contains("MARK:" + lastInvoice().getAsJsonObject("issued").get("mark").getAsString()));
        // The roll is cleared asynchronously, so the test waits for it to empty.
        Shop.waitFor(() -> MainScreenTest.rollRows(main) == 0);
    }

    @Test
    public void aCardPaymentRowTheBackOfficeRefusesIsReported() {
        // Makes the back office refuse card-payment rows; the finally block turns this off again
        // whatever the outcome.
        stubs.backOffice.refuseCardPayments = true;
        try {
            payByCard();
            MainScreenTest.tapItem(main, "Espresso");
            total();
            // The toast shows the exception's toString, with the class name included.
            Shop.waitFor(() -> ShadowToast.showedToast("java.lang.Exception: Failed to insert card payment: 500"));
        } finally {
            stubs.backOffice.refuseCardPayments = false;
        }
    }

    @Test
    public void withoutTheTerminalEnabledTheCardSaleSkipsIt() {
        // With the terminal disabled, no intent is sent, yet the invoice still gets code 7 and a
        // seven-digit transaction id.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString(main.getString(R.string.pref_key_enabled_pos), "0").commit();
        int intents = stubs.terminal.intents.size();
        payByCard();
        MainScreenTest.tapItem(main, "Espresso");
        total();
        assertEquals("Η πώληση ολοκληρώθηκε επιτυχώς!", ShadowToast.getTextOfLatestToast());
        assertEquals(intents, stubs.terminal.intents.size());
        JsonObject payment = lastInvoice().getAsJsonArray("payment_methods").get(0).getAsJsonObject();
        assertEquals(7, payment.get("mydata_code").getAsInt());
        assertTrue(payment.get("transaction_id").getAsString().matches("\\d{7}"));
    }

    @Test
    public void aDeclinedCardRemovesTheTransactionAndIssuesNothing() {
        assertNotApprovedAndRemoved(Terminal.Outcome.DECLINE);
    }

    @Test
    public void anIntentTheTerminalCannotFindRemovesTheTransactionToo() {
        assertNotApprovedAndRemoved(Terminal.Outcome.LOST);
    }

    /** Sells by card with the terminal doing that with the intent: not approved, the transaction gone, nothing issued. */
    private void assertNotApprovedAndRemoved(Terminal.Outcome outcome) {
        // Both values are taken before the sale and must be the same after it: no transaction is
        // left stored and no invoice is issued.
        long lastServId = stubs.backOffice.lastServId();
        int invoices = stubs.eInvoicing.invoices.size();
        stubs.terminal.nextIntent(outcome);
        payByCard();
        MainScreenTest.tapItem(main, "Espresso");
        total();
        Shop.waitFor(() -> ShadowToast.showedToast("The POS Transaction is Not Approved"));
        assertEquals(lastServId, stubs.backOffice.lastServId());
        assertEquals(invoices, stubs.eInvoicing.invoices.size());
    }

    @Test
    public void anUnknownIntentIsRecordedAndTheSaleFollowsWhatTheTerminalDid() throws Exception {
        // With the outcome unknown, the sale must still complete using the intent's transaction
        // id. The back office must also list the intent's Id under ID for voiding.
        stubs.terminal.nextIntent(Terminal.Outcome.UNKNOWN);
        payByCard();
        MainScreenTest.tapItem(main, "Cappuccino");
        total();
        assertEquals("Η πώληση ολοκληρώθηκε επιτυχώς!", ShadowToast.getTextOfLatestToast());
        JsonObject intent = stubs.terminal.intents.get(stubs.terminal.intents.size() - 1);
        assertEquals(intent.get("Transaction").getAsString(),
                lastInvoice().getAsJsonArray("payment_methods").get(0).getAsJsonObject().get("transaction_id").getAsString());
        JSONArray toVoid = new JSONArray(RetrofitClient.getApiService().getMellonToVoid(Terminal.TERMINAL).execute().body().string());
        assertEquals(intent.get("Id").getAsString(), toVoid.getJSONObject(toVoid.length() - 1).getString("ID"));
        // Nothing in the app calls the voiding of unknown intents yet; called, it voids this one.
        afxo.ui.retail.mellon.MellonUnknownHandleDB.SelectAndVoidMellonUnknown();
        // Afterwards the stub marks the intent as voided, and the back office's list for the
        // terminal is empty.
        assertTrue(intent.get("Voided").getAsBoolean());
        assertEquals("[]", RetrofitClient.getApiService().getMellonToVoid(Terminal.TERMINAL).execute().body().string());
    }

    @Test
    public void aRefusedTokenIsRefreshedAndTheIntentSentAgain() {
        String token = RetailGlobals.TaxBoxInfoJson[10];
        int intents = stubs.terminal.intents.size();
        // Makes the terminal refuse the access tokens it has issued, so the app must refresh its
        // token before the intent goes through.
        stubs.terminal.expireAccessTokens();
        payByCard();
        MainScreenTest.tapItem(main, "Espresso");
        total();
        assertEquals("Η πώληση ολοκληρώθηκε επιτυχώς!", ShadowToast.getTextOfLatestToast());
        assertNotEquals(token, RetailGlobals.TaxBoxInfoJson[10]);
        // Exactly one more intent must be recorded. The back office must end up storing the same
        // new token, which may arrive after the toast, hence the wait.
        assertEquals(intents + 1, stubs.terminal.intents.size());
        assertEquals(RetailGlobals.TaxBoxInfoJson[10], Shop.waitFor(() -> {
            try {
                return RetailGlobals.getDBConn().getTaxBoxInfoJson()[10];
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    @Test
    public void aMemberCardPaysTheRollsAmount() {
        // Greek locale for this test; backToCash restores US.
        Locale.setDefault(new Locale("el", "GR"));
        MainScreenTest.tapItem(main, "Espresso");
        MainScreenTest.tapItem(main, "Cheesecake");
        shadowOf(main).clickMenuItem(R.id.action_payment_type);
        // The payment-type menu opens a dialog, and index 2 of its spinner selects the member
        // card.
        Dialog dialog = Shop.waitFor(ShadowDialog::getLatestDialog);
        ((Spinner) dialog.findViewById(R.id.spinnerPaymentType)).setSelection(2);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditText amount = Shop.waitFor(() -> main.findViewById(R.id.etAmount));
        // The amount field must be filled with the roll's total, 7.00.
        Shop.waitFor(() -> "7.00".equals(amount.getText().toString()));
        ((EditText) main.findViewById(R.id.etCreditCardInfo)).setText("MEMBER-0042");
        int payments = stubs.backOffice.memberCardPayments.size();
        main.findViewById(R.id.btnPrint).performClick();
        // There is no wait here: the payment row must already be recorded when performClick
        // returns.
        assertEquals(payments + 1, stubs.backOffice.memberCardPayments.size());
        JsonObject payment = stubs.backOffice.memberCardPayments.get(payments);
        assertEquals("MEMBER-0042", payment.get("cardNo").getAsString());
        assertEquals(7.0, payment.get("amount").getAsDouble(), 0);
        // The payment's receiptPk must point at a receipt holding the two tapped items.
        assertEquals(2, stubs.backOffice.linesOf(payment.get("receiptPk").getAsLong()).size());
        Shop.waitFor(() -> MainScreenTest.rollRows(main) == 0);
    }
}
