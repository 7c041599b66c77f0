/*
 * Carries the string named vatMyDataRestApiUsersR together with a Mellon access token and refresh
 * token. Gson serialises them under keys identical to the field names. The constructor sets each
 * value, and each setter can replace it before serialisation.
 */
package afxo.ui.retail.model;

import com.google.gson.annotations.SerializedName;

public class MellonTokenRequest {
    @SerializedName("vatMyDataRestApiUsersR")
    private String vatMyDataRestApiUsersR;
    @SerializedName("mellonAccessToken")
    private String mellonAccessToken;
    @SerializedName("mellonRefreshToken")
    private String mellonRefreshToken;

    /**
     * All three arguments are Strings, so passing the two tokens in the wrong order compiles and
     * swaps them in the JSON.
     */
    public MellonTokenRequest(String vatMyDataRestApiUsersR, String mellonAccessToken, String mellonRefreshToken) {
        this.vatMyDataRestApiUsersR = vatMyDataRestApiUsersR;
        this.mellonAccessToken = mellonAccessToken;
        this.mellonRefreshToken = mellonRefreshToken;
    }

    public String getVatMyDataRestApiUsersR() {
        return vatMyDataRestApiUsersR;
    }

    public void setVatMyDataRestApiUsersR(String vatMyDataRestApiUsersR) {
        this.vatMyDataRestApiUsersR = vatMyDataRestApiUsersR;
    }

    public String getMellonAccessToken() {
        return mellonAccessToken;
    }

    public void setMellonAccessToken(String mellonAccessToken) {
        this.mellonAccessToken = mellonAccessToken;
    }

    public String getMellonRefreshToken() {
        return mellonRefreshToken;
    }

    public void setMellonRefreshToken(String mellonRefreshToken) {
        this.mellonRefreshToken = mellonRefreshToken;
    }
}
