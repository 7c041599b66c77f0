package afxo.ui.retail.oxygen.tests;

import afxo.ui.retail.RetailGlobals;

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

/**
 * Test driver that posts a fixed retail invoice JSON to the sandbox invoices endpoint and prints
 * the reply.
 */
public class OxygenJsonInvoiceCashTest {

	/**
	 * Returns the response body with one newline after each line, or null if any exception is
	 * thrown; errors are printed, never rethrown.
	 */
	public static String doPost(String serverURL, String requestBody) {

		String wReturn = null;
		
		
		System.out.println("RetaiilClientJsonTest " + serverURL);
		
		
		try {	
			
			// Convert String to JsonObject
			JsonParser parser = new JsonParser();
			// Parsing first means a body that is not a JSON object fails here, before any
			// connection is opened.
			JsonObject input = parser.parse( requestBody ).getAsJsonObject();

			URL url = new URL(serverURL);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");

			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("Accept", "application/json");
			connection.setRequestProperty("Authorization", "Bearer " + System.getProperty("oxygen.token", "YOUR_API_TOKEN"));

			OutputStream os = null;
			os = connection.getOutputStream();
			DataOutputStream wr = new DataOutputStream(os);
			// Sent as UTF-8, whatever the JVM's default charset, so the Greek text arrives intact.
			wr.write(input.toString().getBytes(StandardCharsets.UTF_8));
			wr.flush();
			wr.close();

			BufferedReader br;
			// getResponseCode() sends the request and waits for the reply; the 2xx check below
			// picks which stream holds the body.
			int responseCode = connection.getResponseCode();
			if ((responseCode > 199) && (responseCode < 300)) {
				br = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
			} else {
				// For non-2xx codes the body comes from the error stream, so an error reply is
				// still returned as text rather than null.
				br = new BufferedReader(new InputStreamReader(connection.getErrorStream(), StandardCharsets.UTF_8));
			}

			StringBuilder sb = new StringBuilder();
			String strCurrentLine;
			while ((strCurrentLine = br.readLine()) != null) {
				sb.append(strCurrentLine).append("\n");
			}

			wReturn = sb.toString();
			br.close();

			// The reply is printed only in debug mode; the caller in main prints the returned
			// value anyway.
			if (RetailGlobals.DebugMode == true) {
				System.out.println(sb);
			}

		} catch (Exception ex) {
			System.out.println("Error Message");
			System.out.println(ex.getClass().getSimpleName());
			System.out.println(ex.getMessage());

		}
		
		return wReturn;

	}
	

	public static void main(String[] args) throws SQLException, InterruptedException {
		
		

		String serverURL = System.getProperty("oxygen.url", "https://sandbox-api.mydataprovider.gr/v1") + "/invoices"; 
		// The literal is parsed and reserialized, so it must be valid JSON and the request goes
		// out compact.
		String requestBody = new JsonParser().parse(""
				+ "{\n"
				+ "	\"number\": \"3562\",\n"
				+ "	\"series\": \"65\",\n"
				+ "	\"issue_date\": \"2024-10-09\",\n"
				+ "	\"invoice_type\": \"11.1\",\n"
				+ "	\"document_id\": \"858691\",\n"
				+ "	\"issuer_vat\": \" 082863963\",\n"
				+ "	\"issuer_branch\": \"1\",\n"
				+ "	\"title\": \"Απόδειξη Λιανικής Πώλησης\",\n"
				+ "	\"items\": [\n"
				+ "		{\n"
				+ "			\"code\": \"1410\",\n"
				+ "			\"description\": \"ΠΡΑΣΙΝΟ ΤΕΛΟΣ ΚΑΠΑΚΙ\",\n"
				+ "			\"quantity\": 1.0,\n"
				+ "			\"item_net_amount\": 0.04,\n"
				+ "			\"net_amount\": 0.04,\n"
				+ "			\"ItemAmount\": 0.05,\n"
				+ "			\"vat_amount\": 0.01,\n"
				+ "			\"vat_category\": 1,\n"
				+ "			\"total_amount\": 0.05,\n"
				+ "			\"mydata_classification_category\": \"category1_1\",\n"
				+ "			\"mydata_classification_type\": \"E3_561_003\",\n"
				+ "			\"vat_exemption_category\": \"0\"\n"
				+ "		}\n"				
				+ "	],\n"
				+ "	\"payment_methods\": [\n"
				+ "		{\n"
				+ "			\"mydata_code\": 1,\n"
				+ "			\"amount\": 0.05,\n"
				+ "			\"extra_data\": {\n"
				+ "				\"Text1\": \"Text1\",\n"
				+ "				\"Text2\": \"Text2\",\n"
				+ "				\"Text3\": \"Text3\"\n"
				+ "			}\n"
				+ "		}\n"
				+ "	],\n"
				+ "	\"extra_data\": {\n"
				+ "		\"Text1-1\": \"Text1-1\",\n"
				+ "		\"Text2-2\": \"Text2-2\"\n"
				+ "	}\n"
				+ "}").getAsJsonObject().toString();
		
		String wResult = doPost(serverURL, requestBody);
		
		System.out.println(wResult);

	}


}
