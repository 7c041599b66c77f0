package afxo.ui.retail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import gr.afxotec.afxotecretail.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import stubs.Stubs;

/**
 * What the tests and the start share: the stand-ins of stubs/, started once in this process, the
 * preferences that point the app at them, and the sign-in as a user does it.
 */
public class Shop {

    static Stubs stubs;

    /** Starts the stand-ins, clears what a previous test left in the app's globals, and points the preferences at this machine. */
    static Stubs open() throws Exception {
        // Started once per process; later tests reuse the same instances and the data they keep.
        if (stubs == null) stubs = Stubs.start(0, 0, 0);
        // These globals are static and outlive each test's activities, so they are reset here.
        RetailGlobals.mainRetailActivity = null;
        // Threads of a previous test may still build the client: on this URL, never the code's fallback.
        RetailGlobals.setBaseUrl(null, stubs.backOfficeUrl());
        // Dropped so the client is rebuilt on the URL set above.
        RetrofitClient.reset();
        RetailGlobals.authToken = null;
        RetailGlobals.setDBConn(null);
        RetailGlobals.posItemsList.clearList();
        RetailGlobals.propDepartment = null;
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the values are there before the login screen reads them.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_base_url), stubs.backOfficeUrl())
                .putString(context.getString(R.string.pref_key_epson_connection_target), "127.0.0.1")
                .putString(context.getString(R.string.pref_key_epson_port), String.valueOf(stubs.printer.port()))
                .putString(context.getString(R.string.pref_key_sftp_host), "127.0.0.1:" + stubs.sftp.port())
                .putString(context.getString(R.string.pref_key_sftp_user), stubs.sftp.user)
                .putString(context.getString(R.string.pref_key_sftp_password), stubs.sftp.password)
                .putString(context.getString(R.string.pref_key_user_pos_id), "55")
                .putString(context.getString(R.string.pref_key_mellon_type), "1")
                .putString(context.getString(R.string.pref_key_mellon_code), "PAIR-55")
                .commit();
        return stubs;
    }

    /** Types the user and password on the login screen and presses Connect. */
    static void connect(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.etUsername)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnConnect).performClick();
    }

    /** Signs in on the login screen and opens the main screen it starts, once its items are shown. */
    static MainRetailActivity signIn(String user, String password) {
        return signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), user, password);
    }

    static MainRetailActivity signIn(LoginActivity login, String user, String password) {
        connect(login, user, password);
        // Robolectric records the started intent without launching it, so the main screen is built
        // from that intent.
        Intent next = waitFor(() -> shadowOf(login).getNextStartedActivity());
        MainRetailActivity main = Robolectric.buildActivity(MainRetailActivity.class, next).setup().get();
        // The main screen counts as ready only once the items pager has an adapter.
        waitFor(() -> main.getPosItemsPanel().getView().findViewById(R.id.viewPager) != null
                && ((androidx.viewpager2.widget.ViewPager2) main.getPosItemsPanel().getView().findViewById(R.id.viewPager)).getAdapter() != null
                ? main : null);
        return main;
    }

    /** Runs the main looper until the value is there (not null, not false), for at most twenty seconds. */
    static <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Tasks posted to the main looper, including results from background threads, run only
            // when it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            // Boolean.FALSE counts as not yet, so plain conditions can be passed as lambdas.
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Fails the test after 20 seconds; the return that follows is never reached.
        assertTrue("timed out", false);
        return null;
    }
}
