/*
 * Builds and sends fiscal-receipt signing requests and card-payment signature requests for one
 * sale, identified by sevId. Each receipt method builds a JSON body, either with
 * CreateOxygenRequest or from the database, plus an OxygenQrCode, and passes both to
 * OxygenRestSignature.GetSignature. For card payments, getOxygenPaymentRequest posts the sale
 * totals to the provider-signatures endpoint. Its OxygenPaymentResponce then feeds
 * getMellonTransIntent, which converts the totals to cents and calls
 * MellonTransactionIntentProvider. The class holds no state of its own: every URL, token and
 * identifier is read from RetailGlobals at call time, so that configuration must be loaded before
 * any method runs.
 */
package afxo.ui.retail.oxygen;

import afxo.ui.retail.RetailDBConn;
import afxo.ui.retail.RetailGlobals;
import afxo.ui.retail.mellon.MellonTransactionIntentProvider;
import afxo.ui.retail.mellon.beens.ProviderData;
import afxo.ui.retail.mellon.beens.TransIntentWithSignatureValidationRequest;
import afxo.ui.retail.mellon.beens.TransIntentWithSignatureValidationResponse;
import afxo.ui.retail.oxygen.beens.OxygenPaymentRequest;
import afxo.ui.retail.oxygen.beens.OxygenPaymentResponce;
import afxo.ui.retail.oxygen.beens.OxygenQrCode;
import afxo.ui.retail.oxygen.beens.OxygenRequest;
import afxo.ui.retail.oxygen.beens.OxygenResponce;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Static helpers that build fiscal-document and payment-signature requests from the configuration
 * array RetailGlobals.TaxBoxInfoJson. Index 7 is the base URL, 6 the token, 3 the VAT issuer, 4
 * the branch, 5 the account, and 8 to 10 the transaction-intent URL, X-Api-Key and access
 * token.
 */
public class OxygenWrapper {

    /**
     * Log tag used only by the Log.d calls that print the unsigned text and signature hex returned
     * by the provider-signatures endpoint.
     */
    private static final String TAG = "CardMellonOxygenWrapper";

