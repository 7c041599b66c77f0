package afxo.ui.retail.mellon;

import afxo.ui.retail.RetailDBConn;
import afxo.ui.retail.RetailGlobals;
import afxo.ui.retail.mellon.beens.TokenResponce;

public class MellonGetNewToken {
    private static String jsonMessage;

/**
 * Retrieves a new token for Mellon payment gateway authentication.
 * 
 * Attempts to fetch a new access token using provided credentials from the Mellon API.
 * If successful, updates the access and refresh tokens in {@link RetailGlobals#TaxBoxInfoJson}
 * and stores them in the database for future use. 
 * Returns the token response object.
 * 
 * @param vUrl - The base URL for the Mellon API
 * @param UserName - Username for authentication
 * @param Password - Password for authentication
 * @return TokenResponce - The token response containing access and refresh tokens
 */

    public static TokenResponce newToken(String vUrl,String UserName,String Password) {
        // Obtains fresh credentials and persists both tokens so later refreshes can use slot 11.
        TokenResponce resp = MellonGetToken.getToken(vUrl,UserName,Password);
        // On a rejected login getToken returns an empty object whose access is null, so nothing is
        // stored.
        if (resp != null && resp.getAccess() != null) {
            // Save the new token to the database
            String mellonAccess = resp.getAccess();
            String mellonRefresh = resp.getRefresh();
            RetailGlobals.TaxBoxInfoJson[10] = mellonAccess;
            RetailGlobals.TaxBoxInfoJson[11] = mellonRefresh;
            try {
                RetailDBConn.CreateMellonTokenStatic(RetailGlobals.TaxBoxInfoJson[3], mellonAccess, mellonRefresh);
            } catch (Exception e) {
                // A database failure is rethrown unchecked after the in-memory tokens were already
                // replaced.
                throw new RuntimeException(e);
            }
        }
        return resp;
    }
}
