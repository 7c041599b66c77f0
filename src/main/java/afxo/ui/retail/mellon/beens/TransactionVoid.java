/*
 * Holds the fields of a voided transaction as plain mutable properties, each with a setter and
 * getter that store and return the value unchanged. It has no serialization annotations, so any
 * JSON mapping depends on the Java field names as written, such as rRN, mID and sTAN. Compared
 * with TransactionResponceResult it adds fields such as hostResponseCode, cardHash, cryptogram and
 * posEntryMode. Several shared fields are typed differently: amounts are int rather than long,
 * acquirer is a String, and the two flags are primitive.
 */
package afxo.ui.retail.mellon.beens;

public class TransactionVoid {

    /**
     * Every text field starts as null and stays null unless a setter or a deserializer fills it.
     */
    private String hostResponseCode;
    private String voidTimestamp;
    private String dccCurrencyCode;
    private String cardHash;
    private String timestamp;
    private String rRN;
    private String cryptogram;
    private String originalRRN;
    private String originalAuthCode;
    private String customerReference;
    private String mID;
    private String tID;
    private String cardPAN;
    /**
     * Held as text, unlike amount, so any arithmetic on it needs the caller to parse it first.
     */
    private String dccAmount;
    private String id;
    /**
     * A String here, while TransactionResponceResult keeps the acquirer as a long, so copying
     * between them needs Long.parseLong or String.valueOf.
     */
    private String acquirer;
    private String externalId;
    private String authCode;
    /**
     * Separate from the int batchNumber below; nothing in this class keeps the two in step.
     */
    private String batch;
    /**
     * The numeric fields are int, so a long from TransactionResponceResult must be narrowed. A
     * value above 2147483647, for example 3000000000, becomes negative under an (int) cast.
     */
    private int txnType;
    private int currencyCode;
    private int cashbackAmount;
    private int amount;
    private int instalments;
    private int posEntryMode;
    private int sTAN;
    private int tipAmount;
    private int loyaltyRedemptionAmount;
    private int batchNumber;
    /**
     * Primitive flags default to false, so an absent value cannot be told apart from an explicit
     * false, unlike the nullable Boolean in TransactionResponceResult.
     */
    private boolean voided;
    private boolean approved;

    public void setHostResponseCode(String hostResponseCode) {
        this.hostResponseCode = hostResponseCode;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    /**
     * Takes a String, while TransactionResponceResult holds the void timestamp as Object, so a
     * copy between them must convert the value.
     */
    public void setVoidTimestamp(String voidTimestamp) {
        this.voidTimestamp = voidTimestamp;
    }

    public String getVoidTimestamp() {
        return voidTimestamp;
    }

    public void setDccCurrencyCode(String dccCurrencyCode) {
        this.dccCurrencyCode = dccCurrencyCode;
    }

    public String getDccCurrencyCode() {
        return dccCurrencyCode;
    }

    public void setCardHash(String cardHash) {
        this.cardHash = cardHash;
    }

    public String getCardHash() {
        return cardHash;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setRRN(String rRN) {
        this.rRN = rRN;
    }

    public String getRRN() {
        return rRN;
    }

    public void setCurrencyCode(int currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getCurrencyCode() {
        return currencyCode;
    }

    public void setCashbackAmount(int cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public int getCashbackAmount() {
        return cashbackAmount;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getBatch() {
        return batch;
    }

    public void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    public String getAcquirer() {
        return acquirer;
    }

    public void setLoyaltyRedemptionAmount(int loyaltyRedemptionAmount) {
        this.loyaltyRedemptionAmount = loyaltyRedemptionAmount;
    }

    public int getLoyaltyRedemptionAmount() {
        return loyaltyRedemptionAmount;
    }

    public void setTipAmount(int tipAmount) {
        this.tipAmount = tipAmount;
    }

    public int getTipAmount() {
        return tipAmount;
    }

    public void setVoided(boolean voided) {
        this.voided = voided;
    }

    public boolean isVoided() {
        return voided;
    }

    public void setCryptogram(String cryptogram) {
        this.cryptogram = cryptogram;
    }

    public String getCryptogram() {
        return cryptogram;
    }

    public void setTxnType(int txnType) {
        this.txnType = txnType;
    }

    public int getTxnType() {
        return txnType;
    }

    public void setOriginalRRN(String originalRRN) {
        this.originalRRN = originalRRN;
    }

    public String getOriginalRRN() {
        return originalRRN;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setBatchNumber(int batchNumber) {
        this.batchNumber = batchNumber;
    }

    public int getBatchNumber() {
        return batchNumber;
    }

    public void setPosEntryMode(int posEntryMode) {
        this.posEntryMode = posEntryMode;
    }

    public int getPosEntryMode() {
        return posEntryMode;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setInstalments(int instalments) {
        this.instalments = instalments;
    }

    public int getInstalments() {
        return instalments;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setSTAN(int sTAN) {
        this.sTAN = sTAN;
    }

    public int getSTAN() {
        return sTAN;
    }

    public void setMID(String mID) {
        this.mID = mID;
    }

    public String getMID() {
        return mID;
    }

    public void setOriginalAuthCode(String originalAuthCode) {
        this.originalAuthCode = originalAuthCode;
    }

    public String getOriginalAuthCode() {
        return originalAuthCode;
    }

    public void setTID(String tID) {
        this.tID = tID;
    }

    public String getTID() {
        return tID;
    }

    public void setCardPAN(String cardPAN) {
        this.cardPAN = cardPAN;
    }

    public String getCardPAN() {
        return cardPAN;
    }

    public void setCustomerReference(String customerReference) {
        this.customerReference = customerReference;
    }

    public String getCustomerReference() {
        return customerReference;
    }

    public void setDccAmount(String dccAmount) {
        this.dccAmount = dccAmount;
    }

    public String getDccAmount() {
        return dccAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
