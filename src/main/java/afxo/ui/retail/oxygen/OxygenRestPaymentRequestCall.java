package afxo.ui.retail.oxygen;

import afxo.ui.retail.oxygen.beens.OxygenPaymentResponce;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Posts a provider-signature request to the Oxygen API and reads its reply.
 */
public class OxygenRestPaymentRequestCall {

    /**
     * Returns the parsed signature for a 2xx reply; any other reply throws with its body.
     */
    public static OxygenPaymentResponce doPost(String serverURL, String authKey, String requestBody) throws Exception {
        // post() has already sent the body; getResponseCode() waits for the reply within its 30
        // second read timeout.
        HttpURLConnection connection = OxygenRestSignature.post(serverURL, authKey, requestBody);
        int responseCode = connection.getResponseCode();
        // Only 200-299 count as success. The error body goes into the message, empty if the server
        // sent none.
        if (responseCode < 200 || responseCode > 299) {
            throw new Exception("Provider signature refused: " + responseCode + " " + OxygenRestSignature.readError(connection));
        }
        // The reply is parsed as UTF-8, and the stream is closed afterwards.
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, OxygenPaymentResponce.class);
        }
    }
}
