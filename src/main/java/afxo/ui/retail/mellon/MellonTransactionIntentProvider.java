package afxo.ui.retail.mellon;

import afxo.ui.retail.RetailDBConn;
import afxo.ui.retail.RetailGlobals;
import afxo.ui.retail.mellon.beens.PostResponce;
import afxo.ui.retail.mellon.beens.TokenRefreshResponce;
import afxo.ui.retail.mellon.beens.TransIntentWithSignatureValidationRequest;
import afxo.ui.retail.mellon.beens.TransIntentWithSignatureValidationResponse;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MellonTransactionIntentProvider {
    private static final String TAG = "CardMellonTransactionInt";

    /**
     * Posts a transaction-initiation request to the given terminal's txninit endpoint.
     */
    public static PostResponce getTransactionIntentProvider(String vUrl,String xapikey,String accessToken, String terminalTag, String jesonRequest) {
        String txnInitUrl = vUrl + "/v2.1/terminal/" + terminalTag + "/txninit/";
        return MellonPost.doPost(txnInitUrl, xapikey, accessToken, jesonRequest);
    }

    /**
     * Initializes the transaction intent provider with the given request data and attempts to send a POST request to the server.
     * If the request fails and the error message contains "token not valid", attempts to refresh the access token and re-send the request.
     * 
     * @param vUrl - The base URL to send the post request to.
     * @param xapikey - The API key to be used for authentication.
     * @param accessToken - The access token to be used for authentication.
     * @param terminalTag - The tag of the terminal to send the request to.
     * @param transactionIntentRequest - The request data to be sent.
     * @return TransIntentWithSignatureValidationResponse - The response object, or null if not succeed.
     */
    public static TransIntentWithSignatureValidationResponse transactionIntentProvider(String vUrl,String xapikey,String accessToken, String terminalTag,TransIntentWithSignatureValidationRequest transactionIntentRequest) {
        // Starts a transaction, retrying once after a token refresh if the token is reported
        // invalid.
        Gson gson = new Gson();
        String jsonRequest = gson.toJson(transactionIntentRequest);
        TransIntentWithSignatureValidationResponse myResponceObj = new TransIntentWithSignatureValidationResponse();

        PostResponce postResponce = getTransactionIntentProvider(vUrl,xapikey,accessToken, terminalTag, jsonRequest);
        // A post that got no reply is a failure, returned as null.
        if (postResponce == null) return null;
        String vResponce = postResponce.getResponce();
        // With DebugMode on, a null body is logged as "null" before the error branch.
        if (RetailGlobals.DebugMode) {Log.d(TAG, String.valueOf(vResponce));}
        JsonParser parser;
        JsonObject myJson;

        if (vResponce != null) {
            parser = new JsonParser();
            myJson = parser.parse(vResponce).getAsJsonObject();
            return gson.fromJson(myJson, TransIntentWithSignatureValidationResponse.class);
        } else {
            String Message = postResponce.getMessage();
            if (Message != null) {
                //refresh token
                if (Message.contains("token not valid")) {
                    // xapikey is forwarded to the refresh call, unlike getAuthorization, which
                    // passes null.
                    TokenRefreshResponce resp = MellonGetTokenRefresh.getTokenRefresh(vUrl, xapikey, accessToken, RetailGlobals.TaxBoxInfoJson[11]);
                    if (resp != null && resp.getAccess() != null) {
                        accessToken = resp.getAccess();
                        RetailGlobals.TaxBoxInfoJson[10] = accessToken;

                        try {
                            RetailDBConn.UpdateMellonTokenRefreshStatic(RetailGlobals.TaxBoxInfoJson[3], accessToken);
                        } catch (Exception e) {
                            // A database failure aborts the payment even though the token refresh
                            // succeeded.
                            throw new RuntimeException(e);
                        }
                    }
                    //re send post
                    postResponce = getTransactionIntentProvider(vUrl,xapikey,RetailGlobals.TaxBoxInfoJson[10], terminalTag, jsonRequest);
                    if (postResponce == null) return null;

                    vResponce = postResponce.getResponce();
                    if (RetailGlobals.DebugMode) {
                        Log.d(TAG, String.valueOf(vResponce));}
                    if (vResponce != null) {
                        parser = new JsonParser();
                        myJson = parser.parse(vResponce).getAsJsonObject();
                        return gson.fromJson(myJson, TransIntentWithSignatureValidationResponse.class);
                    }
                }
            }
        }
        // Null covers any unrecovered failure; the server error text is not passed back.
        return null;

    }

}