    /**
     * Signs a receipt built by CreateOxygenRequest with payment code 1 and no provider signature
     * or transaction id, and returns the signing service's response unchanged.
     */
    public static OxygenResponce oxygenCash(long sevId, String voucherNo, String extraData, double totalAmount) throws Exception {

        // The two trailing nulls are the providerSignature and transactionId slots that
        // oxygenCredit fills in for code 7.
        String body = CreateOxygenRequest.BuildOxygenRequest(sevId, voucherNo, extraData, totalAmount, 1, null,null);
        String url = RetailGlobals.TaxBoxInfoJson[7];
        String TokenId = RetailGlobals.TaxBoxInfoJson[6];

        OxygenQrCode oxygenQrCode = new OxygenQrCode();
        oxygenQrCode.setAccount(RetailGlobals.TaxBoxInfoJson[5]);
        // The QR gross comes from getSumAmountPerSevIdStatic, a different database query from the
        // per-line totals that the payment-signature methods read through
        // getOxygenLinesSumPerSevId.
        oxygenQrCode.setGross(RetailDBConn.getSumAmountPerSevIdStatic(sevId));
        oxygenQrCode.setVatIssuer(RetailGlobals.TaxBoxInfoJson[3]);
        // Only yyyy-MM-dd is taken from the device clock; the time and +03:00 offset are quoted
        // literals, so the output is always the current local date followed by T00:00:00+03:00,
        // whatever the real time or zone.
        oxygenQrCode.setDateIssued(new SimpleDateFormat("yyyy-MM-dd'T00:00:00+03:00'").format(Calendar.getInstance().getTime()));
        oxygenQrCode.setAubsidiary(RetailGlobals.TaxBoxInfoJson[4]);
        oxygenQrCode.setVoucherType("11.1");
        oxygenQrCode.setSeries(RetailGlobals.getReceiptVoucherSeries());
        // Throws NumberFormatException when voucherNo is not a plain decimal long, for example
        // "A12"; leading zeros are lost, so "00042" becomes 42.
        oxygenQrCode.setVoucherNumber(Long.parseLong(voucherNo));


        // Body and QR data travel together, so the voucher number, series and date in the QR must
        // match the ones CreateOxygenRequest put into the body for the same sale.
        return OxygenRestSignature.GetSignature(url, TokenId, body,oxygenQrCode);

    }
    /**
     * Same flow as oxygenCash, but for a card-paid sale: the provider signature and transaction id
     * obtained earlier are embedded in the body.
     */
    public static OxygenResponce oxygenCredit(long sevId, String voucherNo, String extraData, double totalAmount, String providerSignature, String transactionId) throws Exception {

        // Payment code 7 with the provider signature and transaction id; the QR part below is
        // identical to the cash path, including voucher type 11.1.
        String body = CreateOxygenRequest.BuildOxygenRequest(sevId, voucherNo, extraData, totalAmount, 7, providerSignature,transactionId);
        String url = RetailGlobals.TaxBoxInfoJson[7];
        String TokenId = RetailGlobals.TaxBoxInfoJson[6];

        OxygenQrCode oxygenQrCode = new OxygenQrCode();
        oxygenQrCode.setAccount(RetailGlobals.TaxBoxInfoJson[5]);
        oxygenQrCode.setGross(RetailDBConn.getSumAmountPerSevIdStatic(sevId));
        oxygenQrCode.setVatIssuer(RetailGlobals.TaxBoxInfoJson[3]);
        oxygenQrCode.setDateIssued(new SimpleDateFormat("yyyy-MM-dd'T00:00:00+03:00'").format(Calendar.getInstance().getTime()));
        oxygenQrCode.setAubsidiary(RetailGlobals.TaxBoxInfoJson[4]);
        oxygenQrCode.setVoucherType("11.1");
        oxygenQrCode.setSeries(RetailGlobals.getReceiptVoucherSeries());
        oxygenQrCode.setVoucherNumber(Long.parseLong(voucherNo));

        return OxygenRestSignature.GetSignature(url, TokenId, body,oxygenQrCode);

    }

    /**
     * Uses a body prepared by the database layer instead of CreateOxygenRequest. extraData and
     * totalAmount are accepted but not read here.
     */
    public static OxygenResponce oxygenCashTaxFirstLine(long sevId, String voucherNo, String extraData, double totalAmount) throws Exception {

        // The body is read ready-made from the database for this sevId and voucherNo and is sent
        // unmodified, so any payment data must already be in that JSON.
        String body = RetailGlobals.getDBConn().getTaxFirstLineOxygenJson(sevId,voucherNo);
        String url = RetailGlobals.TaxBoxInfoJson[7];
        String TokenId = RetailGlobals.TaxBoxInfoJson[6];

        OxygenQrCode oxygenQrCode = new OxygenQrCode();
        oxygenQrCode.setAccount(RetailGlobals.TaxBoxInfoJson[5]);
        oxygenQrCode.setGross(RetailDBConn.getSumAmountPerSevIdStatic(sevId));
        oxygenQrCode.setVatIssuer(RetailGlobals.TaxBoxInfoJson[3]);
        oxygenQrCode.setDateIssued(new SimpleDateFormat("yyyy-MM-dd'T00:00:00+03:00'").format(Calendar.getInstance().getTime()));
        oxygenQrCode.setAubsidiary(RetailGlobals.TaxBoxInfoJson[4]);
        oxygenQrCode.setVoucherType("11.1");
        oxygenQrCode.setSeries(RetailGlobals.getReceiptVoucherSeries());
        oxygenQrCode.setVoucherNumber(Long.parseLong(voucherNo));

        return OxygenRestSignature.GetSignature(url, TokenId, body,oxygenQrCode);

    }

