package afxo.ui.retail.oxygen.tests;

import afxo.ui.retail.oxygen.beens.OxygenRequest;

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

/**
 * Test driver that maps an invoice JSON onto OxygenRequest, overrides the first payment method's
 * signature fields, and posts the result.
 */
public class OxygenJsonInvoiceCreditTest {

	/**
	 * Returns the response body with one newline after each line, or null on any exception; unlike
	 * the cash test it always prints the reply.
	 */
	public static String doPost(String serverURL, String requestBody) {

		String wReturn = null;
				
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
			// Sent as UTF-8, whatever the JVM's default charset, for the Greek description and
			// title fields.
			wr.write(input.toString().getBytes(StandardCharsets.UTF_8));
			wr.flush();
			wr.close();

			BufferedReader br;
			int responseCode = connection.getResponseCode();
			if ((responseCode > 199) && (responseCode < 300)) {
				br = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
			} else {
				// Non-2xx replies are read from the error stream so the error body is still
				// returned.
				br = new BufferedReader(new InputStreamReader(connection.getErrorStream(), StandardCharsets.UTF_8));
			}

			StringBuilder sb = new StringBuilder();
			String strCurrentLine;
			while ((strCurrentLine = br.readLine()) != null) {
				sb.append(strCurrentLine).append("\n");
			}

			wReturn = sb.toString();
			br.close();

			System.out.println(sb);

		} catch (Exception ex) {
			System.out.println("Error Message");
			System.out.println(ex.getClass().getSimpleName());
			System.out.println(ex.getMessage());

		}
		
		return wReturn;

	}
	

	public static void main(String[] args) throws SQLException, InterruptedException {
		
		

		String serverURL = System.getProperty("oxygen.url", "https://sandbox-api.mydataprovider.gr/v1") + "/invoices"; 
		JsonObject jInvoiceRequest = new JsonParser().parse(""
				+ "{\"number\":\"296\",\"series\":\"55\",\"issue_date\":\"2024-09-29\",\"invoice_type\":\"11.1\","
				+ "\"document_id\":\"28019\",\"issuer_vat\":\" 082863963\",\"issuer_branch\":\"11\","
				+ "\"title\":\"Απόδειξη Λιανικής Πώλησης\","
				+ "\"items\":[{\"code\":\"1411\",\"description\":\"ΠΡΑΣΙΝΟ ΤΕΛΟΣ ΠΟΤΗΡΙ\",\"quantity\":1.00,"
				+ "\"item_net_amount\":0.04,\"net_amount\":0.04,\"ItemAmount\":0.05,\"vat_amount\": 0.01,"
				+ "\"vat_category\":1,\"total_amount\":0.05,\"mydata_classification_category\": \"category1_1\","
				+ "\"mydata_classification_type\": \"E3_561_003\",\"vat_exemption_category\":\"0\"},"
				+ "{\"code\":\"1410\",\"description\":\"ΠΡΑΣΙΝΟ ΤΕΛΟΣ ΚΑΠΑΚΙ\",\"quantity\":1.00,"
				+ "\"item_net_amount\":0.04,\"net_amount\":0.04,\"ItemAmount\":0.05,\"vat_amount\": 0.01,"
				+ "\"vat_category\":1,\"total_amount\":0.05,\"mydata_classification_category\": \"category1_1\","
				+ "\"mydata_classification_type\": \"E3_561_003\",\"vat_exemption_category\":\"0\"}],"
				+ "\"payment_methods\":[{\"mydata_code\":7,\"provider_signature\":\"MEUCIFooE97yF3gHMBBNP+h+Zwp4bbuoP8AvLgl7iuKTxySXAiEAo80WJqy9Xxi3xRxbZYTSR8fTqTVU2sUadZMVlKYxRWk=\",\"transaction_id\": \"07f3d549-8386-4b94-8888-933c8525c977\", "
				+ "    \"amount\":0.10,\"extra_data\":{\"Text1\":\"Text1\",\"Text2\":\"Text2\",\"Text3\":\"Text3\"}}],"
				+ "\"extra_data\":{\"Text1-1\":\"Text1-1\",\"Text2-2\":\"Text2-2\"}}").getAsJsonObject();
		
		OxygenRequest jgRequest = new OxygenRequest();
		
		Gson gson = new Gson();
		String requestJson = "";
		
		// Only fields that OxygenRequest maps survive this round trip; JSON keys without a
		// matching field are dropped from what is sent.
		jgRequest = gson.fromJson(jInvoiceRequest, OxygenRequest.class);
		
		jgRequest.getPaymentMethods().get(0).setProviderSignature("xxxx");
		jgRequest.getPaymentMethods().get(0).setTransactionId("11111111");

		// Serializing the bean again means the values set just above replace the ones from the
		// literal.
		requestJson = gson.toJson(jgRequest);
		
		JsonParser parser = new JsonParser();
		JsonObject input = parser.parse( requestJson ).getAsJsonObject();

		System.out.println(input.toString());
		
		// The payment amount 0.10 in the literal equals the two items' total_amount of 0.05 each.
		String wResult = doPost(serverURL, input.toString());
		
		System.out.println(wResult);

	}

}
