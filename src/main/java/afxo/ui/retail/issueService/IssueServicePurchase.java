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
     * Runs the payment for transaction trnId. For card payments it confirms approval through
     * oxygen and mellon. On success it signs the receipt and may print it; on failure it deletes
     * the transaction's items.
     */
    public void purchase(long trnId) throws Exception {

        // Starts true so cash and other non-card payment types go straight on to serial numbering
        // and signing.
        boolean _purchase_Ok = true;
        boolean _purchase_InvalidStatus = false;

        try {

            if (RetailGlobals.getJsonPaymetType() == 1) { // card payment

               // Cleared first so a failed card attempt never hands a signature or POS id from an
               // earlier purchase to oxygenCreditService in GetServiceSignature.
               RetailGlobals.oxygenPaymentSignature = "";
               RetailGlobals.mellonPosTransactionId = "";

                // any failure from here on rejects the purchase unless it gets approved below
                _purchase_Ok = false;

               //get tax - box
                String taxboxModelId = RetailGlobals.TaxBoxInfoJson[8];
                String taxboxApiKey = RetailGlobals.TaxBoxInfoJson[10];
                String taxboxAppId = RetailGlobals.TaxBoxInfoJson[9];

                OxygenPaymentResponce oxygenPayRes = OxygenWrapper.getOxygenPaymentRequestService(trnId);
                // POS mode is on only for the exact string "1". Any other value takes the no-POS
                // path below.
                if (RetailGlobals.getEnabledPos().equals("1")) {//payment with pos

                    if (oxygenPayRes.getSignature() == null) {
                        _purchase_Ok = false;
                    } else {

                        TransIntentWithSignatureValidationResponse transIntentWithSignVThalesView = OxygenWrapper.getMellonTransIntentService(trnId, oxygenPayRes);

                        // A status of 2 with a result of 5 counts as an invalid state. The flag
                        // set here makes the final message say "Invalid state" instead of "Not
                        // Approved".
                        if (transIntentWithSignVThalesView != null
                                && transIntentWithSignVThalesView.getStatus() == 2
                                && transIntentWithSignVThalesView.getResult() == 5) {

                            // record the intent as unknown and look its transaction up at mellon
                            _purchase_InvalidStatus = true;
                            MellonUnknownHandleDB.InsertMellonUnknownIntent(
                                    transIntentWithSignVThalesView.getId(),
                                    transIntentWithSignVThalesView.getStatus(),
                                    transIntentWithSignVThalesView.getResult(),
                                    transIntentWithSignVThalesView.getCustomerReference(),
                                    transIntentWithSignVThalesView.getTerminal(),
                                    transIntentWithSignVThalesView.getAmount());

                            //Check transaction to mellon
                            TransactionIntentGetResponce transactionIntentGetResponce = MellonGetTransactionIntent.GetResponse(taxboxModelId, taxboxAppId, taxboxApiKey, Long.toString(transIntentWithSignVThalesView.getId()));

                            // A missing response, a missing transaction id, or an id equal to 0
                            // means no card transaction exists, so the purchase is rejected.
                            if (transactionIntentGetResponce == null
                                    || transactionIntentGetResponce.getTransactionId() == null
                                    || transactionIntentGetResponce.getTransactionId().equals(0)) {

                                _purchase_Ok = false;

                            } else {

                                // Stored before the approval check, so it stays set even when the
                                // transaction is later not approved or missing.
                                RetailGlobals.mellonOriginalIdentifier = transactionIntentGetResponce.getTransactionId();

                                MellonTransacionResponce transaction = MellonGetTransaction.GetResponse(taxboxModelId, taxboxAppId, taxboxApiKey, transactionIntentGetResponce.getTransaction());

                                if (RetailGlobals.DebugMode && transaction != null) {
                                    Log.d(TAG, "Transaction:" + transaction.getTimestamp());
                                }

                                if (transaction == null) {
                                    _purchase_Ok = false;
                                } else {
                                    if (!transaction.getApproved()) {
                                        RetailGlobals.showMessage("The Transaction is Not Approved");
                                        _purchase_Ok = false;
                                    } else {
                                        _purchase_Ok = true;

                                        RetailGlobals.oxygenPaymentSignature = oxygenPayRes.getSignature();
                                        RetailGlobals.mellonPosTransactionId = transaction.getId();
                                    }
                                }
                            }

                        } else if (transIntentWithSignVThalesView == null || transIntentWithSignVThalesView.getTransaction() == null || transIntentWithSignVThalesView.getTransaction().getId().equals(0)) {
                            _purchase_Ok = false;
                        } else {
                            //Check transaction to mellon
                            TransactionIntentGetResponce transactionIntentGetResponce = MellonGetTransactionIntent.GetResponse(taxboxModelId, taxboxAppId, taxboxApiKey, Long.toString(transIntentWithSignVThalesView.getId()));

                            // This path reads the intent response without a null check, unlike the
                            // unknown-intent path above.
                            RetailGlobals.mellonOriginalIdentifier = transactionIntentGetResponce.getTransactionId();

                            MellonTransacionResponce transaction = MellonGetTransaction.GetResponse(taxboxModelId, taxboxAppId, taxboxApiKey, transactionIntentGetResponce.getTransaction());

                            if (RetailGlobals.DebugMode && transaction != null) {
                                Log.d(TAG, "Transaction:" + transaction.getTimestamp());
                            }

                            if (transaction == null) {
                                _purchase_Ok = false;
                            } else {
                                if (!transaction.getApproved()) {
                                    RetailGlobals.showMessage("The Transaction is Not Approved");
                                    _purchase_Ok = false;
                                } else {
                                    _purchase_Ok = true;

                                    RetailGlobals.oxygenPaymentSignature = oxygenPayRes.getSignature();
                                    RetailGlobals.mellonPosTransactionId = transaction.getId();
                                }
                            }
                        }
                    }
                } else { //payment without pos

                    _purchase_Ok = true;

                    RetailGlobals.oxygenPaymentSignature = oxygenPayRes.getSignature();
                    // Gives an id in 1000000..9000000 inclusive: nextInt(8000001) returns
                    // 0..8000000, plus 1000000 (for example 0 gives 1000000 and 8000000 gives
                    // 9000000).
                    RetailGlobals.mellonPosTransactionId = String.valueOf(new Random().nextInt(8000001) + 1000000);
                }
            }

            String nextSerialNum = null;
            DitronHelper helper = null;
            if (_purchase_Ok){
                nextSerialNum = RetailGlobals.getDBConn().getReceiptSeriesNum();

                //Find the signature.........!
                helper = GetServiceSignature(trnId, nextSerialNum);

            }
            else{
                // A rejected purchase removes the transaction's items, so nothing half-paid stays
                // behind for trnId.
                RetailDBConn.deleteItemsTransaction(trnId);
            }


            // Receipts are printed here only when TaxBoxInfo[1] is "8" and the purchase went
            // through. helper and nextSerialNum are non-null only in that case.
            if (RetailGlobals.TaxBoxInfo[1].equals("8")) {
                if (_purchase_Ok) {
                    RetailGlobals.getOxygenPrinter().PrintReceipt(trnId, helper, nextSerialNum);
                }
            }

        }
        catch(Exception e){
            // The exception is only shown, not rethrown. A purchase not yet approved loses its
            // items, as a rejected one does; the finally block still resets the panels and may add
            // its own message.
            RetailGlobals.showMessage(e.getMessage());
            if (!_purchase_Ok) RetailDBConn.deleteItemsTransaction(trnId);
        }
        finally {

            // Panel updates must run on the UI thread. They run on every outcome, success,
            // rejection or exception, so the screen always returns to its initial state.
            if (RetailGlobals.mainRetailActivity!=null){
                RetailGlobals.mainRetailActivity.runOnUiThread(() -> {
                    RetailGlobals.mainRetailActivity.getKeyPadPanel().setDeleteRowEnabled(false);
                    RetailGlobals.mainRetailActivity.getUserOptionsPanel().initValues();
                    RetailGlobals.mainRetailActivity.getUserInputPanel().setPaymentType(0);

                    RetailGlobals.mainRetailActivity.getUserInputPanel().setSeriesNumber("");
                });
            }

            RetailGlobals.setCurrentPanel(RetailGlobals.ITEMS_PANEL);

            // At most one rejection message is shown. An invalid intent state takes precedence
            // over plain non-approval.
            if (!_purchase_Ok){
                if (_purchase_InvalidStatus)
                    RetailGlobals.showMessage("The POS Transaction is Invalid state");
                else
                    RetailGlobals.showMessage("The POS Transaction is Not Approved");
            }
        }
    }

    /**
     * Builds the receipt text for trnId with series and serial number, posts it to the oxygen cash
     * or credit service by payment type, and wraps the result in a DitronHelper.
     */
    public static DitronHelper GetServiceSignature(long trnId, String nextSerialNum) throws Exception {
        String rows =  RetailGlobals.getDBConn().getReceiptForPrinting(trnId);
        String[] total = RetailGlobals.getDBConn().getReceiptTotalForPrinting(trnId);

        String __date_str = "\n" + total[0] + "\n" + "     " +
                "\u03a3\u0395\u0399\u03a1\u0391" + ":  " + RetailGlobals.getReceiptVoucherSeries() +
                "   " + "\u0391\u03a1\u0399\u0398\u039c\u039f\u03a3" + ": " + nextSerialNum + "\n" + total[1] + "\n" +
                "\n" + rows + "----------------------------------------\n" + total[2] + "\n";


        StringBuffer str = new StringBuffer();
        // Keeps only digits and commas from the total line, so "Total: 12,50 EUR" becomes "12,50"
        // and then 12.50 after the comma swap below. A line with no digits makes parseDouble
        // throw.
        for (int i = 0; i < total[2].length(); i++) {
            if (Character.isDigit(total[2].charAt(i)) || total[2].charAt(i) == ',') {
                str.append(total[2].charAt(i));
            }
        }

        double __total;
        String __total_String = str.toString();
        __total_String = __total_String.replace(',', '.');
        __total = Double.parseDouble(__total_String);
        String taxBoxId = "";

        // taxBoxId falls back to "" when TaxBoxInfo is missing or has fewer than 3 entries.
        if (RetailGlobals.TaxBoxInfo == null) {
            taxBoxId = "";
        } else {
            if (RetailGlobals.TaxBoxInfo.length > 2) {
                taxBoxId = RetailGlobals.TaxBoxInfo[2];
            } else {
                taxBoxId = "";
            }
        }

        String oxygen_tcn = "";
        DitronHelper helper = null;


        byte pay_Type = RetailGlobals.getJsonPaymetType();

        if (pay_Type == 0) { // cash payment
            OxygenResponce oxygenCashServiceResult = OxygenWrapper.oxygenCashService(trnId, nextSerialNum, __date_str, __total);

            if (oxygenCashServiceResult != null) {
                if (oxygenCashServiceResult.getOxygenResponceOk() != null) {
                    oxygen_tcn = oxygenCashServiceResult.getOxygenResponceOk().getIviewUrl();
                }
            }

            // Totals are read again after the oxygen call, and those fresh values go into the
            // helper.
            String[] total1 = RetailGlobals.getDBConn().getReceiptTotalForPrinting(trnId);

            helper = new DitronHelper(taxBoxId, __date_str, total1[0],
                    total1[1], total1[2], __total, oxygen_tcn, oxygenCashServiceResult);

        } else if (pay_Type == 1) { // card payment

            // Uses the signature and POS id that purchase() stored in RetailGlobals, so it must
            // run after a successful card check in the same purchase.
            OxygenResponce oxygenCreditService = OxygenWrapper.oxygenCreditService(trnId, nextSerialNum, __date_str, __total,
                    RetailGlobals.oxygenPaymentSignature, RetailGlobals.mellonPosTransactionId);

            if (oxygenCreditService != null) {
                if (oxygenCreditService.getOxygenResponceOk() != null) {
                    oxygen_tcn = oxygenCreditService.getOxygenResponceOk().getIviewUrl();
                }
            }

            String[] total1 = RetailGlobals.getDBConn().getReceiptTotalForPrinting(trnId);

            try {
                // The card payment row is written after the credit service call. Any failure is
                // rethrown unchecked and reaches purchase()'s catch.
                CardPaymentsDB.InsertCardPayments(trnId);
            }
            catch (Exception e){
                throw new RuntimeException(e);
            }


            helper = new DitronHelper(taxBoxId, __date_str, total1[0],
                    total1[1], total1[2], __total, oxygen_tcn, oxygenCreditService);
        } else {

            // Payment types other than 0 and 1 get no oxygen call, an empty tcn and a null
            // response.
            helper = new DitronHelper(taxBoxId, __date_str, total[0],
                    total[1], total[2], __total, "", null);

        }

        return helper;

    }
}