    /**
     * Loads the database-built body, rewrites its first payment method with the card details, and
     * signs the edited body.
     */
    public static OxygenResponce oxygenCreditTaxFirstLine(long sevId, String voucherNo, String extraData, double totalAmount, String providerSignature, String transactionId) throws Exception {

        String body = RetailGlobals.getDBConn().getTaxFirstLineOxygenJson(sevId,voucherNo);
        String url = RetailGlobals.TaxBoxInfoJson[7];
        String TokenId = RetailGlobals.TaxBoxInfoJson[6];

        OxygenQrCode oxygenQrCode = new OxygenQrCode();
        oxygenQrCode.setAccount(RetailGlobals.TaxBoxInfoJson[5]);
        oxygenQrCode.setGross(RetailDBConn.getSumAmountPerSevIdStatic(sevId));
        oxygenQrCode.setVatIssuer(RetailGlobals.TaxBoxInfoJson[3]);
        oxygenQrCode.setDateIssued(new SimpleDateFormat("yyyy-MM-dd'T00:00:00+03:00'").format(Calendar.getInstance().getTime()));
        oxygenQrCode.setAubsidiary(RetailGlobals.TaxBoxInfoJson[4]);
        oxygenQrCode.setVoucherType("11.1");
        oxygenQrCode.setSeries(RetailGlobals.getReceiptVoucherSeries());
        oxygenQrCode.setVoucherNumber(Long.parseLong(voucherNo));

        // Mark the first payment method as a card payment before signing
        JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
        // Round-tripping through OxygenRequest keeps only the fields that class maps: Gson ignores
        // unknown JSON keys on read, so they are absent from the re-serialized body.
        OxygenRequest oxygenRequest = new Gson().fromJson(jsonObject, OxygenRequest.class);
        // Only element 0 is changed, so an empty payment-method list throws
        // IndexOutOfBoundsException and a missing one throws NullPointerException before anything
        // is sent.
        oxygenRequest.getPaymentMethods().get(0).setProviderSignature(providerSignature);
        oxygenRequest.getPaymentMethods().get(0).setTransactionId(transactionId);
        // Overwrites whatever code and description the database JSON held with code 7 and the
        // fixed text "Karta POS".
        oxygenRequest.getPaymentMethods().get(0).setMydataCode(7L);
        oxygenRequest.getPaymentMethods().get(0).setDescription("Karta POS");

        // editedBody, not the original body, is what gets signed, so the card fields set above are
        // part of the signed document.
        String editedBody = new Gson().toJson(oxygenRequest);
        jsonObject =  new JsonParser().parse(editedBody).getAsJsonObject();

        OxygenResponce oxygenResponce = OxygenRestSignature.GetSignature(url, TokenId, editedBody,oxygenQrCode);

        String iviewUrl = oxygenResponce.getOxygenResponceOk().getIviewUrl();
        String[] toPrint = RetailGlobals.getDBConn().getReceiptTotalForPrinting(sevId);


        return oxygenResponce;

    }


