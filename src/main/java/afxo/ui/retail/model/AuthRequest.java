package afxo.ui.retail.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the authenticate call: the user's name and password.
 */
public class AuthRequest {
    /**
     * Both fields are fixed at construction, and Gson writes them under these names.
     */
    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;

    public AuthRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
