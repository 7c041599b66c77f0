package afxo.ui.retail.mellon;

import afxo.ui.retail.mellon.beens.PostResponce;
import afxo.ui.retail.mellon.beens.TransactionIntentGetResponce;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MellonGetTransactionIntent {

    /**
     * Retrieves a transaction intent response from the specified URL with optional API key and access token, and returns the parsed response.
     * 
     * @param vUrl - The base URL to retrieve the transaction intent from.
     * @param xapikey - The API key to be used for authentication.
     * @param accessToken - The access token to be used for authentication.
     * @param transactionIntentId - The ID of the transaction intent to be retrieved.
     * @return TransactionIntentGetResponce - The parsed transaction intent response, or null if not succeed.
     */
    public static TransactionIntentGetResponce GetResponse(String vUrl,String xapikey,String accessToken,String transactionIntentId) {
        // getting transaction intent url
        String transactionIntentUrl = vUrl + "/v2.1/transactionintent/" + transactionIntentId;
        // At most 4 GETs, the first plus 3 retries, 50 ms apart, which is far fewer than for
        // transactions.
        int i = 0;
        PostResponce myResponce;
        // poll until a response body arrives or the attempts run out
        do {
            try {

                Thread.sleep(50);
                myResponce = MellonGet.doGet(transactionIntentUrl, xapikey, accessToken);
                // An error reply, where only the message is set, or no reply at all counts as
                // "not yet" and is retried.
                if (myResponce != null && myResponce.getResponce() != null) {

                    String vResponce = myResponce.getResponce();
                    JsonParser parser = new JsonParser();
                    JsonObject myJson;
                    myJson = parser.parse(vResponce).getAsJsonObject();
                    Gson gson = new Gson();
                    return gson.fromJson(myJson, TransactionIntentGetResponce.class);
                }
            } catch (InterruptedException e) {
                // Interruption is wrapped unchecked; the interrupt status is not restored.
                throw new RuntimeException(e);
            }
        } while (++i <= 3 && (myResponce == null || myResponce.getResponce() == null));
        return null;
    }
}
