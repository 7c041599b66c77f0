/*
 * Declares the Retrofit endpoints the retail client uses to reach its backend: configuration,
 * departments and items, sales transactions and receipt series, tax signing lines, tables, card
 * and member-card purchases, Mellon POS records and tokens, orders, reports and authentication.
 * Each abstract method maps to one HTTP GET or POST. @Path values fill the URL template, @Query
 * values are appended as encoded query parameters, and @Body objects are serialized by the
 * Retrofit converter. Every call except authenticate returns a raw ResponseBody, so callers read
 * and parse the body themselves. The default methods pack loose arguments into a request object
 * and delegate to the annotated overload of the same name, so they share its endpoint.
 */
package afxo.ui.retail;

import afxo.ui.retail.mellon.beens.MellonUnknownIntentRequest;
import afxo.ui.retail.model.AuthRequest;
import afxo.ui.retail.model.AuthResponse;
import afxo.ui.retail.model.CardPaymentRequest;
import afxo.ui.retail.model.CloseTableRequest;
import afxo.ui.retail.model.CreditCardPurchaseRequest;
import afxo.ui.retail.model.DeliverOrderItemRequest;
import afxo.ui.retail.model.MellonPosUpdateRequest;
import afxo.ui.retail.model.MellonTokenRequest;
import afxo.ui.retail.model.MemberCardPurchaseRequest;
import afxo.ui.retail.model.PosTransactionRequest;
import afxo.ui.retail.model.SaveSignatureRequest;
import afxo.ui.retail.model.SelfDeliverPurchaseRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetailApiService {

    @GET("database/timestamp")
    Call<ResponseBody> getServerTimestamp();
    @GET("config/globals")
    Call<ResponseBody> getRetailGlobals(@Query("posId") String posId);
    @GET("myDataApiUser")
    Call<ResponseBody> getMyDataApiUsers();
    // Departments and items
    //=======================================================================
    @GET("departments")
    Call<ResponseBody> getDepartments();
    /**
     * The department segment of the path is fixed at 1; the department actually wanted travels in
     * the deptId query parameter, as in getPosItems below.
     */
    @GET("departments/1/item-types")
    Call<ResponseBody> getItemTypes(@Query("deptId") String deptId);
    @GET("departments/1/items")
    Call<ResponseBody> getPosItems(@Query("deptId") String deptId);
    @GET("config/startDay")
    Call<ResponseBody> getRetailStartDay(@Query("date") String date);
    @GET("items/service")
    Call<ResponseBody> getServiceItem();
    @GET("transactions/nexId")
    Call<ResponseBody> getNextTransactionId();
    @GET("items/count")
    Call<ResponseBody> countItems(@Query("deptId") String deptId);
    @GET("taxbox/status")
    Call<ResponseBody> getTaxBoxStatus();
    /**
     * The transaction id is the whole request body, written by the converter as a bare value
     * rather than wrapped in an object.
     */
    @POST("transactions/delete")
    Call<ResponseBody> deleteTransaction(@Body long servId);

    @POST("tables/close")
    Call<ResponseBody> closeTable(@Body CloseTableRequest request);

    /**
     * Convenience overload: wraps posId and tableNo in a CloseTableRequest and posts it through
     * the annotated closeTable to tables/close.
     */
    default Call<ResponseBody> closeTable(String posId, String tableNo) {
        return closeTable(new CloseTableRequest(posId, tableNo));
    }
    /**
     * All five values are query parameters, so the text to be signed travels in the URL itself,
     * encoded by Retrofit.
     */
    @GET("tax/signature")
    Call<ResponseBody> getTaxSignature(@Query("path") String proxySignServerPath,
                                       @Query("filename") String filename,
                                       @Query("text") String signText,
                                       @Query("in_ext") String inputProtocol,
                                       @Query("out_ext") String outputProtocol);

    /**
     * Same voucher identification as getTaxFirstLine below, plus the numeric payment type and the
     * tid value.
     */
    @GET("tax/firstLineJson")
    Call<ResponseBody> getTaxFirstLineJson(@Query("servId") long servId,
                                           @Query("voucherType") String voucherType,
                                           @Query("voucherSeries") String voucherSeries,
                                           @Query("voucherNo") String voucherNo,
                                           @Query("payType") long payType,
                                           @Query("tid") String tid);

    @GET("tax/firstLine")
    Call<ResponseBody> getTaxFirstLine(@Query("servId") long servId,
                                       @Query("voucherType") String voucherType,
                                       @Query("voucherSeries") String voucherSeries,
                                       @Query("voucherNo") String voucherNo);

    // Sales
    @GET("transactions/items/{servId}")
    Call<ResponseBody> getSales(@Path("servId") long servId);
    @GET("transactions/oxygenItems/{servId}")
    Call<ResponseBody> getTransactionItems(@Path("servId") long servId);
    @GET("transactions/oxygenSummary/{servId}")
    Call<ResponseBody> getTransactionOxygenSum(@Path("servId") long servId);
    /**
     * Requests the same tables/sum/{servId} endpoint as getTransactionSum; the two methods differ
     * only in name.
     */
    @GET("transactions/sum/{servId}")
    Call<ResponseBody> getSumSalesSalesPerReceipt(@Path("servId") long servId);
    @GET("transactions/sum/{servId}")
    Call<ResponseBody> getTransactionSum(@Path("servId") long servId);
    @GET("tables/total")
    Call<ResponseBody> getTableTotalAmount(@Query("posId") String posId, @Query("tableNo") String tableNo);
    /**
     * Declares the JSON content type explicitly on the request, as addCardPayment and
     * insertMellonUnknownIntent also do.
     */
    @Headers("Content-Type: application/json")
    @POST("transactionsInsert")
    Call<ResponseBody> addPosItemTransaction(@Body PosTransactionRequest body);
    @POST("purchase/memberCard")
    Call<ResponseBody> purchaseWithMemberCard(@Body MemberCardPurchaseRequest body);

    /**
     * Builds a MemberCardPurchaseRequest from the transaction id, card number and amount, then
     * posts it to purchase/memberCard.
     */
    default Call<ResponseBody> purchaseWithMemberCard(long servId, String cardNo, double amount) {
        return purchaseWithMemberCard(new MemberCardPurchaseRequest(servId, cardNo, amount));
    }
    @POST("purchase/creditCard")
    Call<ResponseBody> purchaseWithCreditCard(@Body CreditCardPurchaseRequest body);

    /**
     * The arguments are reordered on the way in: the request constructor takes expDate right after
     * amount, then owner and ccv2, while this method receives owner, ccv2 and expDate in that
     * order.
     */
    default Call<ResponseBody> purchaseWithCreditCard(long servId, String cardNo, double amount,
                                              String owner, String ccv2, String expDate) {
        return purchaseWithCreditCard(new CreditCardPurchaseRequest(servId, cardNo, amount, expDate, owner, ccv2));
    }
    /**
     * Looks up the receipt series number for one branch, voucher type and voucher series; all
     * three are query parameters.
     */
    @GET("receiptSeriesNumber")
    Call<ResponseBody> getSeriesNum(@Query("branchId") String branchId,
                                    @Query("voucherType") String voucherType,
                                    @Query("voucherSeries") String voucherSeries);
    // Tables
    //=======================================================================
    @GET("tables/receipts")
    Call<ResponseBody> getTableReceipts(
            @Query("posId") String posId,
            @Query("tableNo") String tableNo
    );
    /**
     * Takes tableNo first and servId second, unlike getTableReceipts, which pairs tableNo with
     * posId.
     */
    @GET("tables/receiptItems")
    Call<ResponseBody> getTableReceiptItems(
            @Query("tableNo") String tableNo,
            @Query("servId") long servId
    );
    @Headers("Content-Type: application/json")
    @POST("cardPaymentsInsert")
    Call<ResponseBody> addCardPayment(@Body CardPaymentRequest request);

    @POST("signatures")
    Call<ResponseBody> saveSignature(@Body SaveSignatureRequest request);
    // Self-deliver
    @POST("purchase/selfDeliver")
    Call<ResponseBody> purchaseSelfDeliver(@Body SelfDeliverPurchaseRequest req);

    /**
     * Packs the transaction id and the branch and voucher fields into a SelfDeliverPurchaseRequest
     * and posts it to purchase/selfDeliver.
     */
    default Call<ResponseBody> purchaseSelfDeliver(long servId, String branchId, String voucherType, String voucherSeries) {
        return purchaseSelfDeliver(new SelfDeliverPurchaseRequest(servId, branchId, voucherType, voucherSeries));
    }

    /**
     * Uses the same path as purchaseSelfDeliver, but as a GET that reads the items for one servId
     * instead of posting a purchase.
     */
    @GET("purchase/selfDeliver")
    Call<ResponseBody> getSelfDeliverItems(@Query("servId") long servId);
    // Mellon Pos
    //===========================================================================================================================================================
    @POST("mellon/updateMellonPosOnStartup")
    Call<ResponseBody> updateMellonPos(@Body MellonPosUpdateRequest body);

    /**
     * The POS id is a path segment here, not a query parameter.
     */
    @GET("mellon/SelectMellonPos/{posId}")
    Call<ResponseBody> selectMellonPos(@Path("posId") String posId);

    @GET("mellon/toVoid")
    Call<ResponseBody> getMellonToVoid(@Query("terminal") String terminal);

    /**
     * A POST with no body: the record id goes only as the id query parameter.
     */
    @POST("mellon/unknownIntentVoided")
    Call<ResponseBody> insertMellonUnknownIntentVoided(@Query("id") String id);
    @Headers("Content-Type: application/json")
    @POST("mellon/insertMellonUnknownIntent")
    Call<ResponseBody> insertMellonUnknownIntent(@Body MellonUnknownIntentRequest request);
    // Mellon token
    //=======================================================================
    @POST("mellon/token/create")
    Call<ResponseBody> createMellonToken(@Body MellonTokenRequest request);

    /**
     * Create and update post the same MellonTokenRequest type, to different paths.
     */
    @POST("mellon/token/update")
    Call<ResponseBody> updateMellonToken(@Body MellonTokenRequest request);

    // Orders
    //=======================================================================
    @POST("orders/deliver")
    Call<ResponseBody> deliverOrderItem(@Body DeliverOrderItemRequest request);

    @GET("orders/items")
    Call<ResponseBody> getOrderItems();

    //=======================================================================
    // REPORTS
    //=======================================================================
    @GET("reportText/{reportId}")
    Call<ResponseBody> getReportText(@Path("reportId") String reportId);
    /**
     * The daily X and Z reports take the POS id as a path segment, while getDailyTenders below
     * takes it as a query parameter.
     */
    @GET("retailDailyX/{posId}")
    Call<ResponseBody> getDailyXReport(@Path("posId") String posId);
    @GET("retailDailyZ/{posId}")
    Call<ResponseBody> getDailZReport(@Path("posId") String posId);
    @GET("reports/tendersDaily")
    Call<ResponseBody> getDailyTenders(@Query("posId") String posId);

    // ----------------------
    // AUTH SECTION
    //-----------------------------------------------------------------------------------
    @POST("authenticate")
    Call<AuthResponse> authenticate(@Body AuthRequest request);

    /**
     * The role to check is the only parameter and travels in the query string.
     */
    @GET("auth/role")
    Call<ResponseBody> checkUserRole(@Query("role") String role);
    //=======================================================================
    default Call<ResponseBody> saveSignature(long servId, String signature, double amount, int seriesNum) {
        // Convenience overload placed after the auth section: it wraps the four values in a
        // SaveSignatureRequest and posts to signatures through the annotated saveSignature.
        return saveSignature(new SaveSignatureRequest(servId, signature, amount, seriesNum));
    }
}
