package afxo.ui.retail.oxygen.beens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OxygenRequestPaymentMethod
 * One entry of payment_methods in an invoice request: the myDATA payment code, the amount and,
 * for card payments, the provider signature and the terminal's transaction id.
 */
public class OxygenRequestPaymentMethod {

    @SerializedName("mydata_code")
    @Expose
    private Long mydataCode;
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("provider_signature")
    @Expose
    private String providerSignature;
    /**
     * Text, not a number: the terminal's transaction id is copied as it comes.
     */
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    public void setMydataCode(Long mydataCode) {
        this.mydataCode = mydataCode;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProviderSignature(String providerSignature) {
        this.providerSignature = providerSignature;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
