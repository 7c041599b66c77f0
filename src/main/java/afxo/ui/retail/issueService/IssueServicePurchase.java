/*
 * Runs a checkout for a stored transaction and registers its receipt. For card payments, purchase
 * asks OxygenWrapper for a payment request. When a POS terminal is enabled, it follows the
 * resulting intent through the Mellon lookups until it finds an approved transaction. The
 * signature and POS transaction id it publishes in RetailGlobals are read back by
 * GetServiceSignature when it registers a card receipt. An approved or non-card purchase takes the
 * next receipt serial number and registers and may print the receipt; a rejected one has its items
 * deleted. A finally block always resets the input panels and returns to the items panel.
 */
package afxo.ui.retail.issueService;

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
import afxo.ui.retail.oxygen.OxygenWrapper;
import afxo.ui.retail.oxygen.beens.OxygenPaymentResponce;
import afxo.ui.retail.oxygen.beens.OxygenResponce;

import android.util.Log;

import java.util.Random;

public class IssueServicePurchase {
    private static final String TAG = "CardMellonPurchase";

    /**
     * Handles one checkout for trnId. Failures inside the try are caught and shown rather than
     * rethrown.
     */
    public void purchase(long trnId) throws Exception {

        // Starts true so payment types other than card go straight to receipt registration. The
        // card branch clears it, and only an approved transaction or the no-POS path sets it back.
        boolean purchaseOk = true;
        // Set only on the status 2 / result 5 branch, so that a rejection there is reported as an
        // invalid state instead of not approved.
        boolean invalidState = false;

        try {

            if (RetailGlobals.getJsonPaymetType() == 1) { // card payment

               // Cleared first so that values from an earlier sale cannot reach
               // GetServiceSignature if this sale is rejected.
               RetailGlobals.oxygenPaymentSignature = "";
               RetailGlobals.mellonPosTransactionId = "";

                // any failure from here on rejects the purchase unless it gets approved below
                purchaseOk = false;

               // the terminal API root URL, X-Api-Key and access token
                String rootUrl = RetailGlobals.TaxBoxInfoJson[8];
                // TaxBoxInfoJson indexes 8, 10 and 9 hold the URL, token and key. The lookups take
                // them in the order url, key, token.
                String accessToken = RetailGlobals.TaxBoxInfoJson[10];
                String xapikey = RetailGlobals.TaxBoxInfoJson[9];

                // The payment request is made before the POS check because both paths store its
                // signature.
                OxygenPaymentResponce oxygenPayRes = OxygenWrapper.getOxygenPaymentRequestService(trnId);
                if (RetailGlobals.getEnabledPos().equals("1")) {//payment with pos

                    // Without a signature, no intent is requested and the purchase stays rejected.
                    if (oxygenPayRes.getSignature() == null) {
                        purchaseOk = false;
                    } else {

                        TransIntentWithSignatureValidationResponse mellonTrIntentResponce = OxygenWrapper.getMellonTransIntentService(trnId, oxygenPayRes);

                        // An intent with status 2 and result 5 is recorded as unknown. It is then
                        // resolved by fetching the intent again for its transaction id and loading
                        // that transaction.
                        if (mellonTrIntentResponce != null
                                && mellonTrIntentResponce.getStatus() == 2
                                && mellonTrIntentResponce.getResult() == 5) {

                            // record the intent as unknown and look its transaction up at mellon
                            invalidState = true;
                            MellonUnknownHandleDB.InsertMellonUnknownIntent(
                                    mellonTrIntentResponce.getId(),
                                    mellonTrIntentResponce.getStatus(),
                                    mellonTrIntentResponce.getResult(),
                                    mellonTrIntentResponce.getCustomerReference(),
                                    mellonTrIntentResponce.getTerminal(),
                                    mellonTrIntentResponce.getAmount());

                            //Check transaction to mellon
                            TransactionIntentGetResponce transactionIntentGetResponce = MellonGetTransactionIntent.GetResponse(rootUrl, xapikey, accessToken, Long.toString(mellonTrIntentResponce.getId()));

                            // A missing response, a null transaction id or one equal to 0 leaves
                            // the purchase rejected.
                            if (transactionIntentGetResponce == null
                                    || transactionIntentGetResponce.getTransactionId() == null
                                    || transactionIntentGetResponce.getTransactionId().equals(0)) {

                                purchaseOk = false;

                            } else {

                                // Stored before the transaction is fetched, so it stays set even
                                // when the transaction later proves unapproved.
                                RetailGlobals.mellonOriginalIdentifier = transactionIntentGetResponce.getTransactionId();

                                MellonTransacionResponce transaction = MellonGetTransaction.GetResponse(rootUrl, xapikey, accessToken, transactionIntentGetResponce.getTransaction());

                                if (RetailGlobals.DebugMode && transaction != null) {
                                    Log.d(TAG, "Transaction:" + transaction.getTimestamp());
                                }

                                if (transaction == null) {
                                    purchaseOk = false;
                                } else {
                                    // An unapproved transaction shows this message. The finally
                                    // block then adds the invalid-state message, since
                                    // invalidState is true on this branch.
                                    if (!transaction.getApproved()) {
                                        RetailGlobals.showMessage("The Transaction is Not Approved");
                                        purchaseOk = false;
                                    } else {
                                        purchaseOk = true;

                                        // Only an approval publishes the signature and transaction
                                        // id, which the credit service call in GetServiceSignature
                                        // reads.
                                        RetailGlobals.oxygenPaymentSignature = oxygenPayRes.getSignature();
                                        RetailGlobals.mellonPosTransactionId = transaction.getId();
                                    }
                                }
                            }

                        } else if (mellonTrIntentResponce == null || mellonTrIntentResponce.getTransaction() == null || mellonTrIntentResponce.getTransaction().getId().equals(0)) {
                            // An intent with no transaction, or a transaction id equal to 0,
                            // rejects the purchase.
                            purchaseOk = false;
                        } else {
                            //Check transaction to mellon
                            TransactionIntentGetResponce transactionIntentGetResponce = MellonGetTransactionIntent.GetResponse(rootUrl, xapikey, accessToken, Long.toString(mellonTrIntentResponce.getId()));

                            // Same lookup as the unknown-intent branch. invalidState stays false
                            // here, so a rejection is reported as not approved.
                            RetailGlobals.mellonOriginalIdentifier = transactionIntentGetResponce.getTransactionId();

                            MellonTransacionResponce transaction = MellonGetTransaction.GetResponse(rootUrl, xapikey, accessToken, transactionIntentGetResponce.getTransaction());

                            if (RetailGlobals.DebugMode && transaction != null) {
                                Log.d(TAG, "Transaction:" + transaction.getTimestamp());
                            }

                            if (transaction == null) {
                                purchaseOk = false;
                            } else {
                                if (!transaction.getApproved()) {
                                    RetailGlobals.showMessage("The Transaction is Not Approved");
                                    purchaseOk = false;
                                } else {
                                    purchaseOk = true;

                                    RetailGlobals.oxygenPaymentSignature = oxygenPayRes.getSignature();
                                    RetailGlobals.mellonPosTransactionId = transaction.getId();
                                }
                            }
                        }
                    }
                } else { //payment without pos

                    // Without a POS terminal, the card purchase is accepted directly.
                    purchaseOk = true;

                    RetailGlobals.oxygenPaymentSignature = oxygenPayRes.getSignature();
                    // nextInt(8000001) yields 0 to 8000000, so the id lies between 1000000 and
                    // 9000000. For example, 345 gives "1000345".
                    RetailGlobals.mellonPosTransactionId = String.valueOf(new Random().nextInt(8000001) + 1000000);
                }
            }

            // Both stay null for a rejected purchase; they are only used to print an approved one.
            String nextSerialNum = null;
            DitronHelper helper = null;
            if (purchaseOk){
                // Read only after approval. The same number goes into the receipt text and to the
                // printer.
                nextSerialNum = RetailGlobals.getDBConn().getReceiptSeriesNum();

                //Find the signature.........!
                helper = GetServiceSignature(trnId, nextSerialNum);

            }
            else{
                // A rejected purchase loses its stored items.
                RetailDBConn.deleteItemsTransaction(trnId);
            }


            // Printing happens only when TaxBoxInfo[1] is "8". The helper carries the registration
            // result and URL.
            if (RetailGlobals.TaxBoxInfo[1].equals("8")) {
                if (purchaseOk) {
                    RetailGlobals.getOxygenPrinter().PrintReceipt(trnId, helper, nextSerialNum);
                }
            }

        }
        catch(Exception e){
            // The exception is only shown, not rethrown. A purchase not yet approved loses its
            // items, as a rejected one does; the finally block still resets the panels and may add
            // its own message.
            RetailGlobals.showMessage(e.getMessage());
            if (!purchaseOk) RetailDBConn.deleteItemsTransaction(trnId);
        }
        finally {

            if (RetailGlobals.mainRetailActivity!=null){
                // Panel changes are posted to the Android UI thread, since view updates must run
                // there.
                RetailGlobals.mainRetailActivity.runOnUiThread(() -> {
                    RetailGlobals.mainRetailActivity.getKeyPadPanel().setDeleteRowEnabled(false);
                    RetailGlobals.mainRetailActivity.getUserOptionsPanel().initValues();
                    RetailGlobals.mainRetailActivity.getUserInputPanel().setPaymentType(0);

                    RetailGlobals.mainRetailActivity.getUserInputPanel().setSeriesNumber("");
                });
            }

            // Runs on the calling thread, outside the runnable, so it happens even when no
            // activity is set.
            RetailGlobals.setCurrentPanel(RetailGlobals.ITEMS_PANEL);

            // A not-yet-approved purchase that threw also reaches this point and shows a message
            // after the exception text.
            if (!purchaseOk){
                if (invalidState)
                    RetailGlobals.showMessage("The POS Transaction is Invalid state");
                else
                    RetailGlobals.showMessage("The POS Transaction is Not Approved");
            }
        }
    }