    /**
     * Asks the provider-signatures endpoint to sign the sale totals for document type 11.1, and
     * returns the response, whose id, uid, timestamp and signature hex getMellonTransIntent
     * consumes.
     */
    public static OxygenPaymentResponce getOxygenPaymentRequest(long sevId) throws Exception {

        String TokenId = RetailGlobals.TaxBoxInfoJson[6];
        // The suffix is appended as-is, so the configured base URL is used with no slash added or
        // trimmed.
        String providerSignaturesUrl = RetailGlobals.TaxBoxInfoJson[7] + "/provider-signatures";


        OxygenPaymentRequest paymentRequest = new OxygenPaymentRequest();
        paymentRequest.setIssuerVat(RetailGlobals.TaxBoxInfoJson[3]);
        paymentRequest.setIssueDate(new SimpleDateFormat("yyyy-MM-dd'T00:00:00+03:00'").format(Calendar.getInstance().getTime()));
        paymentRequest.setMydataDocumentType("11.1");
        paymentRequest.setIssuerBranch(RetailGlobals.TaxBoxInfoJson[4]);
        paymentRequest.setSeries(RetailGlobals.getReceiptVoucherSeries());
        // A random UUID has 36 characters including four hyphens; removing them leaves a fresh
        // 32-character hex identifier on every call, so two requests for the same sale never share
        // one.
        paymentRequest.setUniqueIdentifier(UUID.randomUUID().toString().replace("-",""));
        // Indices 1, 2 and 3 of the returned array are used as net, VAT and total; index 0 is not
        // read here.
        Double[] doubles = RetailDBConn.getOxygenLinesSumPerSevId(sevId);
        paymentRequest.setNetAmount(doubles[1]);
        paymentRequest.setVatAmount(doubles[2]);
        paymentRequest.setTotalAmount(doubles[3]);
        // The payment amount is set to the full total, so one request always covers the whole
        // sale.
        paymentRequest.setPaymentAmount(doubles[3]);
        paymentRequest.setSignatureDuration(1);
        paymentRequest.setTerminalId(RetailGlobals.mellonTerminalID);

        String jsonBody = new Gson().toJson(paymentRequest);

        OxygenPaymentResponce prs = OxygenRestPaymentRequestCall.doPost(providerSignaturesUrl, TokenId, jsonBody);

        Log.d(TAG,prs.getUnsignedText());
        Log.d(TAG,prs.getSignatureHex());
        return prs;
    }

