package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MellonVoidResponceTransaction {


   /**
    * Acquirer is a String here but a Long in MellonTransacionResponce, so the two models cannot be
    * swapped without conversion.
    */
   @SerializedName("Acquirer")
   @Expose
   private String acquirer;
   @SerializedName("AuthCode")
   @Expose
   private String authCode;
   @SerializedName("CardHash")
   @Expose
   private String cardHash;
   @SerializedName("CardPAN")
   @Expose
   private String cardPAN;
   @SerializedName("CurrencyCode")
   @Expose
   private Long currencyCode;
   @SerializedName("Cryptogram")
   @Expose
   private String cryptogram;
   /**
    * DccAmount is a String while Amount is a Long. Any arithmetic across the two needs an explicit
    * parse.
    */
   @SerializedName("DccAmount")
   @Expose
   private String dccAmount;
   @SerializedName("DccCurrencyCode")
   @Expose
   private String dccCurrencyCode;
   @SerializedName("ExternalId")
   @Expose
   private String externalId;
   /**
    * Kept as a String so response codes with leading zeros, such as "00", keep their form.
    */
   @SerializedName("HostResponseCode")
   @Expose
   private String hostResponseCode;
   @SerializedName("Id")
   @Expose
   private String id;
   @SerializedName("Instalments")
   @Expose
   private Long instalments;
   @SerializedName("LoyaltyRedemptionAmount")
   @Expose
   private Long loyaltyRedemptionAmount;
   @SerializedName("MID")
   @Expose
   private String mid;
   /**
    * These are Strings here but Object in MellonTransacionResponce. A non-string JSON value for
    * them would fail to parse with this class.
    */
   @SerializedName("OriginalAuthCode")
   @Expose
   private String originalAuthCode;
   @SerializedName("OriginalRRN")
   @Expose
   private String originalRRN;
   @SerializedName("PosEntryMode")
   @Expose
   private Long posEntryMode;
   @SerializedName("RRN")
   @Expose
   private String rrn;
   /**
    * A Long STAN drops leading zeros, in the same way as MellonTransacionResponce.
    */
   @SerializedName("STAN")
   @Expose
   private Long stan;
   @SerializedName("TID")
   @Expose
   private String tid;
   @SerializedName("Timestamp")
   @Expose
   private String timestamp;
   @SerializedName("TipAmount")
   @Expose
   private Long tipAmount;
   @SerializedName("TxnType")
   @Expose
   private Long txnType;
   @SerializedName("VoidTimestamp")
   @Expose
   private String voidTimestamp;
   @SerializedName("Voided")
   @Expose
   private Boolean voided;
   @SerializedName("Approved")
   @Expose
   private Boolean approved;
   /**
    * Both Batch (String) and BatchNumber (Long) are mapped, since they are separate JSON keys.
    */
   @SerializedName("Batch")
   @Expose
   private String batch;
   @SerializedName("BatchNumber")
   @Expose
   private Long batchNumber;
   /**
    * Wrapper Long amounts are null when absent, so unboxing them without a check throws.
    */
   @SerializedName("Amount")
   @Expose
   private Long amount;
   @SerializedName("CashbackAmount")
   @Expose
   private Long cashbackAmount;
   @SerializedName("CustomerReference")
   @Expose
   private String customerReference;

   /**
    * Return the Id
    *
    * @return Id
    */
   public String getId() {
      return id;
   }

   /**
    * Set the Id in the model
    */
   public void setId(String id) {
      this.id = id;
   }

   /**
    * Return the ExternalId
    *
    * @return ExternalId
    */
   public String getExternalId() {
      return externalId;
   }

   /**
    * Set the ExternalId in the model
    */
   public void setExternalId(String externalId) {
      this.externalId = externalId;
   }

   /**
    * Return the TxnType
    *
    * @return TxnType
    */
   public Long getTxnType() {
      return txnType;
   }

   /**
    * Set the TxnType in the model
    */
   public void setTxnType(Long txnType) {
      this.txnType = txnType;
   }

   /**
    * Return the Timestamp
    *
    * @return Timestamp
    */
   public String getTimestamp() {
      return timestamp;
   }

   /**
    * Set the Timestamp in the model
    */
   public void setTimestamp(String timestamp) {
      this.timestamp = timestamp;
   }

   /**
    * Return the VoidTimestamp
    *
    * @return VoidTimestamp
    */
   public String getVoidTimestamp() {
      return voidTimestamp;
   }

   /**
    * Set the VoidTimestamp in the model
    */
   public void setVoidTimestamp(String voidTimestamp) {
      this.voidTimestamp = voidTimestamp;
   }

   /**
    * Return the CardPAN
    *
    * @return CardPAN
    */
   public String getCardPAN() {
      return cardPAN;
   }

   /**
    * Set the CardPAN in the model
    */
   public void setCardPAN(String cardPAN) {
      this.cardPAN = cardPAN;
   }

   /**
    * Return the CardHash
    *
    * @return CardHash
    */
   public String getCardHash() {
      return cardHash;
   }

   /**
    * Set the CardHash in the model
    */
   public void setCardHash(String cardHash) {
      this.cardHash = cardHash;
   }

   /**
    * Return the Approved
    *
    * @return Approved
    */
   public Boolean getApproved() {
      return approved;
   }

   /**
    * Set the Approved in the model
    */
   public void setApproved(Boolean approved) {
      this.approved = approved;
   }

   /**
    * Return the Voided
    *
    * @return Voided
    */
   public Boolean getVoided() {
      return voided;
   }

   /**
    * Set the Voided in the model
    */
   public void setVoided(Boolean voided) {
      this.voided = voided;
   }

   /**
    * Return the STAN
    *
    * @return STAN
    */
   public Long getStan() {
      return stan;
   }

   /**
    * Set the STAN in the model
    */
   public void setStan(Long stan) {
      this.stan = stan;
   }

   /**
    * Return the BatchNumber
    *
    * @return BatchNumber
    */
   public Long getBatchNumber() {
      return batchNumber;
   }

   /**
    * Set the BatchNumber in the model
    */
   public void setBatchNumber(Long batchNumber) {
      this.batchNumber = batchNumber;
   }

   /**
    * Return the Batch
    *
    * @return Batch
    */
   public String getBatch() {
      return batch;
   }

   /**
    * Set the Batch in the model
    */
   public void setBatch(String batch) {
      this.batch = batch;
   }

   /**
    * Return the Acquirer
    *
    * @return Acquirer
    */
   public String getAcquirer() {
      return acquirer;
   }

   /**
    * Set the Acquirer in the model
    */
   public void setAcquirer(String acquirer) {
      this.acquirer = acquirer;
   }

   /**
    * Return the TID
    *
    * @return TID
    */
   public String getTid() {
      return tid;
   }

   /**
    * Set the TID in the model
    */
   public void setTid(String tid) {
      this.tid = tid;
   }

   /**
    * Return the MID
    *
    * @return MID
    */
   public String getMid() {
      return mid;
   }

   /**
    * Set the MID in the model
    */
   public void setMid(String mid) {
      this.mid = mid;
   }

   /**
    * Return the Amount
    *
    * @return Amount
    */
   public Long getAmount() {
      return amount;
   }

   /**
    * Set the Amount in the model
    */
   public void setAmount(Long amount) {
      this.amount = amount;
   }

   /**
    * Return the DccAmount
    *
    * @return DccAmount
    */
   public String getDccAmount() {
      return dccAmount;
   }

   /**
    * Set the DccAmount in the model
    */
   public void setDccAmount(String dccAmount) {
      this.dccAmount = dccAmount;
   }

   /**
    * Return the TipAmount
    *
    * @return TipAmount
    */
   public Long getTipAmount() {
      return tipAmount;
   }

   /**
    * Set the TipAmount in the model
    */
   public void setTipAmount(Long tipAmount) {
      this.tipAmount = tipAmount;
   }

   /**
    * Return the CashbackAmount
    *
    * @return CashbackAmount
    */
   public Long getCashbackAmount() {
      return cashbackAmount;
   }

   /**
    * Set the CashbackAmount in the model
    */
   public void setCashbackAmount(Long cashbackAmount) {
      this.cashbackAmount = cashbackAmount;
   }

   /**
    * Return the LoyaltyRedemptionAmount
    *
    * @return LoyaltyRedemptionAmount
    */
   public Long getLoyaltyRedemptionAmount() {
      return loyaltyRedemptionAmount;
   }

   /**
    * Set the LoyaltyRedemptionAmount in the model
    */
   public void setLoyaltyRedemptionAmount(Long loyaltyRedemptionAmount) {
      this.loyaltyRedemptionAmount = loyaltyRedemptionAmount;
   }

   /**
    * Return the Instalments
    *
    * @return Instalments
    */
   public Long getInstalments() {
      return instalments;
   }

   /**
    * Set the Instalments in the model
    */
   public void setInstalments(Long instalments) {
      this.instalments = instalments;
   }

   /**
    * Return the PosEntryMode
    *
    * @return PosEntryMode
    */
   public Long getPosEntryMode() {
      return posEntryMode;
   }

   /**
    * Set the PosEntryMode in the model
    */
   public void setPosEntryMode(Long posEntryMode) {
      this.posEntryMode = posEntryMode;
   }

   /**
    * Return the Cryptogram
    *
    * @return Cryptogram
    */
   public String getCryptogram() {
      return cryptogram;
   }

   /**
    * Set the Cryptogram in the model
    */
   public void setCryptogram(String cryptogram) {
      this.cryptogram = cryptogram;
   }

   /**
    * Return the HostResponseCode
    *
    * @return HostResponseCode
    */
   public String getHostResponseCode() {
      return hostResponseCode;
   }

   /**
    * Set the HostResponseCode in the model
    */
   public void setHostResponseCode(String hostResponseCode) {
      this.hostResponseCode = hostResponseCode;
   }

   /**
    * Return the Rrn
    *
    * @return Rrn
    */
   public String getRrn() {
      return rrn;
   }

   /**
    * Set the Rrn in the model
    */
   public void setRrn(String rrn) {
      this.rrn = rrn;
   }

   /**
    * Return the AuthCode
    *
    * @return AuthCode
    */
   public String getAuthCode() {
      return authCode;
   }

   /**
    * Set the AuthCode in the model
    */
   public void setAuthCode(String authCode) {
      this.authCode = authCode;
   }

   /**
    * Return the OriginalRRN
    *
    * @return OriginalRRN
    */
   public String getOriginalRRN() {
      return originalRRN;
   }

   /**
    * Set the OriginalRRN in the model
    */
   public void setOriginalRRN(String originalRRN) {
      this.originalRRN = originalRRN;
   }

   /**
    * Return the OriginalAuthCode
    *
    * @return OriginalAuthCode
    */
   public String getOriginalAuthCode() {
      return originalAuthCode;
   }

   /**
    * Set the OriginalAuthCode in the model
    */
   public void setOriginalAuthCode(String originalAuthCode) {
      this.originalAuthCode = originalAuthCode;
   }

   /**
    * Return the CurrencyCode
    *
    * @return CurrencyCode
    */
   public Long getCurrencyCode() {
      return currencyCode;
   }

   /**
    * Set the CurrencyCode in the model
    */
   public void setCurrencyCode(Long currencyCode) {
      this.currencyCode = currencyCode;
   }

   /**
    * Return the DccCurrencyCode
    *
    * @return DccCurrencyCode
    */
   public String getDccCurrencyCode() {
      return dccCurrencyCode;
   }

   /**
    * Set the DccCurrencyCode in the model
    */
   public void setDccCurrencyCode(String dccCurrencyCode) {
      this.dccCurrencyCode = dccCurrencyCode;
   }

   /**
    * Return the CustomerReference
    *
    * @return CustomerReference
    */
   public String getCustomerReference() {
      return customerReference;
   }

   /**
    * Set the CustomerReference in the model
    */
   public void setCustomerReference(String customerReference) {
      this.customerReference = customerReference;
   }

}
