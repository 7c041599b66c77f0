/*
 * Holds one transaction record decoded from JSON by Gson. Gson copies each @SerializedName key by
 * reflection straight into its private field, so the setters serve only code that builds or edits
 * a record itself. Numeric keys land in primitive long fields, the two flags in boxed Boolean
 * fields, and keys whose JSON type is not fixed in plain Object fields.
 * TransactionListResponceResult carries the same keys with the same Java types, so values can be
 * copied field by field between the two classes without conversion.
 */
package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances through the implicit no-argument constructor, so any key missing from the
 * JSON leaves its field at the Java default described on the fields below.
 */
public class TransactionDetailResponce {
    /**
     * Primitive long: a missing key or JSON null leaves 0, and a fractional number such as 1.5
     * makes Gson fail the whole parse rather than round it.
     */
    @SerializedName("Acquirer")
    private long mAcquirer;
    @SerializedName("Amount")
    private long mAmount;
    /**
     * Boxed so that a missing key stays null instead of false; code that writes if (getApproved())
     * unboxes it and throws NullPointerException for such a record.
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
     * Declared as Object, so Gson keeps whatever JSON type arrives: null stays null, a string
     * becomes String, a number becomes Double and an object becomes a Map, and callers must check
     * the type before casting.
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
    /**
     * Same open typing as CustomerReference.
     */
    @SerializedName("OriginalAuthCode")
    private Object mOriginalAuthCode;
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
    @SerializedName("TxnType")
    private long mTxnType;
    /**
     * Also Object, while Timestamp is a String, so a void time is never parsed here and may arrive
     * as any JSON type.
     */
    @SerializedName("VoidTimestamp")
    private Object mVoidTimestamp;
    /**
     * Boxed like Approved: null when the key is absent, which is not the same as false.
     */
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

    public Boolean getVoided() {
        return mVoided;
    }

    public void setVoided(Boolean voided) {
        mVoided = voided;
    }

}
