package afxo.ui.retail.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the authenticate call: the token that later calls carry as a Bearer header.
 */
public class AuthResponse {
    /**
     * Null when the reply has no token field.
     */
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
