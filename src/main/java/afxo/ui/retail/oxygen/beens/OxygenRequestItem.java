package afxo.ui.retail.oxygen.beens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OxygenRequestItem
 * Αντικείμενο Oxygen Request Item
 */
public class OxygenRequestItem {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * quantity and all amount fields are boxed Double, so an unset value stays null instead of
     * becoming zero.
     */
    @SerializedName("quantity")
    @Expose
    private Double quantity;
    @SerializedName("item_net_amount")
    @Expose
    private Double itemNetAmount;
    @SerializedName("net_amount")
    @Expose
    private Double netAmount;
    /**
     * Unlike the other keys, ItemAmount is in mixed case; the annotation must match the expected
     * JSON key exactly.
     */
    @SerializedName("ItemAmount")
    @Expose
    private Double itemAmount;
    @SerializedName("vat_amount")
    @Expose
    private Double vatAmount;
    /**
     * vatCategory is a boxed Integer and stays null when unset, while the classification and
     * exemption fields are Strings.
     */
    @SerializedName("vat_category")
    @Expose
    private Integer vatCategory;
    @SerializedName("total_amount")
    @Expose
    private Double totalAmount;
    @SerializedName("mydata_classification_category")
    @Expose
    private String mydataClassificationCategory;
    @SerializedName("mydata_classification_type")
    @Expose
    private String mydataClassificationType;
    @SerializedName("vat_exemption_category")
    @Expose
    private String vatExemptionCategory;

    /**
     * getMydataClassificationCategory
     * @return String
     * Επιστρέφει το mydataClassificationCategory
     */
    public String getMydataClassificationCategory() {
        return mydataClassificationCategory;
    }

    /**
     * setMydataClassificationCategory
     * @param mydataClassificationCategory
     * Αποθηκεύει το mydataClassificationCategory
     */
    public void setMydataClassificationCategory(String mydataClassificationCategory) {
        this.mydataClassificationCategory = mydataClassificationCategory;
    }

    /**
     * getMydataClassificationType
     * @return String
     * Επιστρέφει το mydataClassificationType
     */
    public String getMydataClassificationType() {
        return mydataClassificationType;
    }

    /**
     * setMydataClassificationType
     * @param mydataClassificationType
     * Αποθηκεύει το mydataClassificationType
     */
    public void setMydataClassificationType(String mydataClassificationType) {
        this.mydataClassificationType = mydataClassificationType;
    }

    /**
     * getVatExemptionCategory
     * @return String
     * Επιστρέφει το vatExemptionCategory
     */
    public String getVatExemptionCategory() {
        return vatExemptionCategory;
    }

    /**
     * setVatExemptionCategory
     * @param vatExemptionCategory
     * Αποθηκεύει το vatExemptionCategory
     */
    public void setVatExemptionCategory(String vatExemptionCategory) {
        this.vatExemptionCategory = vatExemptionCategory;
    }

    /**
     * getCode
     * @return String
     * Επιστρέφει το code
     */
    public String getCode() {
        return code;
    }

    /**
     * setCode
     * @param code
     * Αποθηκεύει το code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * getDescription
     * @return String
     * Επιστρέφει το description
     */
    public String getDescription() {
        return description;
    }

    /**
     * setDescription
     * @param description
     * Αποθηκεύει το description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * getQuantity
     * @return Double
     * Επιστρέφει το quantity
     */
    public Double getQuantity() {
        return quantity;
    }

    /**
     * setQuantity
     * @param quantity
     * Αποθηκεύει το quantity
     */
    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    /**
     * getItemNetAmount
     * @return Double
     * Επιστρέφει το itemNetAmount
     */
    public Double getItemNetAmount() {
        return itemNetAmount;
    }

    /**
     * setItemNetAmount
     * @param itemNetAmount
     * Αποθηκεύει το itemNetAmount
     */
    public void setItemNetAmount(Double itemNetAmount) {
        this.itemNetAmount = itemNetAmount;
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
     * getItemAmount
     * @return Double
     * Επιστρέφει το itemAmount
     */
    public Double getItemAmount() {
        return itemAmount;
    }

    /**
     * setItemAmount
     * @param itemAmount
     * Αποθηκεύει το itemAmount
     */
    public void setItemAmount(Double itemAmount) {
        this.itemAmount = itemAmount;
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
     * getVatCategory
     * @return Integer
     * Επιστρέφει το vatCategory
     */
    public Integer getVatCategory() {
        return vatCategory;
    }

    /**
     * setVatCategory
     * @param vatCategory
     * Αποθηκεύει το vatCategory
     */
    public void setVatCategory(Integer vatCategory) {
        this.vatCategory = vatCategory;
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

}
