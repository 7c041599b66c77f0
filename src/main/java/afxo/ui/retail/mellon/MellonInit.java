/*
 * Redeems the stored authorization code and, when the reply carries an id, stores that id as the
 * API key. It then fetches the terminal list and puts the first terminal's ids into RetailGlobals.
 * The new pairing is sent to the backend and then read back. Both backend calls run on one
 * background thread in the order they were submitted, so the read starts only after the update has
 * finished. When the reply has no id, only the read runs, and a null reply does nothing. initAuth
 * returns before either backend call has completed.
 */
package afxo.ui.retail.mellon;

import afxo.ui.retail.RetailGlobals;
import afxo.ui.retail.RetrofitClient;
import afxo.ui.retail.mellon.beens.RedeemAuthorizationCodeResponce;
import afxo.ui.retail.mellon.beens.TerminaResponce;
import afxo.ui.retail.model.MellonPosUpdateRequest;

import android.util.Log;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MellonInit {

    // One thread for the backend calls, so that a select never overtakes the update before it.
    private static final ExecutorService BACKEND = Executors.newSingleThreadExecutor();

    public static void initAuth() throws Exception {

        String posId = RetailGlobals.getUserPosId();

        // Slot 8 supplies the root URL and slot 10 the access token; the authorization call may
        // replace slot 10 with a refreshed token.
        String rootUrl = RetailGlobals.TaxBoxInfoJson[8];
        RedeemAuthorizationCodeResponce resp = MellonGetAuthorization.getAuthorization(rootUrl,
                RetailGlobals.TaxBoxInfoJson[10], RetailGlobals.mellonType, RetailGlobals.mellonCode);
        if (resp != null) {
            if (resp.getId() != null) {
                // The redeemed id replaces slot 9, which later requests send as the X-Api-Key
                // header.
                RetailGlobals.TaxBoxInfoJson[9] = resp.getId();
                 String apiKey = RetailGlobals.TaxBoxInfoJson[9];
                TerminaResponce respTerminal = MellonGetTerminal.GetTerminal(rootUrl, apiKey,
                        RetailGlobals.TaxBoxInfoJson[10]);
                // Only the first terminal in the results is used.
                RetailGlobals.mellonTID = respTerminal.getResults().get(0).getId();
                RetailGlobals.mellonTerminalID = respTerminal.getResults().get(0).getTerminalID();

                // Send mellon data to server asynchronously
                UpdateMellonPos(posId, apiKey, RetailGlobals.mellonTID, RetailGlobals.mellonTerminalID);
                // Queued behind the update, so the server is read once the new pairing is saved.
                SelectMellonPos(posId);
            } else {
                // Without a new id, the API key and terminal ids are restored from the pairing the
                // backend already holds.
                SelectMellonPos(posId);
            }
        }
    }

    private static void SelectMellonPos(String posId) {
        // Runs later on BACKEND, so any failure is logged there and never reaches the caller of
        // initAuth.
        BACKEND.execute(() -> {
            try {
                Call<ResponseBody> call = RetrofitClient.getApiService().selectMellonPos(posId);
                Response<ResponseBody> response = call.execute();

                if (response.isSuccessful() && response.body() != null) {
                    String responseBody = response.body().string();
                    JSONObject json = new JSONObject(responseBody);
                    if (RetailGlobals.TaxBoxInfoJson == null) {
                        // The new array has 12 slots, which covers the indexes 3 to 11 used by the
                        // Mellon code.
                        RetailGlobals.TaxBoxInfoJson = new String[12];
                    }
                    // Each value is copied only when its key is present, so a key missing from the
                    // reply leaves the current value unchanged.
                    if (json.has("XApiKey")) {
                        RetailGlobals.TaxBoxInfoJson[9] = json.getString("XApiKey");
                    }

                    if (json.has("terminal")) {
                        RetailGlobals.mellonTID = json.getString("terminal");
                    }
                    if (json.has("terminalId")) {
                        RetailGlobals.mellonTerminalID = json.getString("terminalId");
                    }

                    Log.d("MellonInit", "SelectMellonPos successful for POS: " + posId);
                } else {
                    Log.e("MellonInit", "SelectMellonPos failed: " + response.code() + " " + response.message());
                }
            } catch (Exception e) {
                Log.e("MellonInit", "SelectMellonPos error", e);
            }
        });
    }

    private static void UpdateMellonPos(String posId, String apiKey, String terminal, String terminalId) {
        // A failed update is only logged, and the select queued after it still runs.
        BACKEND.execute(() -> {
            try {
                MellonPosUpdateRequest updateRequest = new MellonPosUpdateRequest(posId, apiKey, terminal, terminalId);
                Call<ResponseBody> call = RetrofitClient.getApiService().updateMellonPos(updateRequest);
                Response<ResponseBody> response = call.execute();

                if (response.isSuccessful()) {
                    Log.d("MellonInit", "UpdateMellonPos successful for POS: " + posId);
                } else {
                    Log.e("MellonInit", "UpdateMellonPos failed: " + response.code());
                }
            } catch (Exception e) {
                Log.e("MellonInit", "UpdateMellonPos error", e);
            }
        });
    }

}
