package afxo.ui.retail.oxygen.beens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OxygenPaymentRequest
 * Αντικείμενο Oxygen Payment Request
 */
public class OxygenPaymentRequest {

    @SerializedName("issuer_vat")
    @Expose
    private String issuerVat;
    @SerializedName("issue_date")
    @Expose
    private String issueDate;
    @SerializedName("mydata_document_type")
    @Expose
    private String mydataDocumentType;
    @SerializedName("issuer_branch")
    @Expose
    private String issuerBranch;
    @SerializedName("series")
    @Expose
    private String series;
    @SerializedName("unique_identifier")
    @Expose
    private String uniqueIdentifier;
    /**
     * Amounts are boxed Double, so an unset amount stays null instead of defaulting to zero.
     */
    @SerializedName("net_amount")
    @Expose
    private Double netAmount;
    @SerializedName("vat_amount")
    @Expose
    private Double vatAmount;
    @SerializedName("total_amount")
    @Expose
    private Double totalAmount;
    @SerializedName("payment_amount")
    @Expose
    private Double paymentAmount;
    /**
     * Boxed Integer, so an unset duration stays null rather than becoming zero.
     */
    @SerializedName("signature_duration")
    @Expose
    private Integer signatureDuration;
    @SerializedName("terminal_id")
    @Expose
    private String terminalId;

    /**
     * getIssuerVat
     * @return String
     * Επιστρέφει το IssuerVat
     */
    public String getIssuerVat() {
        // Getters and setters only store and return the field, with no checks or conversion; null
        // and empty values pass through unchanged.
        return issuerVat;
    }

    /**
     * setIssuerVat
     * @param issuerVat
     * Αποθηκεύει το IssuerVat
     */
    public void setIssuerVat(String issuerVat) {
        this.issuerVat = issuerVat;
    }

    /**
     * getIssueDate
     * @return String
     * Επιστρέφει το IssueDate
     */
    public String getIssueDate() {
        return issueDate;
    }

    /**
     * setIssueDate
     * @param issueDate
     * Αποθηκεύει το IssueDate
     */
    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * getMydataDocumentType
     * @return String
     * Επιστρέφει το mydataDocumentType
     */
    public String getMydataDocumentType() {
        return mydataDocumentType;
    }

    /**
     * setMydataDocumentType
     * @param mydataDocumentType
     * Αποθηκεύει το mydataDocumentType
     */
    public void setMydataDocumentType(String mydataDocumentType) {
        this.mydataDocumentType = mydataDocumentType;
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
     * getUniqueIdentifier
     * @return String
     * Επιστρέφει το uniqueIdentifier
     */
    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    /**
     * setUniqueIdentifier
     * @param uniqueIdentifier
     * Αποθηκεύει το uniqueIdentifier
     */
    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    /**
     * getNetAmount
     * @return Double
     * Επιστρέφει το netAmount
     */
    public Double getNetAmount() {
        return netAmount;
    }

    /**
     * setNetAmount
     * @param netAmount
     * Αποθηκεύει το netAmount
     */
    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    /**
     * getVatAmount
     * @return Double
     * Επιστρέφει το vatAmount
     */
    public Double getVatAmount() {
        return vatAmount;
    }

    /**
     * setVatAmount
     * @param vatAmount
     * Αποθηκεύει το vatAmount
     */
    public void setVatAmount(Double vatAmount) {
        this.vatAmount = vatAmount;
    }

    /**
     * getTotalAmount
     * @return Double
     * Επιστρέφει το totalAmount
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    /**
     * setTotalAmount
     * @param totalAmount
     * Αποθηκεύει το totalAmount
     */
    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * getPaymentAmount
     * @return Double
     * Επιστρέφει το paymentAmount
     */
    public Double getPaymentAmount() {
        return paymentAmount;
    }

    /**
     * setPaymentAmount
     * @param paymentAmount
     * Αποθηκεύει το paymentAmount
     */
    public void setPaymentAmount(Double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    /**
     * getSignatureDuration
     * @return Integer
     * Επιστρέφει το signatureDuration
     */
    public Integer getSignatureDuration() {
        return signatureDuration;
    }

    /**
     * setSignatureDuration
     * @param signatureDuration
     * Αποθηκεύει το signatureDuration
     */
    public void setSignatureDuration(Integer signatureDuration) {
        this.signatureDuration = signatureDuration;
    }

    /**
     * getTerminalId
     * @return String
     * Επιστρέφει το terminalId
     */
    public String getTerminalId() {
        return terminalId;
    }

    /**
     * setTerminalId
     * @param terminalId
     * Αποθηκεύει το terminalId
     */
    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

}
