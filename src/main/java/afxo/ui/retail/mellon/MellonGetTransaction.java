package afxo.ui.retail.mellon;

import afxo.ui.retail.mellon.beens.MellonTransacionResponce;
import afxo.ui.retail.mellon.beens.PostResponce;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MellonGetTransaction {

/**
 * Retrieves a transaction response from the specified URL with optional API key and access token, and returns the parsed response.
 * 
 * @param vUrl - The base URL to retrieve the transaction response from.
 * @param xapikey - The API key to be used for authentication.
 * @param accessToken - The access token to be used for authentication.
 * @param transactionId - The ID of the transaction to be retrieved.
 * @return MellonTransacionResponce - The parsed transaction response, or null if not succeed.
 */
    public static MellonTransacionResponce GetResponse(String vUrl,String xapikey,String accessToken,String transactionId) {
        // getting transaction url
        String transactionUrl = vUrl + "/v2.1/transaction/" + transactionId;
        // Polls up to 65 GETs: the first try plus 64 retries, each after a 50 ms sleep. Each GET
        // may take up to 10 s of timeouts.
        int i = 0;
        PostResponce myResponce;
        // poll until a response body arrives or the attempts run out
        do {
            try {

                Thread.sleep(50);
                myResponce = MellonGet.doGet(transactionUrl, xapikey, accessToken);
                // Only a 2xx body ends the loop; an error reply or none keeps polling.
                if (myResponce != null && myResponce.getResponce() != null) {

                    String vResponce = myResponce.getResponce();
                    JsonParser parser = new JsonParser();
                    JsonObject myJson;
                    myJson = parser.parse(vResponce).getAsJsonObject();
                    Gson gson = new Gson();
                    return gson.fromJson(myJson, MellonTransacionResponce.class);
                }
            } catch (InterruptedException e) {
                // Interruption aborts polling unchecked, without restoring the interrupt flag.
                throw new RuntimeException(e);
            }
        } while (++i <= 64 && (myResponce == null || myResponce.getResponce() == null));
        return null;
    }
}
