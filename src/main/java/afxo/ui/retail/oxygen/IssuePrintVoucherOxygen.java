/*
 * Runs the payment-and-issue flow for a finished transaction. For card payment (type 1), purchase
 * asks OxygenWrapper for a payment signature. When the POS is enabled, it then drives a
 * transaction intent and reads back the resulting transaction to see whether it was approved. The
 * approved signature and POS transaction id are passed on through
 * RetailGlobals.oxygenPaymentSignature and mellonPosTransactionId, which ditronGetSignature reads
 * for a credit receipt, so they must be set before it runs. On success a receipt number is taken,
 * the receipt is issued and, for tax box type "8", printed. Otherwise the transaction's items are
 * deleted, and in every case the finally block resets the UI.
 */
package afxo.ui.retail.oxygen;

import afxo.ui.retail.DitronHelper;
import afxo.ui.retail.RetailDBConn;
import afxo.ui.retail.RetailGlobals;
import afxo.ui.retail.mellon.CardPaymentsDB;
import afxo.ui.retail.mellon.MellonGetTransaction;
import afxo.ui.retail.mellon.MellonGetTransactionIntent;
import afxo.ui.retail.mellon.MellonUnknownHandleDB;
import afxo.ui.retail.mellon.beens.MellonTransacionResponce;
import afxo.ui.retail.mellon.beens.TransIntentWithSignatureValidationResponse;
import afxo.ui.retail.mellon.beens.TransactionIntentGetResponce;
import afxo.ui.retail.oxygen.beens.OxygenPaymentResponce;
import afxo.ui.retail.oxygen.beens.OxygenResponce;

import java.util.Random;

public class IssuePrintVoucherOxygen {

