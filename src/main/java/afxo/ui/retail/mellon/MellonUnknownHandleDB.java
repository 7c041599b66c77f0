/*
 * Stores card payment intents whose outcome is unknown in a backend through RetrofitClient's API
 * service, and later sweeps the intents the backend lists for this terminal. For each listed ID,
 * the intent is fetched with MellonGetTransactionIntent.GetResponse. A void is sent through
 * MellonTransactionVoid only when the intent carries a transaction with result 1 and status 3. If
 * the void reply also shows status 3 and result 1, the ID is reported back to the backend as
 * voided. Every call runs synchronously through execute(), so these methods block and must run off
 * the Android main thread.
 */
package afxo.ui.retail.mellon;

import afxo.ui.retail.RetailGlobals;
import afxo.ui.retail.RetrofitClient;
import afxo.ui.retail.mellon.beens.MellonUnknownIntentRequest;
import afxo.ui.retail.mellon.beens.MellonVoidRequest;
import afxo.ui.retail.mellon.beens.MellonVoidResponce;
import afxo.ui.retail.mellon.beens.TransactionIntentGetResponce;

import android.util.Log;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MellonUnknownHandleDB {
    /**
     * Sends all six values as given, without checking them. An unsuccessful HTTP status is logged
     * with its message, and an IOException is logged with its stack trace. The method returns
     * nothing, so the caller cannot tell whether the insert succeeded.
     */
    public static void InsertMellonUnknownIntent(long id, long status, long result, String customerReference,
                                                  String terminal, long amount) {
        MellonUnknownIntentRequest mellonUnknownIntentRequest = new MellonUnknownIntentRequest();
        mellonUnknownIntentRequest.setId(id);
        mellonUnknownIntentRequest.setStatus(status);
        mellonUnknownIntentRequest.setResult(result);
        mellonUnknownIntentRequest.setCustomerReference(customerReference);
        mellonUnknownIntentRequest.setTerminal(terminal);
        mellonUnknownIntentRequest.setAmount(amount);


        try {
            Call<ResponseBody> call = RetrofitClient.getApiService().insertMellonUnknownIntent(mellonUnknownIntentRequest);
            Response<ResponseBody> response = call.execute();

            if (!response.isSuccessful()) {
                Log.e("MellonUnknownHandleDB", "Failed to insert unknown intent: " + response.message());
            }
        } catch (IOException e) {
            Log.e("MellonUnknownHandleDB", "Error inserting unknown intent", e);
        }
    }

    /**
     * Reads the URL, token and key from the same TaxBoxInfoJson slots that MellonTransactionVoid
     * uses, so the two stay consistent.
     */
    public static void SelectAndVoidMellonUnknown() {
        String useURL = RetailGlobals.TaxBoxInfoJson[8];
        String accessToken = RetailGlobals.TaxBoxInfoJson[10];
        String xapikey = RetailGlobals.TaxBoxInfoJson[9];
        String mellonTID = RetailGlobals.mellonTID;

        try {
            Call<ResponseBody> call = RetrofitClient.getApiService().getMellonToVoid(mellonTID);
            Response<ResponseBody> response = call.execute();

            // A non-success status or a missing body ends the sweep silently, with nothing logged.
            if (response.isSuccessful() && response.body() != null) {
                // string() consumes the body, so it can be read only once.
                String jsonResponse = response.body().string();
                // The backend reply must be a JSON array of objects, and each object is read for
                // its "ID" key.
                JSONArray idResponse = new JSONArray(jsonResponse);

                // The IDs are handled one at a time. The catch sits outside the loop, so one
                // exception stops the whole sweep and skips the remaining IDs.
                for (int j = 0; j < idResponse.length(); j++) {
                    JSONObject jsonObject = idResponse.getJSONObject(j);
                    String id = jsonObject.optString("ID");
                    TransactionIntentGetResponce mellonIntentResponce = MellonGetTransactionIntent.GetResponse(useURL, xapikey, accessToken, id);
                    if (mellonIntentResponce != null) {
                        if (mellonIntentResponce.getTransaction() != null) {
                            if (mellonIntentResponce.getResult() == 1
                                    && mellonIntentResponce.getStatus() == 3) {
                                MellonVoidRequest mellonVoidRequest = new MellonVoidRequest();
                                // The void targets the intent's own transaction id rather than
                                // RetailGlobals.mellonOriginalIdentifier.
                                mellonVoidRequest.setOriginalIdentifier(mellonIntentResponce.getTransactionId());
                                mellonVoidRequest.setOriginalIdentifierType(2L);
                                mellonVoidRequest.setTimeout(RetailGlobals.mellonTimeout);

                                // The overload that takes a prepared request is used here so that
                                // the identifier comes from the fetched intent.
                                MellonVoidResponce mellonVoidResponce
                                        = MellonTransactionVoid.transactionVoid(useURL, xapikey, accessToken, mellonTID, mellonVoidRequest);

                                // transactionVoid returns an empty object when there is no reply
                                // or an error message arrives. A null status therefore means no
                                // void took place, and the ID is not marked.
                                if (mellonVoidResponce != null && mellonVoidResponce.getStatus() != null) {
                                    if (mellonVoidResponce.getStatus() == 3
                                            && mellonVoidResponce.getResult() == 1
                                    ) {

                                            // The backend row is identified by the intent ID
                                            // string taken from the list, not by the transaction
                                            // id.
                                            Call<ResponseBody> insertCall = RetrofitClient.getApiService().insertMellonUnknownIntentVoided(id);
                                            Response<ResponseBody> insertResponse = insertCall.execute();

                                            if (!insertResponse.isSuccessful()) {
                                                Log.e("MellonUnknownHandleDB", "Failed to insert voided intent: " + insertResponse.message());
                                            }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Catching Exception covers network, JSON parsing and runtime errors alike. Each of
            // them ends the sweep with a single log line.
            Log.e("MellonUnknownHandleDB", "Error in SelectAndVoidMellonUnknown", e);
        }
    }
}
