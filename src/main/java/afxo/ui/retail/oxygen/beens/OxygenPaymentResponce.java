package afxo.ui.retail.oxygen.beens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OxygenPaymentResponce
 * Αντικείμενο Oxygen Payment Responce
 */
public class OxygenPaymentResponce {

    /**
     * Every field is a String, so identifiers and timestamps keep the exact text the JSON gave and
     * are never parsed here.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("signature_timestamp")
    @Expose
    private String signatureTimestamp;
    @SerializedName("expire_at")
    @Expose
    private String expireAt;
    @SerializedName("unsigned_text")
    @Expose
    private String unsignedText;
    /**
     * Both signature and signatureHex are mapped as separate keys, and nothing in this class
     * relates one to the other.
     */
    @SerializedName("signature")
    @Expose
    private String signature;
    @SerializedName("signature_hex")
    @Expose
    private String signatureHex;

    /**
     * getId
     * @return String
     * Επιστρέφει το id
     */
    public String getId() {
        // Accessors do no validation; a key absent from the JSON leaves its field null.
        return id;
    }

    /**
     * setId
     * @param id
     * Αποθηκεύει το id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * getUid
     * @return String
     * Επιστρέφει το uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * setUid
     * @param uid
     * Αποθηκεύει το uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * getSignatureTimestamp
     * @return String
     * Επιστρέφει το signatureTimestamp
     */
    public String getSignatureTimestamp() {
        return signatureTimestamp;
    }

    /**
     * setSignatureTimestamp
     * @param signatureTimestamp
     * Αποθηκεύει το signatureTimestamp
     */
    public void setSignatureTimestamp(String signatureTimestamp) {
        this.signatureTimestamp = signatureTimestamp;
    }

    /**
     * getExpireAt
     * @return String
     * Επιστρέφει το expireAt
     */
    public String getExpireAt() {
        return expireAt;
    }

    /**
     * setExpireAt
     * @param expireAt
     * Αποθηκεύει το expireAt
     */
    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    /**
     * getUnsignedText
     * @return String
     * Επιστρέφει το unsignedText
     */
    public String getUnsignedText() {
        return unsignedText;
    }

    /**
     * setUnsignedText
     * @param unsignedText
     * Αποθηκεύει το unsignedText
     */
    public void setUnsignedText(String unsignedText) {
        this.unsignedText = unsignedText;
    }

    /**
     * getSignature
     * @return String
     * Επιστρέφει το signature
     */
    public String getSignature() {
        return signature;
    }

    /**
     * setSignature
     * @param signature
     * Αποθηκεύει το signature
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * getSignatureHex
     * @return String
     * Επιστρέφει το signatureHex
     */
    public String getSignatureHex() {
        return signatureHex;
    }

    /**
     * setSignatureHex
     * @param signatureHex
     * Αποθηκεύει το signatureHex
     */
    public void setSignatureHex(String signatureHex) {
        this.signatureHex = signatureHex;
    }

}
