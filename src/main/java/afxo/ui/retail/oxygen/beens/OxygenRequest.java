package afxo.ui.retail.oxygen.beens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * OxygenRequest
 * Αντικείμενο Oxygen Request
 */
public class OxygenRequest {

    /**
     * number is a String, so any leading zeros and formatting are kept as given.
     */
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("series")
    @Expose
    private String series;
    @SerializedName("issue_date")
    @Expose
    private String issueDate;
    @SerializedName("invoice_type")
    @Expose
    private String invoiceType;
    @SerializedName("document_id")
    @Expose
    private String documentId;
    @SerializedName("issuer_vat")
    @Expose
    private String issuerVat;
    @SerializedName("issuer_branch")
    @Expose
    private String issuerBranch;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * items starts as null, not an empty list; callers reading it must handle null until setItems
     * is called.
     */
    @SerializedName("items")
    @Expose
    private List<OxygenRequestItem> items = null;
    /**
     * paymentMethods also starts as null, for the same reason as items.
     */
    @SerializedName("payment_methods")
    @Expose
    private List<OxygenRequestPaymentMethod> paymentMethods = null;
    /**
     * extraData is a nested object that Gson serializes as a JSON object under extra_data.
     */
    @SerializedName("extra_data")
    @Expose
    private OxygenRequestExtraData extraData;

    /**
     * getNumber
     * @return String
     * Επιστρέφει το number
     */
    public String getNumber() {
        return number;
    }

    /**
     * setNumber
     * @param number
     * Αποθηκεύει το number
     */
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * getSeries
     * @return String
     * Επιστρέφει το series
     */
    public String getSeries() {
        return series;
    }

    /**
     * setSeries
     * @param series
     * Αποθηκεύει το series
     */
    public void setSeries(String series) {
        this.series = series;
    }

    /**
     * getIssueDate
     * @return String
     * Επιστρέφει το issueDate
     */
    public String getIssueDate() {
        return issueDate;
    }

    /**
     * setIssueDate
     * @param issueDate
     * Αποθηκεύει το issueDate
     */
    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * getInvoiceType
     * @return String
     * Επιστρέφει το invoiceType
     */
    public String getInvoiceType() {
        return invoiceType;
    }

    /**
     * setInvoiceType
     * @param invoiceType
     * Αποθηκεύει το invoiceType
     */
    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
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
     * getIssuerVat
     * @return String
     * Επιστρέφει το issuerVat
     */
    public String getIssuerVat() {
        return issuerVat;
    }

    /**
     * setIssuerVat
     * @param issuerVat
     * Αποθηκεύει το issuerVat
     */
    public void setIssuerVat(String issuerVat) {
        this.issuerVat = issuerVat;
    }

    /**
     * getIssuerBranch
     * @return String
     * Επιστρέφει το issuerBranch
     */
    public String getIssuerBranch() {
        return issuerBranch;
    }

    /**
     * setIssuerBranch
     * @param issuerBranch
     * Αποθηκεύει το issuerBranch
     */
    public void setIssuerBranch(String issuerBranch) {
        this.issuerBranch = issuerBranch;
    }

    /**
     * getTitle
     * @return String
     * Επιστρέφει το title
     */
    public String getTitle() {
        return title;
    }

    /**
     * setTitle
     * @param title
     * Αποθηκεύει το title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getItems
     * @return List<OxygenRequestItem>
     * Επιστρέφει το items
     */
    public List<OxygenRequestItem> getItems() {
        // The list itself is returned and stored, so changes made through it by a caller are seen
        // by this object too.
        return items;
    }

    /**
     * setItems
     * @param items
     * Αποθηκεύει το items
     */
    public void setItems(List<OxygenRequestItem> items) {
        this.items = items;
    }

    /**
     * getPaymentMethods
     * @return List<OxygenRequestPaymentMethod>
     * Επιστρέφει το paymentMethods
     */
    public List<OxygenRequestPaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    /**
     * setPaymentMethods
     * @param paymentMethods
     * Αποθηκεύει το paymentMethods
     */
    public void setPaymentMethods(List<OxygenRequestPaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    /**
     * getExtraData
     * @return OxygenRequestExtraData
     * Επιστρέφει το extraData
     */
    public OxygenRequestExtraData getExtraData() {
        return extraData;
    }

    /**
     * setExtraData
     * @param extraData
     * Αποθηκεύει το extraData
     */
    public void setExtraData(OxygenRequestExtraData extraData) {
        this.extraData = extraData;
    }

}
