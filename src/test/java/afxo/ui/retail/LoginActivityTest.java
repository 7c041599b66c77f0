/*
 * Drives the launcher's LoginActivity after opening the shop. It checks the screen's fields and
 * buttons, and a sign-in that reaches the main screen carrying the user, POS, items and tax-box
 * values from the back office. It also covers a wrong password and a back-office address where
 * nothing listens. The failure cases check the error dialog's text and that no further activity
 * was started.
 */
package afxo.ui.retail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import gr.afxotec.afxotecretail.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class LoginActivityTest {

    @Before
    public void openShop() throws Exception {
        Shop.open();
    }

    @Test
    public void launcherShowsUserPasswordConnectAndExit() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.etUsername).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.etPassword).getVisibility());
        assertEquals("Connect", ((Button) login.findViewById(R.id.btnConnect)).getText().toString());
        assertEquals("Exit", ((Button) login.findViewById(R.id.btnExit)).getText().toString());
    }

    @Test
    public void signInOpensTheMainScreenWithUserPosAndItems() {
        MainRetailActivity main = Shop.signIn("101", "1234");
        assertEquals("User: 101", ((TextView) main.findViewById(R.id.toolbar_user_id)).getText().toString());
        assertEquals("POS: 55", ((TextView) main.findViewById(R.id.toolbar_pos_id)).getText().toString());
        // The item list and the tax-box fields in RetailGlobals are filled in as part of signing
        // in.
        assertEquals(5, RetailGlobals.posItemsList.getAllElements().size());
        assertEquals("oxygen-demo-token", RetailGlobals.TaxBoxInfoJson[6]);
        assertEquals("8", RetailGlobals.TaxBoxStatus);
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Shop.connect(login, "101", "wrong");
        Dialog error = Shop.waitFor(ShadowDialog::getLatestDialog);
        // The message carries the back office's HTTP status, 401 for the rejected password.
        assertEquals("Login failed: 401", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        // Connect is enabled again after the failure, so another attempt can be made.
        assertTrue(login.findViewById(R.id.btnConnect).isEnabled());
    }

    @Test
    public void anUnreachableBackOfficeShowsTheError() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port. Closing the socket leaves nothing listening there, so
        // the login's connection is refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RuntimeEnvironment.getApplication().getString(R.string.pref_key_base_url), "http://127.0.0.1:" + closedPort + "/retail/")
                .commit();
        // The stored URL is written first, then RetailGlobals and RetrofitClient are reset in
        // turn. This way the activity built next sends its login to the closed port.
        RetailGlobals.setBaseUrl(null, null);
        RetrofitClient.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Shop.connect(login, "101", "1234");
        Dialog error = Shop.waitFor(ShadowDialog::getLatestDialog);
        // Only the start is compared, because the rest of the message depends on the connection
        // error.
        assertTrue(((TextView) error.findViewById(android.R.id.message)).getText().toString().startsWith("Failed to connect"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
