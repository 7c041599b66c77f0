package afxo.ui.retail.mellon;

import afxo.ui.retail.RetailGlobals;
import afxo.ui.retail.mellon.beens.PostResponce;
import afxo.ui.retail.mellon.beens.TokenRefreshRequest;
import afxo.ui.retail.mellon.beens.TokenRefreshResponce;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MellonGetTokenRefresh {
    private static final String TAG = "CardMellongetTokenRefr";

    /**
     * Executes a request to refresh a Mellon access token using POST.
     * 
     * Sends a TokenRefreshRequest to the Mellon API to obtain a new access token.
     * Displays error message result if refresh fails, else returns TokenRefreshResponce.
     * 
     * @param vUrl - Base URL for Mellon API
     * @param xapikey - API key for Mellon API access
     * @param accessToken - Current access token for Mellon API access
     * @param myRefreshToken - Current refresh token for Mellon API access
     * @return TokenRefreshResponce - Result of refresh request, or an empty TokenRefreshResponce on failure
     */
    public static TokenRefreshResponce getTokenRefresh(String vUrl,String xapikey,String accessToken,String myRefreshToken) {
        // Posts the refresh token to get a new access token. The caller must persist the result
        // itself.
        String Message;
        String result;
        // create the object
        TokenRefreshRequest myData = new TokenRefreshRequest();
        myData.setRefresh(myRefreshToken);

        // Convert it to a Json string.
        Gson gson = new Gson();
        String myDataJsonString = gson.toJson(myData);

        // getting token refresh url
        String tokenRefreshUrl = vUrl + "/token/refresh/";

        // send the http request
        PostResponce responce = MellonPost.doPost(tokenRefreshUrl, xapikey, accessToken, myDataJsonString);

        TokenRefreshResponce myResponceObj = new TokenRefreshResponce();
        // A network failure makes doPost return null, which gives the empty response.
        if (responce == null) return myResponceObj;
        String vResponce = responce.getResponce();
        Message = responce.getMessage();
        if (Message != null) {
            // Format the output Message with GSON
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setPrettyPrinting();
            gson = gsonBuilder.create();
            JsonElement je = JsonParser.parseString(Message);
            result = gson.toJson(je);
            // A failed refresh is shown to the user, then an empty response is returned whose
            // access is null, which callers test.
            RetailGlobals.showMessage(result);
            return myResponceObj;
        }
        JsonObject myJson;
        myJson = JsonParser.parseString(vResponce).getAsJsonObject();
        return gson.fromJson(myJson, TokenRefreshResponce.class);
    }
}
