/*
 * Builds the JSON body of an Oxygen receipt request for a stored transaction. Each builder loads
 * the transaction's lines through its matching line mapper and fills header fields from
 * RetailGlobals and today's date. It adds one payment entry carrying the given amount, POS
 * signature and transaction id, then serializes the whole object with Gson. The retail and service
 * variants differ only in the invoice type code, the title text and the classification category
 * given to each line. Apart from reads of RetailGlobals, no state is kept between calls.
 */
package afxo.ui.retail.oxygen;

import afxo.ui.retail.RetailGlobals;
import afxo.ui.retail.oxygen.beens.OxygenRequest;
import afxo.ui.retail.oxygen.beens.OxygenRequestExtraData;
import afxo.ui.retail.oxygen.beens.OxygenRequestItem;
import afxo.ui.retail.oxygen.beens.OxygenRequestPaymentMethod;

import android.util.Log;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class CreateOxygenRequest {
	/**
	 * Used only for the debug log of the finished JSON.
	 */
	private static final String TAG = "CardMelloneOxygenReq";

	

	/**
	 * transactionMasterId both selects the lines and becomes documentId as a decimal string, so 42
	 * gives "42". totalAmount goes wholly to a single payment entry, so the request always holds
	 * exactly one payment method. Database errors propagate to the caller.
	 */
	public static String BuildOxygenRequest(long transactionMasterId, String receiptNumber, String extraData,
											double totalAmount, long MyDataPaymentType, String oxegenLatestSignature, String mellonPosTransactionId
											) throws Exception{

		OxygenRequest oxygenRequest = new  OxygenRequest();
		// Lines are loaded first, so a failing query throws before any header field is built.
		List<OxygenRequestItem> oxygenRequestItems = getOxygenLinesPerSevId(transactionMasterId);
		List<OxygenRequestPaymentMethod> oxygenRequestPaymentMethods = new ArrayList<OxygenRequestPaymentMethod>();
		OxygenRequestExtraData oxygenRequestExtraData = new OxygenRequestExtraData();

		oxygenRequest.setNumber(receiptNumber);
		oxygenRequest.setSeries(RetailGlobals.getReceiptVoucherSeries());
		Date currentTime = Calendar.getInstance().getTime();
		// Only the device's local calendar date is sent, with no time of day. A new formatter is
		// made on each call, so no SimpleDateFormat instance is shared.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		oxygenRequest.setIssueDate(dateFormat.format(currentTime));
		oxygenRequest.setInvoiceType("11.1");
		oxygenRequest.setDocumentId(String.valueOf(transactionMasterId));
		// Reads entries 3 and 4 of TaxBoxInfoJson, so that array must hold at least five elements
		// or this throws ArrayIndexOutOfBoundsException.
		oxygenRequest.setIssuerVat(RetailGlobals.TaxBoxInfoJson[3]);
		oxygenRequest.setIssuerBranch(RetailGlobals.TaxBoxInfoJson[4]);
		oxygenRequest.setTitle("Απόδειξη Λιανικής Πώλησης");

		OxygenRequestPaymentMethod oxygenRequestPaymentMethod = new OxygenRequestPaymentMethod();
		oxygenRequestPaymentMethod.setMydataCode(MyDataPaymentType);
		oxygenRequestPaymentMethod.setAmount(totalAmount);
		if (MyDataPaymentType == 7) {
			oxygenRequestPaymentMethod.setDescription("Karta POS");
		} else {
			oxygenRequestPaymentMethod.setDescription("");
		}
		oxygenRequestPaymentMethod.setDescription("");

		// Both values are passed through as given. With Gson's default settings a null field is
		// left out of the JSON rather than written as null.
		oxygenRequestPaymentMethod.setProviderSignature(oxegenLatestSignature);
		oxygenRequestPaymentMethod.setTransactionId(mellonPosTransactionId);
		oxygenRequestPaymentMethods.add(oxygenRequestPaymentMethod);

		// These are fixed literal texts, the same on every request.
		oxygenRequestExtraData.setText11("Text1-1");
		oxygenRequestExtraData.setText22("Text2-2");

		oxygenRequest.setItems(oxygenRequestItems);
		oxygenRequest.setPaymentMethods(oxygenRequestPaymentMethods);
		oxygenRequest.setExtraData(oxygenRequestExtraData);

		Gson gson = new Gson();
		// Gson walks the bean graph by reflection, so the JSON keys come from the bean classes'
		// fields, not from these setter names.
		String oxygenRequestString = gson.toJson(oxygenRequest);

		// The whole request body is logged only in debug mode.
		if (RetailGlobals.DebugMode) {
			Log.d(TAG, "oxygenRequestString:" + oxygenRequestString);
		}

		return oxygenRequestString;
	}


	/**
	 * Follows exactly the same steps as BuildOxygenRequest. It differs only in the line mapper it
	 * calls, the invoice type code and the title.
	 */
	public static String BuildOxygenRequestService(long transactionMasterId, String receiptNumber, String extraData,
											double totalAmount, long MyDataPaymentType, String oxegenLatestSignature, String mellonPosTransactionId
											) throws Exception{

		OxygenRequest oxygenRequest = new  OxygenRequest();
		List<OxygenRequestItem> oxygenRequestItems = getOxygenLinesPerSevIdService(transactionMasterId);
		List<OxygenRequestPaymentMethod> oxygenRequestPaymentMethods = new ArrayList<OxygenRequestPaymentMethod>();
		OxygenRequestExtraData oxygenRequestExtraData = new OxygenRequestExtraData();

		oxygenRequest.setNumber(receiptNumber);
		oxygenRequest.setSeries(RetailGlobals.getReceiptVoucherSeries());
		Date currentTime = Calendar.getInstance().getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		oxygenRequest.setIssueDate(dateFormat.format(currentTime));
		// This invoice type code is the one header value that differs from the retail builder,
		// apart from the title.
		oxygenRequest.setInvoiceType("11.2");
		oxygenRequest.setDocumentId(String.valueOf(transactionMasterId));
		oxygenRequest.setIssuerVat(RetailGlobals.TaxBoxInfoJson[3]);
		oxygenRequest.setIssuerBranch(RetailGlobals.TaxBoxInfoJson[4]);
		oxygenRequest.setTitle("Απόδειξη Παροχής Υπηρεσιών");

		OxygenRequestPaymentMethod oxygenRequestPaymentMethod = new OxygenRequestPaymentMethod();
		oxygenRequestPaymentMethod.setMydataCode(MyDataPaymentType);
		oxygenRequestPaymentMethod.setAmount(totalAmount);
		if (MyDataPaymentType == 7) {
			oxygenRequestPaymentMethod.setDescription("Karta POS");
		} else {
			oxygenRequestPaymentMethod.setDescription("");
		}
		oxygenRequestPaymentMethod.setDescription("");

		oxygenRequestPaymentMethod.setProviderSignature(oxegenLatestSignature);
		oxygenRequestPaymentMethod.setTransactionId(mellonPosTransactionId);
		oxygenRequestPaymentMethods.add(oxygenRequestPaymentMethod);

		oxygenRequestExtraData.setText11("Text1-1");
		oxygenRequestExtraData.setText22("Text2-2");

		oxygenRequest.setItems(oxygenRequestItems);
		oxygenRequest.setPaymentMethods(oxygenRequestPaymentMethods);
		oxygenRequest.setExtraData(oxygenRequestExtraData);

		Gson gson = new Gson();
		String oxygenRequestString = gson.toJson(oxygenRequest);

		if (RetailGlobals.DebugMode) {
			Log.d(TAG, "oxygenRequestString:" + oxygenRequestString);
		}

		return oxygenRequestString;
	}

	/**
	 * Turns each database row into one item, keeping row order. An empty result gives an empty
	 * item list. Missing keys fall back to org.json defaults: optString gives "", optDouble gives
	 * NaN and optInt gives 0.
	 */
	public static List<OxygenRequestItem> getOxygenLinesPerSevId (long mastertransactionId) throws Exception{
		List<OxygenRequestItem> oxygenRequestItems = new ArrayList<>();

		List<JSONObject> oxygenResponseLines = RetailGlobals.getDBConn().getOxygenLinesPerSevIdList(mastertransactionId);
		OxygenRequestItem oxygenRequestItem;
		for (JSONObject oxygenResponseLine: oxygenResponseLines) {
			oxygenRequestItem = new OxygenRequestItem();
			oxygenRequestItem.setCode(oxygenResponseLine.optString("citem"));
			oxygenRequestItem.setDescription(oxygenResponseLine.optString("descr"));
			oxygenRequestItem.setQuantity(oxygenResponseLine.optDouble("qnty"));
			oxygenRequestItem.setNetAmount(oxygenResponseLine.optDouble("net"));
			oxygenRequestItem.setItemAmount(oxygenResponseLine.optDouble("amount"));
			oxygenRequestItem.setVatAmount(oxygenResponseLine.optDouble("vat"));
			// The row's vatExCategory feeds the VAT category. The separate exemption category
			// below is always "0".
			oxygenRequestItem.setVatCategory(oxygenResponseLine.optInt("vatExCategory"));
			oxygenRequestItem.setTotalAmount(oxygenResponseLine.optDouble("gross"));
			// Every retail line gets the same fixed classification. Only this category differs
			// from the service mapper, which uses category1_3.
			oxygenRequestItem.setMydataClassificationCategory("category1_1");
			oxygenRequestItem.setMydataClassificationType("E3_561_003");
			oxygenRequestItem.setVatExemptionCategory("0");

			oxygenRequestItems.add(oxygenRequestItem);
		}

		return oxygenRequestItems;
	}

	/**
	 * Same row-to-item mapping as getOxygenLinesPerSevId, except that the classification category
	 * is category1_3.
	 */
	public static List<OxygenRequestItem> getOxygenLinesPerSevIdService (long mastertransactionId) throws Exception{
		List<OxygenRequestItem> oxygenRequestItems = new ArrayList<>();

		List<JSONObject> oxygenResponseLines = RetailGlobals.getDBConn().getOxygenLinesPerSevIdList(mastertransactionId);
		OxygenRequestItem oxygenRequestItem;
		for (JSONObject oxygenResponseLine: oxygenResponseLines) {
			oxygenRequestItem = new OxygenRequestItem();
			oxygenRequestItem.setCode(oxygenResponseLine.optString("citem"));
			oxygenRequestItem.setDescription(oxygenResponseLine.optString("descr"));
			oxygenRequestItem.setQuantity(oxygenResponseLine.optDouble("qnty"));
			oxygenRequestItem.setNetAmount(oxygenResponseLine.optDouble("net"));
			oxygenRequestItem.setItemAmount(oxygenResponseLine.optDouble("amount"));
			oxygenRequestItem.setVatAmount(oxygenResponseLine.optDouble("vat"));
			oxygenRequestItem.setVatCategory(oxygenResponseLine.optInt("vatExCategory"));
			oxygenRequestItem.setTotalAmount(oxygenResponseLine.optDouble("gross"));
			oxygenRequestItem.setMydataClassificationCategory("category1_3");
			oxygenRequestItem.setMydataClassificationType("E3_561_003");
			oxygenRequestItem.setVatExemptionCategory("0");

			oxygenRequestItems.add(oxygenRequestItem);
		}

		return oxygenRequestItems;
	}



}
