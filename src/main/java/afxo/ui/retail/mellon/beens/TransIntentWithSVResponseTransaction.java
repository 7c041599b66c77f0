package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Nested transaction record shared by both intent response classes, so a change here affects
 * parsing of both.
 */
public class TransIntentWithSVResponseTransaction {

	@SerializedName("ExternalId")
	@Expose
	private String externalId;
	@SerializedName("CustomerReference")
	@Expose
	private String customerReference;
	@SerializedName("Id")
	@Expose
	private String id;
	@SerializedName("Voided")
	@Expose
	private Boolean voided;
	@SerializedName("VoidTimestamp")
	@Expose
	private String voidTimestamp;
	@SerializedName("Timestamp")
	@Expose
	private String timestamp;
	@SerializedName("TxnType")
	@Expose
	private Long txnType;
	/**
	 * MID and TID are upper-case JSON keys bound to lower-case fields; the SerializedName strings
	 * must keep their exact case.
	 */
	@SerializedName("MID")
	@Expose
	private String mid;
	@SerializedName("TID")
	@Expose
	private String tid;
	@SerializedName("Acquirer")
	@Expose
	private String acquirer;
	@SerializedName("Batch")
	@Expose
	private String batch;
	@SerializedName("BatchNumber")
	@Expose
	private Long batchNumber;
	/**
	 * STAN is held as a Long, so any leading zeros in the value are lost once parsed.
	 */
	@SerializedName("STAN")
	@Expose
	private Long stan;
	@SerializedName("Approved")
	@Expose
	private Boolean approved;
	/**
	 * CardPAN and CardHash hold card data exactly as received; nothing in this class masks them,
	 * including in logs or toString output.
	 */
	@SerializedName("CardPAN")
	@Expose
	private String cardPAN;
	@SerializedName("CardHash")
	@Expose
	private String cardHash;
	@SerializedName("Amount")
	@Expose
	private Long amount;
	/**
	 * DccAmount is a String while Amount is a Long, so the two amounts cannot be compared or added
	 * without parsing first.
	 */
	@SerializedName("DccAmount")
	@Expose
	private String dccAmount;
	@SerializedName("TipAmount")
	@Expose
	private Long tipAmount;
	@SerializedName("CashbackAmount")
	@Expose
	private Long cashbackAmount;
	@SerializedName("LoyaltyRedemptionAmount")
	@Expose
	private Long loyaltyRedemptionAmount;
	@SerializedName("Instalments")
	@Expose
	private Long instalments;
	/**
	 * PosEntryMode is kept as a raw number; no mapping of its values is done in this class.
	 */
	@SerializedName("PosEntryMode")
	@Expose
	private Long posEntryMode;
	@SerializedName("Cryptogram")
	@Expose
	private String cryptogram;
	@SerializedName("HostResponseCode")
	@Expose
	private String hostResponseCode;
	@SerializedName("RRN")
	@Expose
	private String rrn;
	@SerializedName("AuthCode")
	@Expose
	private String authCode;
	/**
	 * The Original fields are separate from RRN and AuthCode, so reading one pair does not give
	 * the other.
	 */
	@SerializedName("OriginalRRN")
	@Expose
	private String originalRRN;
	@SerializedName("OriginalAuthCode")
	@Expose
	private String originalAuthCode;
	@SerializedName("CurrencyCode")
	@Expose
	private Long currencyCode;
	/**
	 * DccCurrencyCode is a String while CurrencyCode is a Long; a numeric currency code with a
	 * leading zero keeps it only in the String form.
	 */
	@SerializedName("DccCurrencyCode")
	@Expose
	private String dccCurrencyCode;

	/**
	 * 
	 * @return
	 *     The externalId
	 */
	public String getExternalId() {
		return externalId;
	}

	/**
	 * 
	 * @param externalId
	 *     The ExternalId
	 */
	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	/**
	 * 
	 * @return
	 *     The customerReference
	 */
	public String getCustomerReference() {
		return customerReference;
	}

	/**
	 * 
	 * @param customerReference
	 *     The CustomerReference
	 */
	public void setCustomerReference(String customerReference) {
		this.customerReference = customerReference;
	}

	/**
	 * 
	 * @return
	 *     The id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 
	 * @param id
	 *     The Id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 
	 * @return
	 *     The voided
	 */
	public Boolean getVoided() {
		return voided;
	}

