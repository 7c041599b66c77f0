/*
 * Builds the Retrofit API service once and caches it in static fields, so callers get the same
 * instance until reset() clears both. The base URL is read from RetailGlobals only at build time
 * and falls back to a fixed address when it is null or empty. A changed URL therefore needs
 * reset() before the next getApiService().
 */
package afxo.ui.retail;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit = null;
    private static RetailApiService apiService = null;

    public static RetailApiService getApiService() {
        if (retrofit == null) {
            String baseUrl = RetailGlobals.getBaseUrl();

            // 1. Safety Fallback
            if (baseUrl == null || baseUrl.isEmpty()) {
                baseUrl = "https://retail-api.example/RetailServicesSecured/Retail/retail/";
            }

            // 2. Δημιουργία OkHttpClient με τον Interceptor
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request original = chain.request();
                        // The token is read inside the interceptor on each request, so a token set
                        // after the client was built is still sent. When the token is null, the
                        // request goes through unchanged.
                        String token = RetailGlobals.getAuthToken();

                        // Αν υπάρχει το Token, το βάζουμε στο Header
                        if (token != null) {
                            // header() replaces any existing Authorization value rather than
                            // adding a second one.
                            Request request = original.newBuilder()
                                    .header("Authorization", "Bearer " + token)
                                    .method(original.method(), original.body())
                                    .build();
                            return chain.proceed(request);
                        }
                        return chain.proceed(original);
                    })
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient) // <--- Χρησιμοποιούμε τον πελάτη με το Token
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            apiService = retrofit.create(RetailApiService.class);
        }
        return apiService;
    }

    public static void reset() {
        retrofit = null;
        apiService = null;
    }
}
