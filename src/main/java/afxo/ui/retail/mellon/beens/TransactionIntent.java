/*
 * Carries one transaction as plain Java values with no Gson annotations, so its field names are
 * not tied to any JSON key here. It shares most fields with TransactionDetailResponce but with
 * other types: amounts, counters and codes are int instead of long, acquirer is a String instead
 * of a number, the Object fields become Strings, and approved and voided are primitive boolean. It
 * also adds card, DCC, host and entry-mode fields that the response classes lack. Values move only
 * through the setters and getters; nothing is computed or checked.
 */
package afxo.ui.retail.mellon.beens;

/**
 * Fields start at Java defaults, 0 for ints, false for booleans and null for Strings, so an unset
 * amount reads as 0 and an unset approval reads as not approved, indistinguishable from an
 * explicit false.
 */
public class TransactionIntent {
    private String hostResponseCode; // extra host response code
    /**
     * Kept as a String and never parsed, like timestamp below.
     */
    private String voidTimestamp;
    private String dccCurrencyCode; // DCC currency code
    private String cardHash; // hash that identifies the card
    private String timestamp;
    private String rRN; // Reference Retrieval Number
    /**
     * int here where the response classes use long.
     */
    private int currencyCode;
    private int cashbackAmount; // cash back amount
    /**
     * The String batch sits beside the int batchNumber; the two setters are independent and
     * nothing keeps them in step.
     */
    private String batch;
    private String acquirer; // acquirer id
    private int loyaltyRedemptionAmount; // loyalty amount
    private int tipAmount;
    /**
     * Primitive, so unlike the Boolean in the response classes it cannot hold null; passing a null
     * Boolean to setVoided auto-unboxes it and throws NullPointerException.
     */
    private boolean voided; // transaction has been voided
    private String cryptogram; // card cryptogram
    private int txnType; // transaction type
    private String originalRRN; // for refunds: RRN of the matching purchase
    private String authCode; // auth code returned by the acquirer
    private int batchNumber;
    private int posEntryMode;
    private String externalId;
    /**
     * int here, so copying a long Amount from a response needs a narrowing cast; a value above
     * 2147483647 wraps silently, for example 2147483648 becomes -2147483648.
     */
    private int amount; // total transaction amount
    private int instalments; // number of instalments
    /**
     * Same primitive rule as voided: null cannot be stored, and an unset value reads as false.
     */
    private boolean approved; // transaction has been approved
    private int sTAN; // System Trace Number
    private String mID; // terminal MID as set up on the acquirer
    private String originalAuthCode; // for refunds: auth code of the matching purchase
    private String tID; // terminal TID as set up on the acquirer
    /**
     * Plain String with no masking or checks applied in this class.
     */
    private String cardPAN;
    private String dccAmount; // DCC amount in card currency
    /**
     * String here, while the response classes keep CustomerReference as Object, so copying one
     * needs a conversion; String.valueOf on a null Object yields the text "null", not null.
     */
    private String customerReference;
    private String id;

    public void setHostResponseCode(String hostResponseCode) {
        this.hostResponseCode = hostResponseCode;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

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

    /**
     * Boolean getters use the is prefix here, while the response classes use getApproved and
     * getVoided.
     */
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