	/**
	 * 
	 * @param voided
	 *     The Voided
	 */
	public void setVoided(Boolean voided) {
		this.voided = voided;
	}

	/**
	 * 
	 * @return
	 *     The voidTimestamp
	 */
	public String getVoidTimestamp() {
		return voidTimestamp;
	}

	/**
	 * 
	 * @param voidTimestamp
	 *     The VoidTimestamp
	 */
	public void setVoidTimestamp(String voidTimestamp) {
		this.voidTimestamp = voidTimestamp;
	}

	/**
	 * 
	 * @return
	 *     The timestamp
	 */
	public String getTimestamp() {
		return timestamp;
	}

	/**
	 * 
	 * @param timestamp
	 *     The Timestamp
	 */
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * 
	 * @return
	 *     The txnType
	 */
	public Long getTxnType() {
		return txnType;
	}

	/**
	 * 
	 * @param txnType
	 *     The TxnType
	 */
	public void setTxnType(Long txnType) {
		this.txnType = txnType;
	}

	/**
	 * 
	 * @return
	 *     The mid
	 */
	public String getMid() {
		return mid;
	}

	/**
	 * 
	 * @param mid
	 *     The MID
	 */
	public void setMid(String mid) {
		this.mid = mid;
	}

	/**
	 * 
	 * @return
	 *     The tid
	 */
	public String getTid() {
		return tid;
	}

	/**
	 * 
	 * @param tid
	 *     The TID
	 */
	public void setTid(String tid) {
		this.tid = tid;
	}

	/**
	 * 
	 * @return
	 *     The acquirer
	 */
	public String getAcquirer() {
		return acquirer;
	}

	/**
	 * 
	 * @param acquirer
	 *     The Acquirer
	 */
	public void setAcquirer(String acquirer) {
		this.acquirer = acquirer;
	}

	/**
	 * 
	 * @return
	 *     The batch
	 */
	public String getBatch() {
		return batch;
	}

	/**
	 * 
	 * @param batch
	 *     The Batch
	 */
	public void setBatch(String batch) {
		this.batch = batch;
	}

	/**
	 * 
	 * @return
	 *     The batchNumber
	 */
	public Long getBatchNumber() {
		return batchNumber;
	}

	/**
	 * 
	 * @param batchNumber
	 *     The BatchNumber
	 */
	public void setBatchNumber(Long batchNumber) {
		this.batchNumber = batchNumber;
	}

	/**
	 * 
	 * @return
	 *     The stan
	 */
	public Long getStan() {
		return stan;
	}

	/**
	 * 
	 * @param stan
	 *     The STAN
	 */
	public void setStan(Long stan) {
		this.stan = stan;
	}

	/**
	 * 
	 * @return
	 *     The approved
	 */
	public Boolean getApproved() {
		return approved;
	}

	/**
	 * 
	 * @param approved
	 *     The Approved
	 */
	public void setApproved(Boolean approved) {
		this.approved = approved;
	}

	/**
	 * 
	 * @return
	 *     The cardPAN
	 */
	public String getCardPAN() {
		return cardPAN;
	}

	/**
	 * 
	 * @param cardPAN
	 *     The CardPAN
	 */
	public void setCardPAN(String cardPAN) {
		this.cardPAN = cardPAN;
	}

	/**
	 * 
	 * @return
	 *     The cardHash
	 */
	public String getCardHash() {
		return cardHash;
	}

	/**
	 * 
	 * @param cardHash
	 *     The CardHash
	 */
	public void setCardHash(String cardHash) {
		this.cardHash = cardHash;
	}

	/**
	 * 
	 * @return
	 *     The amount
	 */
	public Long getAmount() {
		return amount;
	}

	/**
	 * 
	 * @param amount
	 *     The Amount
	 */
	public void setAmount(Long amount) {
		this.amount = amount;
	}

	/**
	 * 
	 * @return
	 *     The dccAmount
	 */
	public String getDccAmount() {
		return dccAmount;
	}

	/**
	 * 
	 * @param dccAmount
	 *     The DccAmount
	 */
	public void setDccAmount(String dccAmount) {
		this.dccAmount = dccAmount;
	}

