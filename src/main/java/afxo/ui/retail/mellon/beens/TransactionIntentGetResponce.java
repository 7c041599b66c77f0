/*
 * Holds the JSON reply describing one transaction intent, filled by Gson through the
 * @SerializedName keys. Every field uses a boxed type, so any key missing from the reply, or sent
 * as JSON null, stays null rather than 0 or false. Callers must null-check before unboxing, and
 * the setters exist only for code that builds a reply by hand.
 */
package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

/**
 * Unboxing any getter that returned null, for example long a = getAmount(), throws
 * NullPointerException.
 */
public class TransactionIntentGetResponce {
    /**
     * Boxed Long: a whole number such as 1250 arrives as 1250L, while a fractional value makes
     * Gson reject the whole reply.
     */
    @SerializedName("Amount")
    private Long amount;
    @SerializedName("CashbackAmount")
    private Long cashbackAmount;
    @SerializedName("CurrencyCode")
    private Long currencyCode;
    @SerializedName("CustomerReference")
    private String customerReference;
    @SerializedName("Id")
    private String id;
    /**
     * InitialTransaction, Transaction and TransactionId are all plain Strings; this class does not
     * parse or check them.
     */
    @SerializedName("InitialTransaction")
    private String initialTransaction;
    @SerializedName("Instalments")
    private Long instalments;
    /**
     * Plain String; the expiration is not parsed into a date here.
     */
    @SerializedName("PreloadExpiration")
    private String preloadExpiration;
    /**
     * Boxed Boolean, so null, true and false are three distinct states for callers.
     */
    @SerializedName("PreloadTransaction")
    private Boolean preloadTransaction;
    /**
     * Result, ResultCommand and Status are stored exactly as received; no code here interprets
     * their values.
     */
    @SerializedName("Result")
    private Long result;
    @SerializedName("ResultCommand")
    private String resultCommand;
    @SerializedName("Status")
    private Long status;
    @SerializedName("Terminal")
    private String terminal;
    @SerializedName("Timestamp")
    private String timestamp;
    @SerializedName("TipAmount")
    private Long tipAmount;
    @SerializedName("Transaction")
    private String transaction;
    @SerializedName("TransactionId")
    private String transactionId;
    @SerializedName("TxnType")
    private Long txnType;
    /**
     * The JSON key is "Void", but a field cannot be named void because that is a Java keyword, so
     * it is voidResult and the accessors are getVoid and setVoid.
     */
    @SerializedName("Void")
    private Boolean voidResult;

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(Long cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public Long getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(Long currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCustomerReference() {
        return customerReference;
    }

    public void setCustomerReference(String customerReference) {
        this.customerReference = customerReference;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInitialTransaction() {
        return initialTransaction;
    }

    public void setInitialTransaction(String initialTransaction) {
        this.initialTransaction = initialTransaction;
    }

    public Long getInstalments() {
        return instalments;
    }

    public void setInstalments(Long instalments) {
        this.instalments = instalments;
    }

    public String getPreloadExpiration() {
        return preloadExpiration;
    }

    public void setPreloadExpiration(String preloadExpiration) {
        this.preloadExpiration = preloadExpiration;
    }

    public Boolean getPreloadTransaction() {
        return preloadTransaction;
    }

    public void setPreloadTransaction(Boolean preloadTransaction) {
        this.preloadTransaction = preloadTransaction;
    }

    public Long getResult() {
        return result;
    }

    public void setResult(Long result) {
        this.result = result;
    }

    public String getResultCommand() {
        return resultCommand;
    }

    public void setResultCommand(String resultCommand) {
        this.resultCommand = resultCommand;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Long getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(Long tipAmount) {
        this.tipAmount = tipAmount;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public Long getTxnType() {
        return txnType;
    }

    public void setTxnType(Long txnType) {
        this.txnType = txnType;
    }

    /**
     * Returns null when the reply had no Void key, so Boolean.TRUE.equals(getVoid()) is a check
     * that does not throw.
     */
    public Boolean getVoid() {
        return voidResult;
    }

    public void setVoid(Boolean voidResult) {
        this.voidResult = voidResult;
    }

}
