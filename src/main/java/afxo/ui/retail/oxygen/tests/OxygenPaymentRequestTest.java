package afxo.ui.retail.oxygen.tests;

import afxo.ui.retail.oxygen.beens.OxygenPaymentRequest;
import afxo.ui.retail.oxygen.beens.OxygenPaymentResponce;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Test driver that requests a provider signature for a payment and prints the fields of the parsed
 * reply.
 */
public class OxygenPaymentRequestTest {

	/**
	 * Returns an empty OxygenPaymentResponce for a non-2xx reply, a parsed one for 2xx, and null
	 * if an exception is thrown before the response code is read.
	 */
	public static OxygenPaymentResponce doPost(String serverURL, String authKey, String requestBody) {

		OxygenPaymentResponce jgPayment = null;
		
		
		
		try {	
			
			// Convert String to JsonObject
			JsonParser parser = new JsonParser();
			JsonObject input = parser.parse( requestBody ).getAsJsonObject();

			URL url = new URL(serverURL);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");

			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("Accept", "application/json");
			connection.setRequestProperty("Authorization", "Bearer " + authKey);

			OutputStream os = null;
			os = connection.getOutputStream();
			DataOutputStream wr = new DataOutputStream(os);
			wr.write(input.toString().getBytes(StandardCharsets.UTF_8));
			wr.flush();
			wr.close();

			BufferedReader br;
			int responseCode = connection.getResponseCode();
			// Created before the status check so a non-2xx reply yields an empty object rather
			// than null.
			jgPayment = new OxygenPaymentResponce();
			if ((responseCode > 199) && (responseCode < 300)) {
				br = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
				Gson gson = new Gson();
				// Gson reads the success body to its end here, so the loop below collects nothing
				// on success and the printed text is empty.
				jgPayment = gson.fromJson(br, OxygenPaymentResponce.class);
			} else {
				br = new BufferedReader(new InputStreamReader(connection.getErrorStream(), StandardCharsets.UTF_8));
			}

			StringBuilder sb = new StringBuilder();
			String strCurrentLine;
			while ((strCurrentLine = br.readLine()) != null) {
				sb.append(strCurrentLine).append("\n");
			}

			br.close();

			System.out.println(sb);

		} catch (Exception ex) {
			System.out.println("Error Message");
			System.out.println(ex.getClass().getSimpleName());
			System.out.println(ex.getMessage());

		}
		
		return jgPayment;

	}
	

	public static void main(String[] args) throws SQLException, InterruptedException {
		
		

		String serverURL = System.getProperty("oxygen.url", "https://sandbox-api.mydataprovider.gr/v1") + "/provider-signatures"; 
		String authKey = System.getProperty("oxygen.token", "YOUR_API_TOKEN");
		
		OxygenPaymentRequest jgPayment = new OxygenPaymentRequest();
		
		jgPayment.setIssuerVat("082863963");
		// Only the date comes from the clock; the time and +03:00 offset are fixed text in the
		// pattern, so the value is midnight of the local date.
		jgPayment.setIssueDate(new SimpleDateFormat("yyyy-MM-dd'T00:00:00+03:00'").format(Calendar.getInstance().getTime()));
		jgPayment.setMydataDocumentType("11.1");
		jgPayment.setIssuerBranch("73");
		jgPayment.setSeries("ALP");
		jgPayment.setUniqueIdentifier("57f14867-ffb8-433a-a57c-bbf487a3ef84");
		// Net 0.08 plus VAT 0.02 gives the 0.10 total, and the payment amount matches the total.
		jgPayment.setNetAmount(0.08);
		jgPayment.setVatAmount(0.02);
		jgPayment.setTotalAmount(0.10);
		jgPayment.setPaymentAmount(0.10);
		jgPayment.setSignatureDuration(1);
		jgPayment.setTerminalId("77225118");
		
		String requestJson = new Gson().toJson(jgPayment);
		
		OxygenPaymentResponce jgResponce = doPost(serverURL, authKey, requestJson);
				
		// Throws NullPointerException if doPost returned null after an exception.
		System.out.println(jgResponce.getSignature());
		System.out.println(jgResponce.getSignatureHex());
		System.out.println(jgResponce.getSignatureTimestamp());
		System.out.println(jgResponce.getUnsignedText());
		System.out.println(jgResponce.getUid());
		System.out.println(jgResponce.hashCode());
		System.out.println(jgResponce.hashCode());

	}


}