	/**
	 * 
	 * @return
	 *     The tipAmount
	 */
	public Long getTipAmount() {
		return tipAmount;
	}

	/**
	 * 
	 * @param tipAmount
	 *     The TipAmount
	 */
	public void setTipAmount(Long tipAmount) {
		this.tipAmount = tipAmount;
	}

	/**
	 * 
	 * @return
	 *     The cashbackAmount
	 */
	public Long getCashbackAmount() {
		return cashbackAmount;
	}

	/**
	 * 
	 * @param cashbackAmount
	 *     The CashbackAmount
	 */
	public void setCashbackAmount(Long cashbackAmount) {
		this.cashbackAmount = cashbackAmount;
	}

	/**
	 * 
	 * @return
	 *     The loyaltyRedemptionAmount
	 */
	public Long getLoyaltyRedemptionAmount() {
		return loyaltyRedemptionAmount;
	}

	/**
	 * 
	 * @param loyaltyRedemptionAmount
	 *     The LoyaltyRedemptionAmount
	 */
	public void setLoyaltyRedemptionAmount(Long loyaltyRedemptionAmount) {
		this.loyaltyRedemptionAmount = loyaltyRedemptionAmount;
	}

	/**
	 * 
	 * @return
	 *     The instalments
	 */
	public Long getInstalments() {
		return instalments;
	}

	/**
	 * 
	 * @param instalments
	 *     The Instalments
	 */
	public void setInstalments(Long instalments) {
		this.instalments = instalments;
	}

	/**
	 * 
	 * @return
	 *     The posEntryMode
	 */
	public Long getPosEntryMode() {
		return posEntryMode;
	}

	/**
	 * 
	 * @param posEntryMode
	 *     The PosEntryMode
	 */
	public void setPosEntryMode(Long posEntryMode) {
		this.posEntryMode = posEntryMode;
	}

	/**
	 * 
	 * @return
	 *     The cryptogram
	 */
	public String getCryptogram() {
		return cryptogram;
	}

	/**
	 * 
	 * @param cryptogram
	 *     The Cryptogram
	 */
	public void setCryptogram(String cryptogram) {
		this.cryptogram = cryptogram;
	}

	/**
	 * 
	 * @return
	 *     The hostResponseCode
	 */
	public String getHostResponseCode() {
		return hostResponseCode;
	}

	/**
	 * 
	 * @param hostResponseCode
	 *     The HostResponseCode
	 */
	public void setHostResponseCode(String hostResponseCode) {
		this.hostResponseCode = hostResponseCode;
	}

	/**
	 * 
	 * @return
	 *     The rrn
	 */
	public String getRrn() {
		return rrn;
	}

	/**
	 * 
	 * @param rrn
	 *     The RRN
	 */
	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	/**
	 * 
	 * @return
	 *     The authCode
	 */
	public String getAuthCode() {
		return authCode;
	}

	/**
	 * 
	 * @param authCode
	 *     The AuthCode
	 */
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	/**
	 * 
	 * @return
	 *     The originalRRN
	 */
	public String getOriginalRRN() {
		return originalRRN;
	}

	/**
	 * 
	 * @param originalRRN
	 *     The OriginalRRN
	 */
	public void setOriginalRRN(String originalRRN) {
		this.originalRRN = originalRRN;
	}

	/**
	 * 
	 * @return
	 *     The originalAuthCode
	 */
	public String getOriginalAuthCode() {
		return originalAuthCode;
	}

	/**
	 * 
	 * @param originalAuthCode
	 *     The OriginalAuthCode
	 */
	public void setOriginalAuthCode(String originalAuthCode) {
		this.originalAuthCode = originalAuthCode;
	}

	/**
	 * 
	 * @return
	 *     The currencyCode
	 */
	public Long getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * 
	 * @param currencyCode
	 *     The CurrencyCode
	 */
	public void setCurrencyCode(Long currencyCode) {
		this.currencyCode = currencyCode;
	}

	/**
	 * 
	 * @return
	 *     The dccCurrencyCode
	 */
	public String getDccCurrencyCode() {
		return dccCurrencyCode;
	}

	/**
	 * 
	 * @param dccCurrencyCode
	 *     The DccCurrencyCode
	 */
	public void setDccCurrencyCode(String dccCurrencyCode) {
		this.dccCurrencyCode = dccCurrencyCode;
	}

}
