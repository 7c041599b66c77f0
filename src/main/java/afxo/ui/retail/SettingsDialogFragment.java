/*
 * Lets the user view and edit the app's server, device, voucher, report and SFTP settings, kept as
 * strings plus one boolean in the default SharedPreferences. onViewCreated binds each field, fills
 * it from preferences and only then wires the save button, so the form opens on the stored values
 * or their defaults. Saving writes every field back under the key it was read from, applies the
 * edit, reloads RetailGlobals and resets RetrofitClient, then shows a toast and closes the dialog.
 */
package afxo.ui.retail;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import gr.afxotec.afxotecretail.R;

public class SettingsDialogFragment extends DialogFragment {

    /**
     * A fixed string that can serve as the fragment-manager tag for this dialog.
     */
    public static final String TAG = "SettingsDialogFragment";

    /**
     * Each view maps to exactly one preference key; adding a setting needs a view in
     * dialog_settings, a lookup in onViewCreated, a read in loadCurrentSettings and a write in
     * saveSettings, all using the same key.
     */
    private TextInputEditText etBaseUrl, etSftpHost, etSftpUser, etSftpPassword;
    private TextInputEditText etUserPosId, etEftposTid, etBranchId, etIntConsVoucherType,
            etReceiptVoucherType;
    private TextInputEditText etIntConsVoucherSeries, etReceiptVoucherSeries, etIntConsumptionReport;
    private TextInputEditText etTablesReport, etReceiptReport, etEpsonConnectionTarget, etEpsonPort;
    private TextInputEditText etUserId, etAuthToken,
            etMellonType, etMellonCode, etTaxBoxStatus, etEnabledPos;
    /**
     * The only setting not stored as text; it is written with putBoolean, so its key must never be
     * read with getString, which would throw ClassCastException.
     */
    private CheckBox cbDebugMode;
    private Button btnSave;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        return inflater.inflate(R.layout.dialog_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every lookup must come before loadCurrentSettings, which dereferences each field; an id
        // missing from dialog_settings leaves its field null and makes that call throw
        // NullPointerException.
        etBaseUrl = view.findViewById(R.id.etBaseUrl);
        etUserPosId = view.findViewById(R.id.etUserPosId);
        etEftposTid = view.findViewById(R.id.etEftposTid);
        etBranchId = view.findViewById(R.id.etBranchId);
        etIntConsVoucherType = view.findViewById(R.id.etIntConsVoucherType);
        etReceiptVoucherType = view.findViewById(R.id.etReceiptVoucherType);
        etIntConsVoucherSeries = view.findViewById(R.id.etIntConsVoucherSeries);
        etReceiptVoucherSeries = view.findViewById(R.id.etReceiptVoucherSeries);
        etIntConsumptionReport = view.findViewById(R.id.etIntConsumptionReport);
        etTablesReport = view.findViewById(R.id.etTablesReport);
        etReceiptReport = view.findViewById(R.id.etReceiptReport);
        etEpsonConnectionTarget = view.findViewById(R.id.etEpsonConnectionTarget);
        etEpsonPort = view.findViewById(R.id.etEpsonPort);
        etSftpHost = view.findViewById(R.id.etSftpHost);
        etSftpUser = view.findViewById(R.id.etSftpUser);
        etSftpPassword = view.findViewById(R.id.etSftpPassword);

        etUserId = view.findViewById(R.id.etUserId);
        etAuthToken = view.findViewById(R.id.etAuthToken);
        etMellonType = view.findViewById(R.id.etMellonType);
        etMellonCode = view.findViewById(R.id.etMellonCode);
        etTaxBoxStatus = view.findViewById(R.id.etTaxBoxStatus);
        etEnabledPos = view.findViewById(R.id.etEnabledPos);
        cbDebugMode = view.findViewById(R.id.cbDebugMode);
        btnSave = view.findViewById(R.id.btnSaveSettings);

        // Runs on each view creation, so the form shows the values last saved.
        loadCurrentSettings();

        // Only this button persists anything; closing the dialog any other way drops the edits.
        btnSave.setOnClickListener(v -> saveSettings());
    }

