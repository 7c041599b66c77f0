package afxo.ui.retail.oxygen.beens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OxygenResponceOk
 * Αντικείμενο Oxygen Responce Ok
 * Αντικείμενο το οποίο επιστρέφει ο Server όταν έγει επιτυχή ενέργεια στην υλοποίηση προς την oxygen.
 */
public class OxygenResponceOk {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("iview_url")
    @Expose
    private String iviewUrl;
    @SerializedName("icode")
    @Expose
    private String icode;
    @SerializedName("document_id")
    @Expose
    private String documentId;
    @SerializedName("authentication_code")
    @Expose
    private String authenticationCode;
    @SerializedName("mark")
    @Expose
    private String mark;
    @SerializedName("uid")
    @Expose
    private String uid;
    /**
     * The key qrUrl is in camel case, unlike the other keys in this class.
     */
    @SerializedName("qrUrl")
    @Expose
    private String qrUrl;
    @SerializedName("request_id")
    @Expose
    private String requestId;
    /**
     * httpCode and status are boxed, so a response without these keys leaves them null rather than
     * 0 or false.
     */
    @SerializedName("http_code")
    @Expose
    private Integer httpCode;
    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * getStatus
     * @return Boolean
     * Επιστρέφει το status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * setStatus
     * @param status
     * Αποθηκεύει το status
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * getHttpCode
     * @return Integer
     * Επιστρέφει το httpCode
     */
    public Integer getHttpCode() {
        return httpCode;
    }

    /**
     * setHttpCode
     * @param httpCode
     * Αποθηκεύει το httpCode
     */
    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    /**
     * getMark
     * @return String
     * Επιστρέφει το mark
     */
    public String getMark() {
        return mark;
    }

    /**
     * setMark
     * @param mark
     * Αποθηκεύει το mark
     */
    public void setMark(String mark) {
        this.mark = mark;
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
     * getQrUrl
     * @return Object
     * Επιστρέφει το qrUrl
     */
    public Object getQrUrl() {
        return qrUrl;
    }

    /**
     * setQrUrl
     * @param qrUrl
     * Αποθηκεύει το qrUrl
     */
    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    /**
     * getAuthenticationCode
     * @return String
     * Επιστρέφει το authenticationCode
     */
    public String getAuthenticationCode() {
        return authenticationCode;
    }

    /**
     * setAuthenticationCode
     * @param authenticationCode
     * Αποθηκεύει το authenticationCode
     */
    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    /**
     * getDocumentId
     * @return String
     * Επιστρέφει το documentId
     */
    public String getDocumentId() {
        return documentId;
    }

    /**
     * setDocumentId
     * @param documentId
     * Αποθηκεύει το documentId
     */
    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    /**
     * getRequestId
     * @return String
     * Επιστρέφει το requestId
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * setRequestId
     * @param requestId
     * Αποθηκεύει το requestId
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * getIcode
     * @return String
     * Επιστρέφει το icode
     */
    public String getIcode() {
        return icode;
    }

    /**
     * setIcode
     * @param icode
     * Αποθηκεύει το icode
     */
    public void setIcode(String icode) {
        this.icode = icode;
    }

    /**
     * getIviewUrl
     * @return String
     * Επιστρέφει το iviewUrl
     */
    public String getIviewUrl() {
        return iviewUrl;
    }

    /**
     * setIviewUrl
     * @param iviewUrl
     * αποθηκεύει το iviewUrl
     */
    public void setIviewUrl(String iviewUrl) {
        this.iviewUrl = iviewUrl;
    }

    /**
     * getId
     * @return String
     * Επιστρέφει το id
     */
    public String getId() {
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

}