    /**
     * Builds a transaction-intent request from a provider-signature response, such as the one
     * getOxygenPaymentRequest returns, and submits it with the configured API key, access token
     * and mellonTID.
     */
    public static TransIntentWithSignatureValidationResponse getMellonTransIntent(long sevId, OxygenPaymentResponce prs) throws Exception {

        String transIntentUrl = RetailGlobals.TaxBoxInfoJson[8] ;
        String accessToken = RetailGlobals.TaxBoxInfoJson[10] ;
        String xapikey = RetailGlobals.TaxBoxInfoJson[9] ;

        TransIntentWithSignatureValidationRequest transIntentWithSignatureValidationRequest = new TransIntentWithSignatureValidationRequest();
        ProviderData providerData = new ProviderData();
        providerData.setUid(prs.getUid());
        providerData.setMark(null);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = null;
        try {
            // The timestamp must be 14 digits in yyyyMMddHHmmss form; a ParseException is rethrown
            // unchecked, so callers see a RuntimeException wrapping it rather than a checked
            // exception.
            date = simpleDateFormat.parse(prs.getSignatureTimestamp());
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        // The parsed Date is re-formatted with the same numeric pattern under the el-GR locale, so
        // a well-formed input comes back in the same 14-digit form.
        simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", new Locale("el","GR"));
        String signtmp = simpleDateFormat.format(date);
        providerData.setSignatureTimestamp(signtmp);
        Double[] doubles = RetailDBConn.getOxygenLinesSumPerSevId(sevId);
        // Amounts become whole cents by rounding rather than truncating: 4.35 * 100 evaluates to
        // 434.99999999999994 in double arithmetic, which Math.round turns into 435, where a cast
        // would give 434.
        providerData.setNetAmount(Math.round(doubles[1] * 100.00));
        providerData.setVatAmount(Math.round(doubles[2] * 100.00));
        providerData.setTotalAmount(Math.round(doubles[3] * 100.00));
        providerData.setProviderId(6L);
        providerData.setSignature(prs.getSignatureHex());


        transIntentWithSignatureValidationRequest.setCurrencyCode(978L);
        // The intent amount is the same rounded total as providerData's totalAmount, so both
        // figures always agree.
        transIntentWithSignatureValidationRequest.setAmount(Math.round(doubles[3] * 100.00));
        transIntentWithSignatureValidationRequest.setProviderData(providerData);
        // The provider-signature response id becomes the customer reference, which links the card
        // transaction to the signature request that produced it.
        transIntentWithSignatureValidationRequest.setCustomerReference(prs.getId());
        transIntentWithSignatureValidationRequest.setTxnType(0L);
        transIntentWithSignatureValidationRequest.setTimeout(RetailGlobals.mellonTimeout);


        return MellonTransactionIntentProvider.transactionIntentProvider(transIntentUrl, xapikey, accessToken, RetailGlobals.mellonTID,transIntentWithSignatureValidationRequest);

    }
    /**
     * Service twin of getMellonTransIntent; it differs only in reading the totals through
     * getOxygenLinesSumPerSevIdService.
     */
    public static TransIntentWithSignatureValidationResponse getMellonTransIntentService(long sevId, OxygenPaymentResponce prs) throws Exception {

        String transIntentUrl = RetailGlobals.TaxBoxInfoJson[8] ;
        String accessToken = RetailGlobals.TaxBoxInfoJson[10] ;
        String xapikey = RetailGlobals.TaxBoxInfoJson[9] ;

        TransIntentWithSignatureValidationRequest transIntentWithSignatureValidationRequest = new TransIntentWithSignatureValidationRequest();
        ProviderData providerData = new ProviderData();
        providerData.setUid(prs.getUid());
        providerData.setMark(null);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(prs.getSignatureTimestamp());
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", new Locale("el","GR"));
        String signtmp = simpleDateFormat.format(date);
        providerData.setSignatureTimestamp(signtmp);
        // This delegate calls the same database method as the non-service path, so the amounts are
        // identical for the same sevId.
        Double[] doubles = getOxygenLinesSumPerSevIdService(sevId);
        providerData.setNetAmount(Math.round(doubles[1] * 100.00));
        providerData.setVatAmount(Math.round(doubles[2] * 100.00));
        providerData.setTotalAmount(Math.round(doubles[3] * 100.00));
        providerData.setProviderId(6L);
        providerData.setSignature(prs.getSignatureHex());


        transIntentWithSignatureValidationRequest.setCurrencyCode(978L);
        transIntentWithSignatureValidationRequest.setAmount(Math.round(doubles[3] * 100.00));
        transIntentWithSignatureValidationRequest.setProviderData(providerData);
        transIntentWithSignatureValidationRequest.setCustomerReference(prs.getId());
        transIntentWithSignatureValidationRequest.setTxnType(0L);
        transIntentWithSignatureValidationRequest.setTimeout(RetailGlobals.mellonTimeout);


        return MellonTransactionIntentProvider.transactionIntentProvider(transIntentUrl, xapikey, accessToken, RetailGlobals.mellonTID,transIntentWithSignatureValidationRequest);

    }

    /**
     * Same request as getOxygenPaymentRequest except that the document type is 11.2 instead of
     * 11.1.
     */
    public static OxygenPaymentResponce getOxygenPaymentRequestService(long sevId) throws Exception {

        String TokenId = RetailGlobals.TaxBoxInfoJson[6];
        String providerSignaturesUrl = RetailGlobals.TaxBoxInfoJson[7] + "/provider-signatures";


        OxygenPaymentRequest paymentRequest = new OxygenPaymentRequest();
        paymentRequest.setIssuerVat(RetailGlobals.TaxBoxInfoJson[3]);
        paymentRequest.setIssueDate(new SimpleDateFormat("yyyy-MM-dd'T00:00:00+03:00'").format(Calendar.getInstance().getTime()));
        paymentRequest.setMydataDocumentType("11.2");
        paymentRequest.setIssuerBranch(RetailGlobals.TaxBoxInfoJson[4]);
        paymentRequest.setSeries(RetailGlobals.getReceiptVoucherSeries());
        paymentRequest.setUniqueIdentifier(UUID.randomUUID().toString().replace("-",""));
        Double[] doubles = RetailDBConn.getOxygenLinesSumPerSevId(sevId);
        paymentRequest.setNetAmount(doubles[1]);
        paymentRequest.setVatAmount(doubles[2]);
        paymentRequest.setTotalAmount(doubles[3]);
        paymentRequest.setPaymentAmount(doubles[3]);
        paymentRequest.setSignatureDuration(1);
        paymentRequest.setTerminalId(RetailGlobals.mellonTerminalID);

        String jsonBody = new Gson().toJson(paymentRequest);

        OxygenPaymentResponce prs = OxygenRestPaymentRequestCall.doPost(providerSignaturesUrl, TokenId, jsonBody);

        Log.d(TAG,prs.getUnsignedText());
        Log.d(TAG,prs.getSignatureHex());
        return prs;
    }


    /**
     * Cash signing for the service path: the body comes from BuildOxygenRequestService with
     * payment code 1, and the QR voucher type is 11.2.
     */
    public static OxygenResponce oxygenCashService(long sevId, String voucherNo, String extraData, double totalAmount) throws Exception {

        String body = CreateOxygenRequest.BuildOxygenRequestService(sevId, voucherNo, extraData, totalAmount, 1, null,null);
        String url = RetailGlobals.TaxBoxInfoJson[7];
        String TokenId = RetailGlobals.TaxBoxInfoJson[6];

        OxygenQrCode oxygenQrCode = new OxygenQrCode();
        oxygenQrCode.setAccount(RetailGlobals.TaxBoxInfoJson[5]);
        oxygenQrCode.setGross(RetailDBConn.getSumAmountPerSevIdStatic(sevId));
        oxygenQrCode.setVatIssuer(RetailGlobals.TaxBoxInfoJson[3]);
        oxygenQrCode.setDateIssued(new SimpleDateFormat("yyyy-MM-dd'T00:00:00+03:00'").format(Calendar.getInstance().getTime()));
        oxygenQrCode.setAubsidiary(RetailGlobals.TaxBoxInfoJson[4]);
        oxygenQrCode.setVoucherType("11.2");
        oxygenQrCode.setSeries(RetailGlobals.getReceiptVoucherSeries());
        oxygenQrCode.setVoucherNumber(Long.parseLong(voucherNo));


        return OxygenRestSignature.GetSignature(url, TokenId, body,oxygenQrCode);

    }

    /**
     * Card signing for the service path, with payment code 7 and QR voucher type 11.2.
     */
    public static OxygenResponce oxygenCreditService(long sevId, String voucherNo, String extraData, double totalAmount, String providerSignature, String transactionId) throws Exception {

        String body = CreateOxygenRequest.BuildOxygenRequestService(sevId, voucherNo, extraData, totalAmount, 7, providerSignature,transactionId);
        String url = RetailGlobals.TaxBoxInfoJson[7];
        String TokenId = RetailGlobals.TaxBoxInfoJson[6];

        OxygenQrCode oxygenQrCode = new OxygenQrCode();
        oxygenQrCode.setAccount(RetailGlobals.TaxBoxInfoJson[5]);
        oxygenQrCode.setGross(RetailDBConn.getSumAmountPerSevIdStatic(sevId));
        oxygenQrCode.setVatIssuer(RetailGlobals.TaxBoxInfoJson[3]);
        oxygenQrCode.setDateIssued(new SimpleDateFormat("yyyy-MM-dd'T00:00:00+03:00'").format(Calendar.getInstance().getTime()));
        oxygenQrCode.setAubsidiary(RetailGlobals.TaxBoxInfoJson[4]);
        oxygenQrCode.setVoucherType("11.2");
        oxygenQrCode.setSeries(RetailGlobals.getReceiptVoucherSeries());
        oxygenQrCode.setVoucherNumber(Long.parseLong(voucherNo));

        return OxygenRestSignature.GetSignature(url, TokenId, body,oxygenQrCode);

    }


    /**
     * Thin delegate to RetailDBConn.getOxygenLinesSumPerSevId; getMellonTransIntentService reads
     * its totals through this method, and its result is indexed the same way as in the other
     * methods: 1 is net, 2 is VAT and 3 is the total.
     */
    public static Double[] getOxygenLinesSumPerSevIdService(long sevId) throws Exception {
        return RetailDBConn.getOxygenLinesSumPerSevId(sevId);
    }

}