    /**
     * Make the dialog occupy 90% of the screen width.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is shown embedded instead of as a dialog, so the
        // resize is skipped then.
        if (dialog != null) {
            // E.g. on a screen 1080 px wide, 1080 * 0.90 = 972.0, truncated by the cast to 972 px;
            // the height stays WRAP_CONTENT so it follows the form.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void loadCurrentSettings() {
        // Must read the same default preferences file that saveSettings writes, or saved values
        // would not come back here.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());

        // Only the base URL and the three SFTP values have resource defaults; every other text
        // setting falls back to an empty string, and the enabled-POS one to "0".
        etBaseUrl.setText(prefs.getString(getString(R.string.pref_key_base_url), getString(R.string.default_base_url)));
        etUserPosId.setText(prefs.getString(getString(R.string.pref_key_user_pos_id), ""));
        etEftposTid.setText(prefs.getString(getString(R.string.pref_key_eftpos_tid), ""));
        etBranchId.setText(prefs.getString(getString(R.string.pref_key_branch_id), ""));
        etIntConsVoucherType.setText(prefs.getString(getString(R.string.pref_key_int_cons_voucher_type), ""));
        etReceiptVoucherType.setText(prefs.getString(getString(R.string.pref_key_receipt_voucher_type), ""));
        etIntConsVoucherSeries.setText(prefs.getString(getString(R.string.pref_key_int_cons_voucher_series), ""));
        etReceiptVoucherSeries.setText(prefs.getString(getString(R.string.pref_key_receipt_voucher_series), ""));
        etIntConsumptionReport.setText(prefs.getString(getString(R.string.pref_key_int_consumption_report), ""));
        etTablesReport.setText(prefs.getString(getString(R.string.pref_key_tables_report), ""));
        etReceiptReport.setText(prefs.getString(getString(R.string.pref_key_receipt_report), ""));
        etEpsonConnectionTarget.setText(prefs.getString(getString(R.string.pref_key_epson_connection_target), ""));
        etEpsonPort.setText(prefs.getString(getString(R.string.pref_key_epson_port), ""));
        etSftpHost.setText(prefs.getString(getString(R.string.pref_key_sftp_host), getString(R.string.default_sftp_host)));
        etSftpUser.setText(prefs.getString(getString(R.string.pref_key_sftp_user), getString(R.string.default_sftp_user)));
        etSftpPassword.setText(prefs.getString(getString(R.string.pref_key_sftp_password), getString(R.string.default_sftp_password)));
        etUserId.setText(prefs.getString(getString(R.string.pref_key_user_id), ""));
        etAuthToken.setText(prefs.getString(getString(R.string.pref_key_auth_token), ""));
        etMellonType.setText(prefs.getString(getString(R.string.pref_key_mellon_type), ""));
        etMellonCode.setText(prefs.getString(getString(R.string.pref_key_mellon_code), ""));
        etTaxBoxStatus.setText(prefs.getString(getString(R.string.pref_key_tax_box_status), ""));
        // Kept as a string like the rest, so it is written with putString and read with getString,
        // never getInt.
        etEnabledPos.setText(prefs.getString(getString(R.string.pref_key_enabled_pos), "0"));
        cbDebugMode.setChecked(prefs.getBoolean(getString(R.string.pref_key_debug_mode), false));
    }

    private void saveSettings() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // All values go through this one editor, so the whole set is committed together by the
        // single apply below.
        SharedPreferences.Editor editor = prefs.edit();

        // An empty field saves an empty string, and getString then returns that stored "" instead
        // of the default; e.g. clearing the base URL makes the next load show an empty field, not
        // default_base_url.
        editor.putString(getString(R.string.pref_key_base_url), etBaseUrl.getText().toString());
        editor.putString(getString(R.string.pref_key_user_pos_id), etUserPosId.getText().toString());
        editor.putString(getString(R.string.pref_key_eftpos_tid), etEftposTid.getText().toString());
        editor.putString(getString(R.string.pref_key_branch_id), etBranchId.getText().toString());
        editor.putString(getString(R.string.pref_key_int_cons_voucher_type), etIntConsVoucherType.getText().toString());
        editor.putString(getString(R.string.pref_key_receipt_voucher_type), etReceiptVoucherType.getText().toString());
        editor.putString(getString(R.string.pref_key_int_cons_voucher_series), etIntConsVoucherSeries.getText().toString());
        editor.putString(getString(R.string.pref_key_receipt_voucher_series), etReceiptVoucherSeries.getText().toString());
        editor.putString(getString(R.string.pref_key_int_consumption_report), etIntConsumptionReport.getText().toString());
        editor.putString(getString(R.string.pref_key_tables_report), etTablesReport.getText().toString());
        editor.putString(getString(R.string.pref_key_receipt_report), etReceiptReport.getText().toString());
        editor.putString(getString(R.string.pref_key_epson_connection_target), etEpsonConnectionTarget.getText().toString());
        editor.putString(getString(R.string.pref_key_epson_port), etEpsonPort.getText().toString());
        editor.putString(getString(R.string.pref_key_sftp_host), etSftpHost.getText().toString());
        editor.putString(getString(R.string.pref_key_sftp_user), etSftpUser.getText().toString());
        editor.putString(getString(R.string.pref_key_sftp_password), etSftpPassword.getText().toString());
        editor.putString(getString(R.string.pref_key_user_id), etUserId.getText().toString());
        editor.putString(getString(R.string.pref_key_auth_token), etAuthToken.getText().toString());
        editor.putString(getString(R.string.pref_key_mellon_type), etMellonType.getText().toString());
        editor.putString(getString(R.string.pref_key_mellon_code), etMellonCode.getText().toString());
        editor.putString(getString(R.string.pref_key_tax_box_status), etTaxBoxStatus.getText().toString());
        editor.putString(getString(R.string.pref_key_enabled_pos), etEnabledPos.getText().toString());
        editor.putBoolean(getString(R.string.pref_key_debug_mode), cbDebugMode.isChecked());

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // reads of these preferences made right after already see the new values.
        editor.apply();

        // Reload the global settings
        RetailGlobals.loadPropertiesFile();
        // The client is built on the base URL of its time; the next call builds it on the new one.
        RetrofitClient.reset();

        // The toast uses the fragment's context, which is still available because the dialog is
        // only dismissed on the next line.
        Toast.makeText(getContext(), "Ρυθμίσεις αποθηκεύτηκαν", Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
