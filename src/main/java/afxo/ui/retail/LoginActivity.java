package afxo.ui.retail;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import gr.afxotec.afxotecretail.R;

/**
 * Collects the login credentials, opens the database connection and loads items off the main
 * thread, then opens the main retail screen.
 */
public class LoginActivity extends AppCompatActivity {

    private TextInputEditText etUsername, etPassword;
    private Button btnConnect, btnExit;
    private ProgressBar progressBar;
    private TextView tvProgressStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The login runs before MainRetailActivity exists, so RetailGlobals cannot read the
        // preferences yet: the back office's base URL is handed to it here.
        RetailGlobals.setBaseUrl(this, PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getString(R.string.pref_key_base_url), getString(R.string.default_base_url)));

        //----------------------------------------------------------
        // 1. Bind UI Components
        //----------------------------------------------------------
        etUsername = findViewById(R.id.etUsername);
        etPassword = findViewById(R.id.etPassword);
        btnConnect = findViewById(R.id.btnConnect);
        btnExit = findViewById(R.id.btnExit);
        progressBar = findViewById(R.id.progressBar);
        tvProgressStatus = findViewById(R.id.tvProgressStatus);

        //----------------------------------------------------------
        // 2. Pre-fill previous credentials if available
        //----------------------------------------------------------
        if (RetailGlobals.getUserId() != null && !RetailGlobals.getUserId().isEmpty()){
            etUsername.setText(RetailGlobals.getUserId());
            etPassword.setText(RetailGlobals.getUserPswd());
        }

        //----------------------------------------------------------
        // 3. Setup Listeners
        //----------------------------------------------------------
        if (btnConnect != null) {
            btnConnect.setOnClickListener(v -> performLogin());
        }

        if (btnExit != null) {
            btnExit.setOnClickListener(v -> {
                // Standard way to close app
                finishAffinity();
                System.exit(0);
            });
        }
    }

    /**
     * Reads the entered credentials and connects in a background thread.
     */
    public void performLogin() {
        // Both values are trimmed, so a password with leading or trailing spaces is sent without
        // them.
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        // UI updates before starting the thread
        setLoadingState(true);
        updateProgress(0, "Initializing...");

        // 3. Run Database Connection in Background
        new Thread(() -> {
            try {
                initConnection(username, password);

                // On Success, go to Main Screen on UI Thread
                runOnUiThread(() -> {
                    updateProgress(100, "Done");
                    // finish() removes the login screen so that Back does not return to it.
                    navigateToMain();
                });

            } catch (Exception e) {
                e.printStackTrace();

                // On Error, reset UI on UI Thread
                runOnUiThread(() -> {
                    setLoadingState(false);
                    // The message may be null, and the dialog then has no message text.
                    showErrorDialog(e.getMessage());
                });
            }
        }).start();
    }

    /**
     * Runs on the worker thread. The credentials are stored globally before the connection is
     * attempted, so they remain stored even if it fails, and they pre-fill the fields the next
     * time.
     */
    public void initConnection(String username, String password) throws Exception {
        // Save to Global Singleton
        RetailGlobals.setUserId(this, username);
        RetailGlobals.setUserPswd(password);

        // Initialize DB Connection
        // (If this fails, the exception is caught in performLogin)
        RetailGlobals.setDBConn(new RetailDBConn(username, password));
        // Kept in the preferences, where the main screen reloads it from.
        RetailGlobals.setAuthToken(this, RetailGlobals.getAuthToken());

        runOnUiThread(() -> updateProgress(30, "Loading Items..."));

        // Load Items
        String dep = RetailGlobals.propDepartment;
        // An empty or missing department setting loads department "1".
        if (dep == null || dep.isEmpty()) dep = "1"; // Default fallback

        // Items are loaded after the connection is set, because the loader works through the
        // global connection state.
        RetailDBStatements.loadPosItemsList(RetailGlobals.posItemsList, dep);

        runOnUiThread(() -> updateProgress(70, "Finalizing Setup..."));

        // Set Default Panel State
        RetailGlobals.setCurrentPanel(RetailGlobals.ITEMS_PANEL);
    }

    private void navigateToMain() {
        Intent intent = new Intent(this, MainRetailActivity.class);
        startActivity(intent);
        finish();
    }

    private void setLoadingState(boolean isLoading) {
        runOnUiThread(() -> {
            // Enable/Disable buttons based on loading state locally
            if(btnConnect != null) btnConnect.setEnabled(!isLoading);
            etUsername.setEnabled(!isLoading);
            etPassword.setEnabled(!isLoading);

            if(progressBar != null) progressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
            if(tvProgressStatus != null) tvProgressStatus.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        });
    }

    //--------------------------------------------------------
    // Update the progess bar and status text
    //--------------------------------------------------------
    private void updateProgress(int progress, String statusText) {
        // Use runOnUiThread to update UI elements from background thread
        runOnUiThread(() -> {
            if (progressBar != null) {
                // If we see progress, turn off indeterminate mode (spinning) and set specific values
                if (progressBar.isIndeterminate()) {
                    progressBar.setIndeterminate(false);
                    progressBar.setMax(100);
                }
                progressBar.setProgress(progress);
            }

            if (tvProgressStatus != null) {
                tvProgressStatus.setText(statusText);
            }
        });
    }

    private void showErrorDialog(String message) {
        new AlertDialog.Builder(this)
                .setTitle("Login Error")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

}
