/*
 * Covers menu actions of the main screen: issuing a service receipt, both in cash and with a card
 * payment whose terminal intent is lost, the About panel, and Exit. Each test signs in through
 * Shop against the shared stubs and reads its results from the e-invoicing stub's invoice list,
 * the printer's output and the back office's stored lines.
 */
package afxo.ui.retail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import gr.afxotec.afxotecretail.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.Stubs;
import stubs.Terminal;

/** The service receipt, the About panel and Exit, from the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ServiceAndAboutTest {

    private Stubs stubs;
    private MainRetailActivity main;

    @Before
    public void signIn() throws Exception {
        stubs = Shop.open();
        main = Shop.signIn("101", "1234");
    }

    @Test
    public void aServiceReceiptIsInvoicedAs11_2AndPrinted() throws Exception {
        // Printer output before the test; the receipt is read from this offset.
        int before = stubs.printer.printed().length();
        MainScreenTest.tapItem(main, "Cappuccino");
        shadowOf(main).clickMenuItem(R.id.action_issue_service);
        // The issue button exists only once the service screen is shown, so it is awaited.
        View issue = Shop.waitFor(() -> main.findViewById(R.id.btnIssueService));
        issue.performClick();
        Shop.waitFor(() -> "Η απόδειξη υπηρεσίας εκδόθηκε!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject invoice = stubs.eInvoicing.invoices.get(stubs.eInvoicing.invoices.size() - 1);
        // A service receipt goes out as type 11.2 with its line classified category1_3, unlike the
        // 11.1 of a sale.
        assertEquals("11.2", invoice.get("invoice_type").getAsString());
        assertEquals("category1_3", invoice.getAsJsonArray("items").get(0).getAsJsonObject().get("mydata_classification_category").getAsString());
        String receipt = SaleTest.printedSince(stubs, before, 1);
        assertTrue(receipt, receipt.contains("Cappuccino"));
        assertTrue(receipt, receipt.contains("MARK:" + invoice.getAsJsonObject("issued").get("mark").getAsString()));
        // As after a sale, the roll is emptied.
        Shop.waitFor(() -> MainScreenTest.rollRows(main) == 0);
    }

    @Test
    public void aCardServiceReceiptWhoseIntentTheTerminalCannotFindRemovesTheTransaction() {
        // Turning the card terminal on in the preferences makes the app pair with it; the wait
        // holds until the app's terminal id is the stub terminal's.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString(main.getString(R.string.pref_key_enabled_pos), "1").commit();
        Shop.waitFor(() -> Terminal.TERMINAL.equals(RetailGlobals.mellonTID));
        // The newest stored transaction before the card receipt.
        long lastServId = stubs.backOffice.lastServId();
        // Tells the terminal stub to answer the next intent with the LOST outcome.
        stubs.terminal.nextIntent(Terminal.Outcome.LOST);
        ((Spinner) main.findViewById(R.id.spinnerPaymentType)).setSelection(1);
        Shop.waitFor(() -> RetailGlobals.getJsonPaymetType() == 1);
        MainScreenTest.tapItem(main, "Cappuccino");
        shadowOf(main).clickMenuItem(R.id.action_issue_service);
        Shop.<View>waitFor(() -> main.findViewById(R.id.btnIssueService)).performClick();
        Shop.waitFor(() -> ShadowToast.showedToast("The POS Transaction is Not Approved"));
        // The newest stored transaction is still the one from before, so the card receipt's lines
        // are not kept.
        assertEquals(lastServId, stubs.backOffice.lastServId());
    }

    @Test
    public void aboutShowsTheApplicationTexts() {
        shadowOf(main).clickMenuItem(R.id.action_about);
        DialogFragment about = Shop.waitFor(() -> (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(RetailAboutPanel.TAG));
        // The panel's view appears only after the fragment is created.
        View view = Shop.waitFor(about::getView);
        assertEquals(main.getString(R.string.appl_title), ((TextView) view.findViewById(R.id.textTitle)).getText().toString());
        assertEquals(main.getString(R.string.appl_version), ((TextView) view.findViewById(R.id.textVersion)).getText().toString());
        assertEquals(main.getString(R.string.appl_software_house), ((TextView) view.findViewById(R.id.textAuthor)).getText().toString());
        assertEquals(main.getString(R.string.appl_copyright), ((TextView) view.findViewById(R.id.textCopyright)).getText().toString());
    }

    @Test
    public void exitFromTheMenuClosesTheMainScreen() {
        shadowOf(main).clickMenuItem(R.id.action_exit);
        // Exit finishes the main activity at once, so no waiting is needed.
        assertTrue(main.isFinishing());
    }
}