	/**
	 * purchaseOk decides whether a receipt is issued. If it is false, the transaction's items are
	 * deleted and the user is told the POS step failed.
	 */
	public void purchase(long transactionMasterId) throws Exception {
		// set when the POS reported the transaction intent in an unknown state
		boolean invalidState = false;
		// Starts true so that non-card payments go straight through. The card path sets it false
		// first, so only an approved result, or a disabled POS, turns it back on.
		boolean purchaseOk = true;
		try {

			if (RetailGlobals.getJsonPaymetType() == 1)
			{
				// Cleared first so that a previous sale's signature or POS id cannot be carried
				// into this receipt.
				RetailGlobals.oxygenPaymentSignature = "";
				RetailGlobals.mellonPosTransactionId = "";
				purchaseOk = false;
				OxygenPaymentResponce oxygenPaymentResponce;

				// Entries 8, 10 and 9 of TaxBoxInfoJson supply the root URL, token and key passed
				// to the transaction queries below.
				String rootUrl = RetailGlobals.TaxBoxInfoJson[8];
				String accessToken = RetailGlobals.TaxBoxInfoJson[10];
				String xapikey = RetailGlobals.TaxBoxInfoJson[9];


				oxygenPaymentResponce = OxygenWrapper.getOxygenPaymentRequest(transactionMasterId);
				if (RetailGlobals.getEnabledPos().equals("1")) {
					// Without a signature no POS call is made and the sale fails with the "Not
					// Approved" message.
					if (oxygenPaymentResponce.getSignature() !=null) {
						TransIntentWithSignatureValidationResponse mellonTrIntentResponce = OxygenWrapper.getMellonTransIntent(transactionMasterId, oxygenPaymentResponce);
						// The intent call may have refreshed the terminal's access token.
						accessToken = RetailGlobals.TaxBoxInfoJson[10];
						// Status 2 with result 5 is treated as an unknown intent state. It is
						// stored through MellonUnknownHandleDB and then queried anyway, so an
						// approved transaction still succeeds. invalidState only changes the
						// failure message.
						if (mellonTrIntentResponce  != null && mellonTrIntentResponce.getStatus() == 2 && mellonTrIntentResponce.getResult() == 5){
							invalidState = true;
							MellonUnknownHandleDB.InsertMellonUnknownIntent(mellonTrIntentResponce.getId(), mellonTrIntentResponce.getStatus(),
									mellonTrIntentResponce.getResult(), mellonTrIntentResponce.getCustomerReference(), mellonTrIntentResponce.getTerminal(),
									mellonTrIntentResponce.getAmount());
							TransactionIntentGetResponce transactionIntentGetResponce =  MellonGetTransactionIntent.GetResponse(rootUrl, xapikey, accessToken,Long.toString(mellonTrIntentResponce.getId()));
							if (transactionIntentGetResponce != null && transactionIntentGetResponce.getTransactionId() != null) {
								// The original identifier is stored as soon as the intent names a
								// transaction, before approval is known.
								RetailGlobals.mellonOriginalIdentifier = transactionIntentGetResponce.getTransactionId();
								MellonTransacionResponce mellonTransacionResponce = MellonGetTransaction.GetResponse(rootUrl, xapikey, accessToken, transactionIntentGetResponce.getTransaction());
								if (mellonTransacionResponce != null) {
									if (mellonTransacionResponce.getApproved()) {
										purchaseOk = true;
										RetailGlobals.oxygenPaymentSignature = oxygenPaymentResponce.getSignature();
										RetailGlobals.mellonPosTransactionId = mellonTransacionResponce.getId();
									} else {
										// A declined card leaves purchaseOk false without setting
										// invalidState, so the finally block also shows "Not
										// Approved".
										RetailGlobals.showMessage("The Transaction is Not Approved");
									}
								} else {
									purchaseOk = false;
								}

							} else {
								purchaseOk = false;
							}
						} else if (mellonTrIntentResponce == null || mellonTrIntentResponce.getTransaction() == null) {
							purchaseOk = false;
						} else {
							TransactionIntentGetResponce transactionIntentGetResponce = MellonGetTransactionIntent.GetResponse(rootUrl, xapikey, accessToken, Long.toString(mellonTrIntentResponce.getId()));
							RetailGlobals.mellonOriginalIdentifier = transactionIntentGetResponce.getTransactionId();
							MellonTransacionResponce mellonTransacionResponce = MellonGetTransaction.GetResponse(rootUrl, xapikey, accessToken, transactionIntentGetResponce.getTransaction());
							if (mellonTransacionResponce != null) {
								if (mellonTransacionResponce.getApproved()) {
									purchaseOk = true;
									RetailGlobals.oxygenPaymentSignature = oxygenPaymentResponce.getSignature();
									RetailGlobals.mellonPosTransactionId = mellonTransacionResponce.getId();
								} else {
									RetailGlobals.showMessage("The Transaction is Not Approved");
								}
							} else {
								purchaseOk = false;
							}
						}
					}
					else {
						purchaseOk = false;
					}
				}
				else
				{
					// With the POS disabled the signature is accepted unchecked. nextInt(8000001)
					// returns 0 to 8000000, so the id ranges from 1000000 to 9000000, always seven
					// digits.
					purchaseOk = true;
					RetailGlobals.oxygenPaymentSignature = oxygenPaymentResponce.getSignature();
					Random rand = new Random();
					Integer value = rand.nextInt(8000001) + 1000000;
					RetailGlobals.mellonPosTransactionId = value.toString();
				}
			}
			else {
				purchaseOk = true;
			}
			String receiptNumber = null;
			DitronHelper ditronHelper = null;
			if (purchaseOk) {
				// A receipt number is requested only after payment succeeded.
				receiptNumber = RetailGlobals.getDBConn().getReceiptSeriesNum();
				ditronHelper = ditronGetSignature(transactionMasterId, receiptNumber);
			}
			else {
				RetailDBConn.deleteItemsTransaction(transactionMasterId);
			}
			// Printing needs both tax box entry 1 equal to "8" and a successful purchase. In that
			// case ditronHelper has been set above.
			if (RetailGlobals.TaxBoxInfo[1].equals("8"))
			{
				if (purchaseOk) {
					RetailGlobals.getOxygenPrinter().PrintReceipt(transactionMasterId, ditronHelper, receiptNumber);
				}
			}


		} catch (Exception e) {

			// An exception leaves purchaseOk as it was at that point. If it was still true, no
			// failure message is shown after this one; if false, the items are deleted as for a
			// refusal.
			RetailGlobals.showMessage(e.getMessage());
			if (!purchaseOk) RetailDBConn.deleteItemsTransaction(transactionMasterId);

		} finally {
			// runOnUiThread posts the panel resets to the Android main thread, which alone may
			// touch views. They run after success and failure alike.
			if (RetailGlobals.mainRetailActivity != null) {
				RetailGlobals.mainRetailActivity.runOnUiThread(() -> {
					RetailGlobals.mainRetailActivity.getKeyPadPanel().setDeleteRowEnabled(false);
					RetailGlobals.mainRetailActivity.getUserOptionsPanel().initValues();
					RetailGlobals.mainRetailActivity.getUserInputPanel().setPaymentType(0);
					RetailGlobals.mainRetailActivity.getUserInputPanel().setSeriesNumber("");
				});
			}
			// The items panel is restored in every outcome, including after an exception.
			RetailGlobals.setCurrentPanel(RetailGlobals.ITEMS_PANEL);
			if (!purchaseOk) {

				if (invalidState) {
					RetailGlobals.showMessage("The POS Transaction is Invalid state");
				}
				else {
					RetailGlobals.showMessage("The POS Transaction is Not Approved");
				}
			}
		}
	}

