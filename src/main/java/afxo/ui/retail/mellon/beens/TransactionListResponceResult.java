/*
 * Models one entry of the results list inside TransactionListResponce. Gson decodes it by writing
 * each @SerializedName key into its field by reflection, never through the setters. It uses the
 * same keys and Java types as TransactionDetailResponce, so a list entry and a detail record can
 * be copied field by field without conversion. Numbers go to primitive long, the two flags to
 * boxed Boolean, and keys of open JSON type to Object.
 */
package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

/**
 * Keys absent from an entry keep the Java defaults from the implicit constructor: 0 for the longs,
 * null for the Boolean, String and Object fields.
 */
public class TransactionListResponceResult {
    @SerializedName("Acquirer")
    private long mAcquirer;
    /**
     * A whole JSON number fits directly; a fractional one such as 9.99 aborts parsing of the
     * entire list, not just this entry.
     */
    @SerializedName("Amount")
    private long mAmount;
    /**
     * Boxed, so there are three states: true, false, and null when the entry omitted the key.
     */
    @SerializedName("Approved")
    private Boolean mApproved;
    @SerializedName("AuthCode")
    private String mAuthCode;
    @SerializedName("BatchNumber")
    private long mBatchNumber;
    @SerializedName("CardPAN")
    private String mCardPAN;
    @SerializedName("CashbackAmount")
    private long mCashbackAmount;
    @SerializedName("CurrencyCode")
    private long mCurrencyCode;
    /**
     * Object keeps the JSON shape as Gson builds it: String for text, Double for numbers, a Map
     * for objects, null for JSON null; a number like 15 therefore reads back as 15.0.
     */
    @SerializedName("CustomerReference")
    private Object mCustomerReference;
    @SerializedName("Id")
    private String mId;
    @SerializedName("Instalments")
    private long mInstalments;
    @SerializedName("LoyaltyRedemptionAmount")
    private long mLoyaltyRedemptionAmount;
    @SerializedName("MID")
    private String mMID;
    @SerializedName("OriginalAuthCode")
    private Object mOriginalAuthCode;
    /**
     * Open type as well; test with instanceof before casting.
     */
    @SerializedName("OriginalRRN")
    private Object mOriginalRRN;
    @SerializedName("RRN")
    private String mRRN;
    @SerializedName("STAN")
    private long mSTAN;
    @SerializedName("TID")
    private String mTID;
    @SerializedName("Timestamp")
    private String mTimestamp;
    @SerializedName("TipAmount")
    private long mTipAmount;
    /**
     * Kept as the raw number; no code here maps it to named types.
     */
    @SerializedName("TxnType")
    private long mTxnType;
    /**
     * Unlike the String Timestamp, this is held as Object and never parsed.
     */
    @SerializedName("VoidTimestamp")
    private Object mVoidTimestamp;
    @SerializedName("Voided")
    private Boolean mVoided;

    public long getAcquirer() {
        return mAcquirer;
    }

    public void setAcquirer(long acquirer) {
        mAcquirer = acquirer;
    }

    public long getAmount() {
        return mAmount;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    /**
     * Auto-unboxing the result, as in boolean ok = getApproved(), throws NullPointerException when
     * the key was absent.
     */
    public Boolean getApproved() {
        return mApproved;
    }

    public void setApproved(Boolean approved) {
        mApproved = approved;
    }

    public String getAuthCode() {
        return mAuthCode;
    }

    public void setAuthCode(String authCode) {
        mAuthCode = authCode;
    }

    public long getBatchNumber() {
        return mBatchNumber;
    }

    public void setBatchNumber(long batchNumber) {
        mBatchNumber = batchNumber;
    }

    public String getCardPAN() {
        return mCardPAN;
    }

    public void setCardPAN(String cardPAN) {
        mCardPAN = cardPAN;
    }

    public long getCashbackAmount() {
        return mCashbackAmount;
    }

    public void setCashbackAmount(long cashbackAmount) {
        mCashbackAmount = cashbackAmount;
    }

    public long getCurrencyCode() {
        return mCurrencyCode;
    }

    public void setCurrencyCode(long currencyCode) {
        mCurrencyCode = currencyCode;
    }

    public Object getCustomerReference() {
        return mCustomerReference;
    }

    public void setCustomerReference(Object customerReference) {
        mCustomerReference = customerReference;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public long getInstalments() {
        return mInstalments;
    }

    public void setInstalments(long instalments) {
        mInstalments = instalments;
    }

    public long getLoyaltyRedemptionAmount() {
        return mLoyaltyRedemptionAmount;
    }

    public void setLoyaltyRedemptionAmount(long loyaltyRedemptionAmount) {
        mLoyaltyRedemptionAmount = loyaltyRedemptionAmount;
    }

    public String getMID() {
        return mMID;
    }

    public void setMID(String mID) {
        mMID = mID;
    }

    public Object getOriginalAuthCode() {
        return mOriginalAuthCode;
    }

    public void setOriginalAuthCode(Object originalAuthCode) {
        mOriginalAuthCode = originalAuthCode;
    }

    public Object getOriginalRRN() {
        return mOriginalRRN;
    }

    public void setOriginalRRN(Object originalRRN) {
        mOriginalRRN = originalRRN;
    }

    public String getRRN() {
        return mRRN;
    }

    public void setRRN(String rRN) {
        mRRN = rRN;
    }

    public long getSTAN() {
        return mSTAN;
    }

    public void setSTAN(long sTAN) {
        mSTAN = sTAN;
    }

    public String getTID() {
        return mTID;
    }

    public void setTID(String tID) {
        mTID = tID;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(String timestamp) {
        mTimestamp = timestamp;
    }

    public long getTipAmount() {
        return mTipAmount;
    }

    public void setTipAmount(long tipAmount) {
        mTipAmount = tipAmount;
    }

    public long getTxnType() {
        return mTxnType;
    }

    public void setTxnType(long txnType) {
        mTxnType = txnType;
    }

    public Object getVoidTimestamp() {
        return mVoidTimestamp;
    }

    public void setVoidTimestamp(Object voidTimestamp) {
        mVoidTimestamp = voidTimestamp;
    }

    /**
     * Same null caveat as getApproved.
     */
    public Boolean getVoided() {
        return mVoided;
    }

    public void setVoided(Boolean voided) {
        mVoided = voided;
    }

}
