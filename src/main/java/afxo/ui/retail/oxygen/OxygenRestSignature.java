/*
 * Sends JSON POSTs with a Bearer token and reads the reply. post opens the connection and writes
 * the body, readError drains the error stream, and both are shared within the package with
 * OxygenRestPaymentRequestCall. GetSignature appends /invoices to the base URL and parses a 2xx
 * body into the Ok part, or an error body into a one-element message list.
 */
package afxo.ui.retail.oxygen;

import afxo.ui.retail.oxygen.beens.OxygenQrCode;
import afxo.ui.retail.oxygen.beens.OxygenResponce;
import afxo.ui.retail.oxygen.beens.OxygenResponceMessage;
import afxo.ui.retail.oxygen.beens.OxygenResponceOk;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.stream.Collectors;

/**
 * Issues an invoice through the Oxygen API (POST {base}/invoices). A 2xx reply fills
 * OxygenResponceOk (mark, uid, authentication code, iview URL); any other reply fills
 * OxygenResponceMessages and leaves Ok null.
 */
public class OxygenRestSignature {

    public static OxygenResponce GetSignature(String url, String token, String body, OxygenQrCode qrCode) throws Exception {
        HttpURLConnection connection = post(url + "/invoices", token, body);
        OxygenResponce oxygenResponce = new OxygenResponce();
        Gson gson = new Gson();
        // getResponseCode waits for the reply, within the 30-second read timeout set in post.
        int responseCode = connection.getResponseCode();
        if (responseCode > 199 && responseCode < 300) {
            try (InputStream in = connection.getInputStream()) {
                oxygenResponce.setOxygenResponceOk(gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), OxygenResponceOk.class));
            }
        } else {
            // When there is no error body, readError returns an empty string, for which Gson
            // returns null, so the list then holds a single null entry.
            oxygenResponce.setOxygenResponceMessages(Collections.singletonList(
                    gson.fromJson(readError(connection), OxygenResponceMessage.class)));
        }
        return oxygenResponce;
    }

    static HttpURLConnection post(String serverURL, String authKey, String requestBody) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverURL).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + authKey);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        // The body is written as UTF-8 and the stream closed, leaving the reply for the caller to
        // read.
        try (OutputStream os = connection.getOutputStream()) {
            os.write(requestBody.getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    static String readError(HttpURLConnection connection) throws Exception {
        InputStream err = connection.getErrorStream();
        // getErrorStream is null when the server sent no error body, which gives an empty string
        // here; otherwise the lines are joined with \n, dropping the final line break.
        if (err == null) return "";
        try (BufferedReader br = new BufferedReader(new InputStreamReader(err, StandardCharsets.UTF_8))) {
            return br.lines().collect(Collectors.joining("\n"));
        }
    }
}
