/*
 * Gson data holder for a card transaction. Each field is filled from the JSON key named in its
 * @SerializedName, and the getters and setters pass values through unchanged. Numbers are boxed
 * Long and flags are boxed Boolean, so a key that is absent or null stays null instead of becoming
 * 0 or false, and callers must check before unboxing. Four fields are typed Object, so Gson stores
 * whatever JSON shape arrives there: a String for a string, a Double for a number, a map for an
 * object, or a list for an array.
 */
package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

/**
 * Gson relies on the implicit no-argument constructor to create instances and then sets the
 * private fields directly, without calling the setters.
 */
public class MellonTransacionResponce {

   @SerializedName("Acquirer")
   private Long mAcquirer;
   @SerializedName("Amount")
   private Long mAmount;
   /**
    * Approved and Voided are separate flags, so one record can show a transaction that was
    * approved and later voided.
    */
   @SerializedName("Approved")
   private Boolean mApproved;
   @SerializedName("AuthCode")
   private String mAuthCode;
   @SerializedName("BatchNumber")
   private Long mBatchNumber;
   @SerializedName("CardPAN")
   private String mCardPAN;
   @SerializedName("CashbackAmount")
   private Long mCashbackAmount;
   @SerializedName("CurrencyCode")
   private Long mCurrencyCode;
   /**
    * Typed Object because the value may arrive as a string or as null. Callers must cast it, and a
    * numeric value comes back as a Double.
    */
   @SerializedName("CustomerReference")
   private Object mCustomerReference;
   /**
    * Id is kept as a String, while Acquirer and the amount fields are Long.
    */
   @SerializedName("Id")
   private String mId;
   @SerializedName("Instalments")
   private Long mInstalments;
   @SerializedName("LoyaltyRedemptionAmount")
   private Long mLoyaltyRedemptionAmount;
   @SerializedName("MID")
   private String mMID;
   /**
    * OriginalAuthCode and OriginalRRN are Object, unlike AuthCode and RRN, which are String.
    * Reading them therefore needs a type check before use.
    */
   @SerializedName("OriginalAuthCode")
   private Object mOriginalAuthCode;
   @SerializedName("OriginalRRN")
   private Object mOriginalRRN;
   @SerializedName("RRN")
   private String mRRN;
   @SerializedName("STAN")
   private Long mSTAN;
   @SerializedName("TID")
   private String mTID;
   @SerializedName("Timestamp")
   private String mTimestamp;
   @SerializedName("TipAmount")
   private Long mTipAmount;
   @SerializedName("TxnType")
   private Long mTxnType;
   /**
    * VoidTimestamp is Object while Timestamp is String, so the two timestamps cannot be compared
    * without first converting VoidTimestamp.
    */
   @SerializedName("VoidTimestamp")
   private Object mVoidTimestamp;
   @SerializedName("Voided")
   private Boolean mVoided;

   public Long getAcquirer() {
      return mAcquirer;
   }

   public void setAcquirer(Long Acquirer) {
      mAcquirer = Acquirer;
   }

   public Long getAmount() {
      return mAmount;
   }

   public void setAmount(Long Amount) {
      mAmount = Amount;
   }

   public Boolean getApproved() {
      return mApproved;
   }

   public void setApproved(Boolean Approved) {
      mApproved = Approved;
   }

   public String getAuthCode() {
      return mAuthCode;
   }

   public void setAuthCode(String AuthCode) {
      mAuthCode = AuthCode;
   }

   public Long getBatchNumber() {
      return mBatchNumber;
   }

   public void setBatchNumber(Long BatchNumber) {
      mBatchNumber = BatchNumber;
   }

   public String getCardPAN() {
      return mCardPAN;
   }

   public void setCardPAN(String CardPAN) {
      mCardPAN = CardPAN;
   }

   public Long getCashbackAmount() {
      return mCashbackAmount;
   }

   public void setCashbackAmount(Long CashbackAmount) {
      mCashbackAmount = CashbackAmount;
   }

   public Long getCurrencyCode() {
      return mCurrencyCode;
   }

   public void setCurrencyCode(Long CurrencyCode) {
      mCurrencyCode = CurrencyCode;
   }

   /**
    * Returns the raw value Gson produced, so the result may be a String, a Double, a map or null.
    */
   public Object getCustomerReference() {
      return mCustomerReference;
   }

   public void setCustomerReference(Object CustomerReference) {
      mCustomerReference = CustomerReference;
   }

   public String getId() {
      return mId;
   }

   public void setId(String Id) {
      mId = Id;
   }

   public Long getInstalments() {
      return mInstalments;
   }

   public void setInstalments(Long Instalments) {
      mInstalments = Instalments;
   }

   public Long getLoyaltyRedemptionAmount() {
      return mLoyaltyRedemptionAmount;
   }

   public void setLoyaltyRedemptionAmount(Long LoyaltyRedemptionAmount) {
      mLoyaltyRedemptionAmount = LoyaltyRedemptionAmount;
   }

   public String getMID() {
      return mMID;
   }

   public void setMID(String MID) {
      mMID = MID;
   }

   public Object getOriginalAuthCode() {
      return mOriginalAuthCode;
   }

   public void setOriginalAuthCode(Object OriginalAuthCode) {
      mOriginalAuthCode = OriginalAuthCode;
   }

   public Object getOriginalRRN() {
      return mOriginalRRN;
   }

   public void setOriginalRRN(Object OriginalRRN) {
      mOriginalRRN = OriginalRRN;
   }

   public String getRRN() {
      return mRRN;
   }

   public void setRRN(String RRN) {
      mRRN = RRN;
   }

   public Long getSTAN() {
      return mSTAN;
   }

   public void setSTAN(Long STAN) {
      mSTAN = STAN;
   }

   public String getTID() {
      return mTID;
   }

   public void setTID(String TID) {
      mTID = TID;
   }

   public String getTimestamp() {
      return mTimestamp;
   }

   public void setTimestamp(String Timestamp) {
      mTimestamp = Timestamp;
   }

   public Long getTipAmount() {
      return mTipAmount;
   }

   public void setTipAmount(Long TipAmount) {
      mTipAmount = TipAmount;
   }

   public Long getTxnType() {
      return mTxnType;
   }

   public void setTxnType(Long TxnType) {
      mTxnType = TxnType;
   }

   public Object getVoidTimestamp() {
      return mVoidTimestamp;
   }

   public void setVoidTimestamp(Object VoidTimestamp) {
      mVoidTimestamp = VoidTimestamp;
   }

   /**
    * Returns null, not false, when the reply had no Voided key, so a direct boolean check on it
    * can throw NullPointerException.
    */
   public Boolean getVoided() {
      return mVoided;
   }

   public void setVoided(Boolean Voided) {
      mVoided = Voided;
   }

}
