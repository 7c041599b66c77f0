/*
 * Builds a request to void an earlier card transaction, serialises it to JSON with Gson and posts
 * it through MellonPost.doPost to the terminal's txnvoid endpoint, then turns the reply into a
 * MellonVoidResponce. The first overload takes the original identifier and timeout from
 * RetailGlobals, while the second takes a request the caller has already filled in, as
 * MellonUnknownHandleDB does. postTransactionVoid reads the connection settings from RetailGlobals
 * and calls the first overload. When there is no reply or the reply carries a message, the caller
 * gets an empty response object whose fields are unset, so callers must check fields for null.
 */
package afxo.ui.retail.mellon;

import afxo.ui.retail.RetailGlobals;
import afxo.ui.retail.mellon.beens.MellonVoidRequest;
import afxo.ui.retail.mellon.beens.MellonVoidResponce;
import afxo.ui.retail.mellon.beens.PostResponce;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MellonTransactionVoid {
    private static final String TAG = "CardMellonTransVoid";

    /**
     * The endpoint path is built by plain concatenation, so a base of "base" and a TerminalID of
     * "T1" post to "base/v2.1/terminal/T1/txnvoid/". The base must therefore not end with a slash.
     */
    public static MellonVoidResponce transactionVoid(String mellonUrl,String xapikey, String accessToken, String TerminalID) {

        MellonVoidRequest mellonVoidRequest = new MellonVoidRequest();
        mellonVoidRequest.setOriginalIdentifier(RetailGlobals.mellonOriginalIdentifier);
        // Both shown callers of the void endpoint send identifier type 2 together with a
        // transaction identifier.
        mellonVoidRequest.setOriginalIdentifierType(2L);
        mellonVoidRequest.setTimeout(RetailGlobals.mellonTimeout);

        Gson newGson = new Gson();
        String voidRequestJson = newGson.toJson(mellonVoidRequest);

        PostResponce postResponce = MellonPost.doPost(mellonUrl+"/v2.1/terminal/"+TerminalID+"/txnvoid/",xapikey, accessToken,voidRequestJson);

        // The object is created before the null check so that every return path hands back a
        // non-null object.
        MellonVoidResponce myResponceObj = new MellonVoidResponce();

        // No reply at all gives the empty response, as an error reply does.
        if (postResponce == null) return myResponceObj;
        String vResponce = postResponce.getResponce();
        // An error reply has no body, so it is logged as "null".
        Log.d(TAG, String.valueOf(vResponce));

        Log.d(TAG, String.valueOf(vResponce));
        String Message = postResponce.getMessage();


        // A non-null message takes precedence, and any body in the same reply is ignored.
        if (Message != null) {
            // pretty-print the error message; an empty response is returned
            JsonParser parser = new JsonParser();
            // The message is parsed and re-serialised with indentation only so that it can be
            // logged, and nothing from it reaches the returned object.
            JsonElement jsonElement = parser.parseString(Message);
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String prettyJson = gson.toJson(jsonElement);
            Log.d(TAG, "Error Message");
            Log.d(TAG, prettyJson);
        } else {
            // The body must be a JSON object. If it is an array or a primitive, getAsJsonObject
            // throws IllegalStateException, and this method does not catch it.
            JsonObject myJson = new JsonParser().parse(vResponce).getAsJsonObject();
            // fromJson replaces the empty placeholder, so a successful reply returns a freshly
            // populated instance.
            myResponceObj = newGson.fromJson(myJson, MellonVoidResponce.class);
        }
        return myResponceObj;
    }

    /**
     * Follows the same request, error and parse path as the first overload. The caller owns the
     * identifier, the identifier type and the timeout, and none of them is read from
     * RetailGlobals.
     */
    public static MellonVoidResponce transactionVoid(String mellonUrl, String xapikey, String accessToken, String TerminalID, MellonVoidRequest mellonVoidRequest) {
        Gson newGson = new Gson();
        String voidRequestJson = newGson.toJson(mellonVoidRequest);

        PostResponce postResponce = MellonPost.doPost(mellonUrl+"/v2.1/terminal/"+TerminalID+"/txnvoid/",xapikey, accessToken,voidRequestJson);

        MellonVoidResponce myResponceObj = new MellonVoidResponce();

        if (postResponce == null) return myResponceObj;
        String vResponce = postResponce.getResponce();
        Log.d(TAG, String.valueOf(vResponce));

        Log.d(TAG, String.valueOf(vResponce));
        String Message = postResponce.getMessage();


        if (Message != null) {
            // pretty-print the error message; an empty response is returned
            JsonParser parser = new JsonParser();
            JsonElement jsonElement = parser.parseString(Message);
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String prettyJson = gson.toJson(jsonElement);
            Log.d(TAG, "Error Message");
            Log.d(TAG, prettyJson);
        } else {
            JsonObject myJson = new JsonParser().parse(vResponce).getAsJsonObject();
            myResponceObj = newGson.fromJson(myJson, MellonVoidResponce.class);
        }
        return myResponceObj;
    }

    /**
     * All inputs come from shared globals, so RetailGlobals.mellonTID and TaxBoxInfoJson must be
     * populated before this is called.
     */
    public static void postTransactionVoid() {
        String mellonTID = RetailGlobals.mellonTID;
        // Slots 8, 10 and 9 of TaxBoxInfoJson supply the URL, the access token and the key, in
        // that order of reading.
        String useURL = RetailGlobals.TaxBoxInfoJson[8];
        String accessToken = RetailGlobals.TaxBoxInfoJson[10];
        String xapikey = RetailGlobals.TaxBoxInfoJson[9];


        transactionVoid(useURL, xapikey, accessToken, mellonTID);


    }
}
