package afxo.ui.retail.mellon;

import afxo.ui.retail.RetailGlobals;
import afxo.ui.retail.mellon.beens.PostResponce;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class MellonPost {
    private static final String TAG = "CardMellonPost";

    /**
     * Posts a request to the specified URL with optional API key and access token,
     * and returns the response.
     * 
     * @param vUrl - The base URL to send the post request to.
     * @param xapikey - The API key to be used for authentication.
     * @param accessToken - The access token to be used for authentication.
     * @param jesonRequest - The JSON request data to be sent.
     * @return PostResponce - The response object, containing the response body or the error message,
     *         or null if the request failed before a response was received.
     */
    public static PostResponce doPost(String vUrl, String xapikey, String accessToken, String jesonRequest) {
        //getting response
        PostResponce responce = null;
        try {
            //set the JSON for post
            if (RetailGlobals.DebugMode) {Log.d(TAG, "Mellon Post:" + vUrl);}
            JsonParser parser = new JsonParser();
            // Round-trip parsing rejects non-object JSON up front; such input lands in the catch
            // and returns null.
            JsonObject requestDataJson = parser.parse(jesonRequest).getAsJsonObject();

            // send the http request
            URL obj = new URL(vUrl);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();
            // setDoOutput must precede getOutputStream, or writing the body fails.
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            // Set the MIME types
            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Accept", "application/json");
            // Set the APikey if provided
            if (xapikey != null) {
                con.setRequestProperty("X-Api-Key", xapikey);
            }
// Set the access token if provided
            if (accessToken != null) {
                con.setRequestProperty("Authorization", "Bearer " + accessToken);
            }
            //connection params
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            // send JSON data
            DataOutputStream wr = new DataOutputStream(con.getOutputStream());
            // getBytes uses the platform charset, which is UTF-8 on Android; non-ASCII text would
            // differ elsewhere.
            wr.write(requestDataJson.toString().getBytes());


            // send the request
            wr.flush();
            // The body must be fully written and closed before getResponseCode, which sends the
            // request.
            wr.close();
            // Get the response code and response data
            int responseCode = con.getResponseCode();

            responce = new PostResponce();
            // Exactly one of the body or the message is filled, so callers branch on which is
            // non-null.
            if (responseCode >= 200 && responseCode < 300) { // success range
                // read the response
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String vResponce = ConvertToString(in);
                responce.setResponce(vResponce);
                in.close();

            } else { // error range
                // read the error message
                InputStreamReader error = null;
                if (con.getErrorStream() != null) {
                    error = new InputStreamReader(con.getErrorStream());
                } else {
                    // With no error stream this call throws, and the object is returned with both
                    // fields null.
                    error = new InputStreamReader(con.getInputStream());
                }
                BufferedReader in = new BufferedReader(error);
                String vError = ConvertToString(in);
                responce.setMessage(vError);
                Log.d(TAG, "Response Code: " + responseCode);
                Log.d(TAG, "Error Message: " + responce.getMessage());
                in.close();
            }

        } catch (Exception ex) {
            Log.d(TAG, "Error Message");
            Log.d(TAG, ex.getClass().getSimpleName());
            // The message may be null, which Log.d would reject.
            Log.d(TAG, String.valueOf(ex.getMessage()));
        }
        return responce;
    }

    /**
     * Converts a BufferedReader to a String.
     *
     * This method reads lines from the given BufferedReader and appends them
     * to a StringBuilder until there are no more lines to read. The StringBuilder
     * is then converted to a String and returned.
     *
     * @param in the BufferedReader to read from
     * @return the String representation of the data read from the reader
     * @throws IOException if an I/O error occurs while reading from the reader
     */
    private static String ConvertToString(BufferedReader in) throws IOException {
        String inputLine;
        StringBuilder response = new StringBuilder();
        // Lines are joined without separators, which suits JSON bodies.
        while ((inputLine = in.readLine()) != null) {
            response.append(inputLine);
        }
        return (response.toString());
    }
}
