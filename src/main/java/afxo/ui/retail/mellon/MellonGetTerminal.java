package afxo.ui.retail.mellon;

import afxo.ui.retail.RetailGlobals;
import afxo.ui.retail.mellon.beens.PostResponce;
import afxo.ui.retail.mellon.beens.TerminaResponce;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MellonGetTerminal {
    private static final String TAG = "CardMellonGetTerminal";

    /**
     * Retrieves terminal information from the Mellon payment gateway.
     * 
     * Sends a GET request to the Mellon API to fetch terminal details using the provided
     * API key and access token. Displays error message if the request fails, 
     * otherwise returns the terminal details.
     * 
     * @param vUrl - The URL for the Mellon API
     * @param vApiKey - The API key for authentication
     * @param vAccessToken - The access token for authentication
     * @return TerminaResponce - The terminal information response or an empty response on error
     */
    public static TerminaResponce GetTerminal(String vUrl,String vApiKey,String vAccessToken) {
        // Fetches the terminal list. Callers read the first result, so an empty reply leads to
        // failures downstream.
        String Message;
        String result;
        // getting terminal url
        String terminalUrl = vUrl + "/v2.1/terminal/";
        Gson gson = new Gson();

        // send the http request
        PostResponce responce = MellonGet.doGet(terminalUrl, vApiKey, vAccessToken);
        TerminaResponce myResponceObj = new TerminaResponce();
        // A request that got no reply returns the empty object, as an error reply does.
        if (responce == null) return myResponceObj;
        String vResponce = responce.getResponce();
        // An error reply has no body, so it is logged as "null" before the error branch.
        Log.d(TAG, String.valueOf(vResponce));
        Message = responce.getMessage();
        if (Message != null) {
            // Format the output Message with GSON
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setPrettyPrinting();
            gson = gsonBuilder.create();
            JsonElement je = JsonParser.parseString(Message);
            result = gson.toJson(je);
            Log.d(TAG, "Error Message");
            Log.d(TAG, result);
            // Error bodies are pretty-printed and shown to the user as well as logged.
            RetailGlobals.showMessage(result);
            // Returns an empty object whose results are unset on error.
            return myResponceObj;
        }
        JsonObject myJson;
        myJson = (new JsonParser()).parse(vResponce).getAsJsonObject();
        return gson.fromJson(myJson, TerminaResponce.class);

    }
}
