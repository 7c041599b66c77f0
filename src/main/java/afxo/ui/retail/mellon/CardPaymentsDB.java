/*
 * Builds a card payment request from the amount, session values read from RetailGlobals and the
 * current year, then posts it through the Retrofit API service and waits for the reply. A non-2xx
 * reply or a network error is logged and then thrown, so the caller learns that the payment was
 * not recorded.
 */
package afxo.ui.retail.mellon;

import afxo.ui.retail.RetailGlobals;
import afxo.ui.retail.RetrofitClient;
import afxo.ui.retail.model.CardPaymentRequest;

import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Records a card payment on the backend through the Retrofit API service; failures are logged and
 * thrown to the caller.
 */
public class CardPaymentsDB {
    private static final String TAG = "CardMelloCardPaymentsDB";

    public static void InsertCardPayments(long Amount) throws Exception {
        // The current year is formatted as a four-digit string in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
        String currentYear = sdf.format(new Date());

        // The amount fills two fields of the request, and the receipt series number is read from
        // the current database connection.
        CardPaymentRequest request = new CardPaymentRequest(
            Amount,
            Amount,
            RetailGlobals.getUserPosId(),
            RetailGlobals.getUserId(),
            RetailGlobals.getBranchId(),
            RetailGlobals.getReceiptVoucherType(),
            RetailGlobals.getReceiptVoucherSeries(),
            currentYear,
            RetailGlobals.getDBConn().getReceiptSeriesNum(),
            "1");
        Call<ResponseBody> call = RetrofitClient.getApiService().addCardPayment(request);
        
        try {
            // execute blocks the calling thread until the reply arrives, so on Android this method
            // has to be called off the main thread.
            Response<ResponseBody> response = call.execute();
            
            if (response.isSuccessful()) {
                Log.d(TAG, "Card payment inserted successfully");
            } else {
                // A non-2xx reply is passed on, so the caller learns the payment was not recorded.
                Log.e(TAG, "Failed to insert card payment: " + response.code());
                throw new Exception("Failed to insert card payment: " + response.code());
            }
        } catch (IOException e) {
            Log.e(TAG, "Network error inserting card payment", e);
            // The IOException is rethrown unchanged after logging.
            throw e;
        }
    }
}