    /**
     * Builds the receipt text from stored rows and three total strings and derives the numeric
     * total. It then registers the receipt with the service matching the payment type and wraps
     * everything in a DitronHelper. For card payments, it reads the signature and POS id that
     * purchase publishes, so it must follow an approved purchase.
     */
    public static DitronHelper GetServiceSignature(long trnId, String nextSerialNum) throws Exception {
        String rows =  RetailGlobals.getDBConn().getReceiptForPrinting(trnId);
        // total[0] opens the receipt and total[1] follows the series line. total[2] closes it and
        // is the source of the numeric total.
        String[] total = RetailGlobals.getDBConn().getReceiptTotalForPrinting(trnId);

        String receiptText = "\n" + total[0] + "\n" + "     " +
                "\u03a3\u0395\u0399\u03a1\u0391" + ":  " + RetailGlobals.getReceiptVoucherSeries() +
                "   " + "\u0391\u03a1\u0399\u0398\u039c\u039f\u03a3" + ": " + nextSerialNum + "\n" + total[1] + "\n" +
                "\n" + rows + "----------------------------------------\n" + total[2] + "\n";


        StringBuffer str = new StringBuffer();
        // Keeps only digits and commas. For example, "TOTAL 1.234,50" becomes "1234,50", then
        // 1234.50 after the comma turns into a dot. Text with no digits, or with two commas, makes
        // parseDouble throw.
        for (int i = 0; i < total[2].length(); i++) {
            if (Character.isDigit(total[2].charAt(i)) || total[2].charAt(i) == ',') {
                str.append(total[2].charAt(i));
            }
        }

        double totalValue;
        String totalStr = str.toString();
        totalStr = totalStr.replace(',', '.');
        totalValue = Double.parseDouble(totalStr);
        String taxBoxId = "";

        // taxBoxId stays empty when TaxBoxInfo is absent or has fewer than three entries.
        if (RetailGlobals.TaxBoxInfo == null) {
            taxBoxId = "";
        } else {
            if (RetailGlobals.TaxBoxInfo.length > 2) {
                taxBoxId = RetailGlobals.TaxBoxInfo[2];
            } else {
                taxBoxId = "";
            }
        }

        String iviewUrl = "";
        DitronHelper helper = null;


        // 0 registers a cash receipt and 1 a card receipt. Any other value builds the helper with
        // no registration, an empty URL and a null response.
        byte paymentType = RetailGlobals.getJsonPaymetType();

        if (paymentType == 0) { // cash payment
            OxygenResponce oxygenCashServiceResult = OxygenWrapper.oxygenCashService(trnId, nextSerialNum, receiptText, totalValue);

            // iviewUrl stays empty when the service returns nothing or has no ok part.
            if (oxygenCashServiceResult != null) {
                if (oxygenCashServiceResult.getOxygenResponceOk() != null) {
                    iviewUrl = oxygenCashServiceResult.getOxygenResponceOk().getIviewUrl();
                }
            }

            // The totals are read again after registration, and this second read feeds the helper.
            String[] total1 = RetailGlobals.getDBConn().getReceiptTotalForPrinting(trnId);

            helper = new DitronHelper(taxBoxId, receiptText, total1[0],
                    total1[1], total1[2], totalValue, iviewUrl, oxygenCashServiceResult);

        } else if (paymentType == 1) { // card payment

            OxygenResponce oxygenCreditService = OxygenWrapper.oxygenCreditService(trnId, nextSerialNum, receiptText, totalValue,
                    RetailGlobals.oxygenPaymentSignature, RetailGlobals.mellonPosTransactionId);

            if (oxygenCreditService != null) {
                if (oxygenCreditService.getOxygenResponceOk() != null) {
                    iviewUrl = oxygenCreditService.getOxygenResponceOk().getIviewUrl();
                }
            }

            String[] total1 = RetailGlobals.getDBConn().getReceiptTotalForPrinting(trnId);

            try {
                // A failure here becomes a RuntimeException that reaches the catch in purchase.
                // Since purchaseOk is already true, the items are kept and the receipt is not
                // printed.
                CardPaymentsDB.InsertCardPayments(trnId);
            }
            catch (Exception e){
                throw new RuntimeException(e);
            }


            helper = new DitronHelper(taxBoxId, receiptText, total1[0],
                    total1[1], total1[2], totalValue, iviewUrl, oxygenCreditService);
        } else {

            // Other payment types reuse the totals read at the start.
            helper = new DitronHelper(taxBoxId, receiptText, total[0],
                    total[1], total[2], totalValue, "", null);

        }

        return helper;

    }
}
