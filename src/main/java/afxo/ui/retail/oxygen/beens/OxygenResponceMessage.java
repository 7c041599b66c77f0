package afxo.ui.retail.oxygen.beens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OxygenResponceMessage
 * The error reply of the Oxygen API: a message and the fields it refused.
 */
public class OxygenResponceMessage {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("errors")
    @Expose
    private OxygenResponceMessageErrors errors;
}
