package afxo.ui.retail.mellon;

import afxo.ui.retail.RetailDBConn;
import afxo.ui.retail.RetailGlobals;
import afxo.ui.retail.mellon.beens.PostResponce;
import afxo.ui.retail.mellon.beens.RedeemAuthorizationCodeRequest;
import afxo.ui.retail.mellon.beens.RedeemAuthorizationCodeResponce;
import afxo.ui.retail.mellon.beens.TokenRefreshResponce;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MellonGetAuthorization {
    private static final String TAG = "CardMellonMellonGetAuth";

    /**
     * Retrieves authorization details for Mellon payment gateway.
     * 
     * @param rootUrl - The root URL for the Mellon API
     * @param accessToken - The access token for authentication
     * @param mellonType - The type of Mellon authorization
     * @param mellonCode - The Mellon authorization code
     * @return RedeemAuthorizationCodeResponce - The authorization response containing credentials
     */
    public static RedeemAuthorizationCodeResponce getAuthorization(String rootUrl, String accessToken, String mellonType, String mellonCode) {
        // Redeems a Mellon authorization code and retries once with a refreshed token when the
        // server rejects the current one.
        String result;
        String accessTokenCopy = accessToken;
        if (RetailGlobals.DebugMode) {Log.d(TAG, "Start Auth");}
        // create the object
        RedeemAuthorizationCodeRequest myData = new RedeemAuthorizationCodeRequest();

        myData.setType(mellonType);
        myData.setCode(mellonCode);

        // Convert it to a Json string.
        Gson gson = new Gson();
        String myDataJsonString = gson.toJson(myData);

        // getting redeem url
        String redeemUrl = rootUrl + "/v2.1/authorization/redeem/";

        // send the http request

        String Message;
        // The first attempt uses no API key, only the bearer token passed in.
        PostResponce responce = MellonPost.doPost(redeemUrl, null, accessTokenCopy, myDataJsonString);

        String vResponce = null;
        RedeemAuthorizationCodeResponce myResponceObj = new RedeemAuthorizationCodeResponce();
        if (responce != null) {
            vResponce = responce.getResponce();
            if (RetailGlobals.DebugMode) {Log.d(TAG, String.valueOf(vResponce));}
            Message = responce.getMessage();

            // Retry is triggered by substring matches on the raw error body, so wording changes on
            // the server disable it.
            if (Message != null && (Message.contains("token not valid") || Message.contains("permission"))) {
                // Slot 11 of TaxBoxInfoJson holds the refresh token, slot 10 the access token and
                // slot 3 the database key for storing it.
                TokenRefreshResponce resp = MellonGetTokenRefresh.getTokenRefresh(rootUrl, null, accessTokenCopy, RetailGlobals.TaxBoxInfoJson[11]);
                if (resp != null && resp.getAccess() != null) {
                    accessTokenCopy = resp.getAccess();
                    RetailGlobals.TaxBoxInfoJson[10] = accessTokenCopy;
                    try {
                        // A failed database write is only logged; the new token still lives in
                        // memory for this session.
                        RetailDBConn.UpdateMellonTokenRefreshStatic(RetailGlobals.TaxBoxInfoJson[3], accessTokenCopy);
                    } catch (Exception e) {
                        Log.e(TAG, "Failed to update Mellon token in database: " + e.getMessage());
                    }
                }
                // If the refresh failed, the retry repeats with the old token. A retry that gets no
                // reply at all returns the empty response.
                responce = MellonPost.doPost(redeemUrl, null, accessTokenCopy, myDataJsonString);
                if (responce == null) return myResponceObj;
                vResponce = responce.getResponce();
                if (RetailGlobals.DebugMode) {Log.d(TAG, String.valueOf(vResponce));}
                Message = responce.getMessage();
            }

            // An error body yields an empty response object whose id is null, which MellonInit
            // treats as "already paired".
            if (Message != null) {
                // Format the output Message with GSON
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setPrettyPrinting();
                gson = gsonBuilder.create();
                // Throws if the error body is not JSON, such as an HTML error page.
                JsonElement je = JsonParser.parseString(Message);
                result = gson.toJson(je);

                return myResponceObj;
            }

        }
        JsonParser parser = new JsonParser();
        JsonObject myJson;
        // Reached with no body when the post returned null, which gives the empty response too.
        if (vResponce == null) return myResponceObj;
        myJson = parser.parse(vResponce).getAsJsonObject();
        return gson.fromJson(myJson, RedeemAuthorizationCodeResponce.class);

    }
}
