package afxo.ui.retail.mellon;

import afxo.ui.retail.mellon.beens.PostResponce;
import afxo.ui.retail.mellon.beens.TokenRequest;
import afxo.ui.retail.mellon.beens.TokenResponce;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MellonGetToken {
    private static final String TAG = "CardMellonGetToken";

    /**
     * Retrieves an access token from the Mellon payment gateway.
     * 
     * Initiates request to obtain token using provided username and password.
     * Handles response parsing and JSON conversion, logging pertinent information.
     * Returns TokenResponce object with access details or empty response on error.
     * 
     * @param vUrl - Base URL for Mellon API
     * @param vUserName - Authentication username
     * @param vPassword - Authentication password
     * @return TokenResponce - Token information or empty TokenResponce on error
     */
    public static TokenResponce getToken(String vUrl, String vUserName, String vPassword) {
        // Exchanges a username and password for access and refresh tokens.
        String result;
        String Message;
        // create the object
        TokenRequest myData = new TokenRequest.Builder()
            .withUsername(vUserName)
            .withPassword(vPassword).build();

        // Convert it to a Json string.
        Gson gson = new Gson();
        String myDataJsonString = gson.toJson(myData);

        // getting token url
        String tokenUrl = vUrl + "token/";

        // send the http request
        PostResponce responce = MellonPost.doPost(tokenUrl, null, null, myDataJsonString);
        TokenResponce myResponceObj = new TokenResponce();

        // doPost returns null on network failure, which gives the empty TokenResponce.
        if (responce == null) return myResponceObj;
        String vResponce = responce.getResponce();
        Message = responce.getMessage();
        if (Message != null) {
            // Format the output Message with GSON
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setPrettyPrinting();
            gson = gsonBuilder.create();
            JsonElement je = JsonParser.parseString(Message);
            // The pretty-printed body is only logged, and the caller receives an empty
            // TokenResponce.
            result = gson.toJson(je);
            Log.d(TAG, "Error Message");
            Log.d(TAG, result);
            return myResponceObj;
        }

        JsonObject myJson = (new JsonParser()).parse(vResponce).getAsJsonObject();
        return gson.fromJson(myJson, TokenResponce.class);
    }
}
