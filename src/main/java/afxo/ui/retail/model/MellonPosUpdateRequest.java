/*
 * Carries a POS id together with three Mellon settings, which Gson serialises under the key in
 * each @SerializedName. Unlike most request classes here it has setters, so its values can be
 * changed after construction and before it is written.
 */
package afxo.ui.retail.model;

import com.google.gson.annotations.SerializedName;

public class MellonPosUpdateRequest {
    /**
     * The JSON key is "posID" with a capital D, unlike "posId" in the other requests, so the two
     * spellings are distinct keys.
     */
    @SerializedName("posID")
    private String posID;
    @SerializedName("mellonXApiKey")
    private String mellonXApiKey;
    @SerializedName("mellonTID")
    private String mellonTID;
    @SerializedName("mellonTerminalID")
    private String mellonTerminalID;

    /**
     * All four arguments are Strings, so passing mellonTID and mellonTerminalID in the wrong order
     * compiles and swaps them in the JSON.
     */
    public MellonPosUpdateRequest(String posID, String mellonXApiKey, String mellonTID, String mellonTerminalID) {
        this.posID = posID;
        this.mellonXApiKey = mellonXApiKey;
        this.mellonTID = mellonTID;
        this.mellonTerminalID = mellonTerminalID;
    }

    public String getPosID() {
        return posID;
    }

    public void setPosID(String posID) {
        this.posID = posID;
    }

    public String getMellonXApiKey() {
        return mellonXApiKey;
    }

    public void setMellonXApiKey(String mellonXApiKey) {
        this.mellonXApiKey = mellonXApiKey;
    }

    public String getMellonTID() {
        return mellonTID;
    }

    public void setMellonTID(String mellonTID) {
        this.mellonTID = mellonTID;
    }

    public String getMellonTerminalID() {
        return mellonTerminalID;
    }

    public void setMellonTerminalID(String mellonTerminalID) {
        this.mellonTerminalID = mellonTerminalID;
    }
}