	public static DitronHelper ditronGetSignature(long transactionMasterId, String receiptNumber) throws Exception {
		DitronHelper ditronHelper = null;

		String text = RetailGlobals.getDBConn().getReceiptForPrinting(transactionMasterId);

		String[] receiptTotals = RetailGlobals.getDBConn().getReceiptTotalForPrinting(transactionMasterId);
		String receiptText = "\n" + receiptTotals[0] + "\n" +
				"     Σ" + "ΕΙΡΑ" + ":  " + RetailGlobals.getReceiptVoucherSeries() + "   ΑΡΙΘΜΟΣ: " + receiptNumber + "\n";
		receiptText = receiptText + receiptTotals[1] + "\n";
		receiptText += "\n";
		receiptText += text;
		receiptText += "----------------------------------------\n" + receiptTotals[2] + "\n";

		// keep only digits and the decimal comma of the total line
		String totalStr = receiptTotals[2];
		// Only digits and commas survive, so "TOTAL 1.234,50" becomes "1234,50", then "1234.50",
		// then 1234.5. A line with no digits, or with two commas, makes parseDouble throw
		// NumberFormatException.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < totalStr.length(); i++) {
			if (Character.isDigit(totalStr.charAt(i))  || (totalStr.charAt(i) ==  ',')) {
				sb.append(totalStr.charAt(i));
			}
		}
		totalStr = sb.toString();
		totalStr = totalStr.replace(',','.');
		double totalValue = Double.parseDouble(totalStr);
		String taxBoxId = "";
		// taxBoxId stays empty when TaxBoxInfo is null or shorter than three entries.
		if (RetailGlobals.TaxBoxInfo != null && RetailGlobals.TaxBoxInfo.length > 2){
			taxBoxId = RetailGlobals.TaxBoxInfo[2];
		}


		Boolean ret = false;
		byte paymentType = RetailGlobals.getJsonPaymetType();
		if (paymentType == 0) {
			OxygenResponce oxygenResponce  = OxygenWrapper.oxygenCash(transactionMasterId, receiptNumber, receiptText, totalValue);
			// The response is kept even when it lacks the OK part. In that case iviewUrl stays
			// empty and PrintReceipt skips the e-invoice block.
			if (oxygenResponce != null && oxygenResponce.getOxygenResponceOk() != null) {
				ret = true;
			}

			String iviewUrl = "";
			if (ret) {
				iviewUrl = oxygenResponce.getOxygenResponceOk().getIviewUrl();
			}

			// Totals are read again after issuing, and this second read supplies the values stored
			// in DitronHelper.
			String[] receiptTotals2 = RetailGlobals.getDBConn().getReceiptTotalForPrinting(transactionMasterId);
			ditronHelper = new DitronHelper(taxBoxId, receiptText, receiptTotals2[0], receiptTotals2[1], receiptTotals2[2], totalValue, iviewUrl, oxygenResponce);


		} else if (paymentType == 1) {
			OxygenResponce oxygenResponce  = OxygenWrapper.oxygenCredit(transactionMasterId, receiptNumber, receiptText, totalValue, RetailGlobals.oxygenPaymentSignature, RetailGlobals.mellonPosTransactionId );
			if (oxygenResponce != null && oxygenResponce.getOxygenResponceOk() != null) {
				ret = true;
			}
			String iviewUrl = "";
			if (ret) {
				iviewUrl = oxygenResponce.getOxygenResponceOk().getIviewUrl();

			}
			String[] receiptTotals2 = RetailGlobals.getDBConn().getReceiptTotalForPrinting(transactionMasterId);
			try {
				// The card payment row is stored whether or not Oxygen accepted the receipt.
				// Wrapping in RuntimeException still lets purchase's catch block see the failure.
				CardPaymentsDB.InsertCardPayments(transactionMasterId);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			ditronHelper = new DitronHelper(taxBoxId, receiptText, receiptTotals2[0], receiptTotals2[1], receiptTotals2[2], totalValue, iviewUrl, oxygenResponce);
		}
		else {
			// No Oxygen call is made, so a null response means the receipt prints without the MARK
			// lines or QR code.
			ditronHelper = new DitronHelper(taxBoxId, receiptText, receiptTotals[0], receiptTotals[1],
					receiptTotals[2], totalValue, "", null);
		}

		return ditronHelper;
	}


}
