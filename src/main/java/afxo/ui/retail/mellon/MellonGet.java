package afxo.ui.retail.mellon;

import afxo.ui.retail.RetailGlobals;
import afxo.ui.retail.mellon.beens.PostResponce;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class MellonGet {
    private static final String TAG = "CardMellonGet";

/**
 * Sends a GET request to the specified URL with optional API key and
 * access token.
 *
 * If the response code is within the range of 200-299, reads the response
 * content from the input stream and logs it in debug mode.
 * Otherwise, reads the error message from the error stream and logs it,
 * along with the response code.
 *
 * @param url         the URL to send the GET request to
 * @param xapikey     the API key to set as an HTTP header
 * @param accessToken the access token to set as an HTTP header
 * @return            a PostResponce object containing the response content
 *                    (if no error) or the error message (if error occurred),
 *                    or null if the request failed before a response was received
 */
    public static PostResponce doGet(String url, String xapikey, String accessToken) {
        // Plain HttpURLConnection GET helper shared by the Mellon terminal, transaction and
        // transaction-intent lookups.
        URL obj;
        // Stays null if anything throws before a response code is read, so callers must null-check
        // the result.
        PostResponce responce = null;
        try {
            obj = new URL(url);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();
            con.setRequestMethod("GET");
            // Set the headers
            con.setRequestProperty("Accept", "application/json");
            // Set the APikey if provided
            if (xapikey != null) {
                con.setRequestProperty("X-Api-Key", xapikey);
            }
// Set the access token if provided
            if (accessToken != null) {
                con.setRequestProperty("Authorization", "Bearer " + accessToken);
            }
            // The 5000 ms connect and read limits mean a slow server surfaces as a caught
            // exception and a null result.
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            // Get the response code and response data
            int responseCode = con.getResponseCode();

            responce = new PostResponce();
            // Exactly one of the body or the message is set: the body for 2xx, the message
            // otherwise.
            if (responseCode >= 200 && responseCode < 300) { // success range
                // read the response
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String vResponce = ConvertToString(in);
                responce.setResponce(vResponce);
                in.close();

                if (RetailGlobals.DebugMode)
                {Log.d(TAG, responce.getResponce());}

            } else { // error range
                // read the error message
                InputStreamReader error = null;
                // Some error replies have no error stream; falling back to getInputStream then
                // throws, and the catch below returns the half-filled object with neither field
                // set.
                if (con.getErrorStream() != null) {
                    error = new InputStreamReader(con.getErrorStream());
                } else {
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
            // Every failure, including a malformed URL and timeouts, is swallowed here and only
            // logged.
            Log.d(TAG, "Error Message");
            Log.d(TAG, ex.getClass().getSimpleName());
            // getMessage() may be null, which Log.d would reject.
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
        // readLine strips line breaks, so multi-line bodies are joined without separators; this is
        // harmless for JSON.
        while ((inputLine = in.readLine()) != null) {
            response.append(inputLine);
        }
        return (response.toString());
    }
}
