package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response model using boxed types, so any key absent from the JSON stays null; unboxing a getter
 * result such as getAmount() into a long throws NullPointerException when that key was missing.
 */
public class TransIntentWithSVResponse {

	/**
	 * The leading underscore is needed because void is a Java keyword; the JSON key is still
	 * "Void".
	 */
	@SerializedName("Void")
	@Expose
	private Boolean _void;
	@SerializedName("Amount")
	@Expose
	private Long amount;
	@SerializedName("CashbackAmount")
	@Expose
	private Long cashbackAmount;
	@SerializedName("CurrencyCode")
	@Expose
	private Long currencyCode;
	@SerializedName("CustomerEmail")
	@Expose
	private String customerEmail;
	@SerializedName("CustomerPhone")
	@Expose
	private String customerPhone;
	@SerializedName("CustomerReference")
	@Expose
	private String customerReference;
	@SerializedName("Id")
	@Expose
	private String id;
	@SerializedName("InitialTransaction")
	@Expose
	private String initialTransaction;
	@SerializedName("Instalments")
	@Expose
	private Long instalments;
	@SerializedName("PreloadExpiration")
	@Expose
	private String preloadExpiration;
	@SerializedName("PreloadTransaction")
	@Expose
	private Boolean preloadTransaction;
	/**
	 * Result and Status are separate numeric codes kept as Long; no meaning for their values is
	 * set here.
	 */
	@SerializedName("Result")
	@Expose
	private Long result;
	@SerializedName("ResultCommand")
	@Expose
	private String resultCommand;
	@SerializedName("Status")
	@Expose
	private Long status;
	@SerializedName("Terminal")
	@Expose
	private String terminal;
	@SerializedName("Timestamp")
	@Expose
	private String timestamp;
	@SerializedName("TipAmount")
	@Expose
	private Long tipAmount;
	@SerializedName("TransactionId")
	@Expose
	private String transactionId;
	/**
	 * The key "Transaction" maps to a field named transactionIntent; keep the annotation if the
	 * field is renamed, or the nested object will no longer parse.
	 */
	@SerializedName("Transaction")
	@Expose
	private TransIntentWithSVResponseTransaction transactionIntent;
	@SerializedName("TxnType")
	@Expose
	private Long txnType;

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
	 *     The status
	 */
	public Long getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 *     The Status
	 */
	public void setStatus(Long status) {
		this.status = status;
	}

	/**
	 * 
	 * @return
	 *     The result
	 */
	public Long getResult() {
		return result;
	}

	/**
	 * 
	 * @param result
	 *     The Result
	 */
	public void setResult(Long result) {
		this.result = result;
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
	 *     The _void
	 */
	public Boolean getVoid() {
		return _void;
	}

	/**
	 * 
	 * @param _void
	 *     The Void
	 */
	public void setVoid(Boolean _void) {
		this._void = _void;
	}

	/**
	 * 
	 * @return
	 *     The preloadTransaction
	 */
	public Boolean getPreloadTransaction() {
		return preloadTransaction;
	}

	/**
	 * 
	 * @param preloadTransaction
	 *     The PreloadTransaction
	 */
	public void setPreloadTransaction(Boolean preloadTransaction) {
		this.preloadTransaction = preloadTransaction;
	}

	/**
	 * 
	 * @return
	 *     The preloadExpiration
	 */
	public String getPreloadExpiration() {
		return preloadExpiration;
	}

	/**
	 * 
	 * @param preloadExpiration
	 *     The PreloadExpiration
	 */
	public void setPreloadExpiration(String preloadExpiration) {
		this.preloadExpiration = preloadExpiration;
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
	 *     The terminal
	 */
	public String getTerminal() {
		return terminal;
	}

	/**
	 * 
	 * @param terminal
	 *     The Terminal
	 */
	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	/**
	 * 
	 * @return
	 *     The customerEmail
	 */
	public String getCustomerEmail() {
		return customerEmail;
	}

	/**
	 * 
	 * @param customerEmail
	 *     The CustomerEmail
	 */
	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
	}

	/**
	 * 
	 * @return
	 *     The customerPhone
	 */
	public String getCustomerPhone() {
		return customerPhone;
	}

	/**
	 * 
	 * @param customerPhone
	 *     The CustomerPhone
	 */
	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}

	/**
	 * 
	 * @return
	 *     The transactionIntent
	 */
	public TransIntentWithSVResponseTransaction getTransactionIntent() {
		return transactionIntent;
	}

	/**
	 * 
	 * @param transactionIntent
	 *     The Transaction
	 */
	public void setTransactionIntent(TransIntentWithSVResponseTransaction transactionIntent) {
		this.transactionIntent = transactionIntent;
	}

	/**
	 * 
	 * @return
	 *     The initialTransaction
	 */
	public String getInitialTransaction() {
		return initialTransaction;
	}

	/**
	 * 
	 * @param initialTransaction
	 *     The InitialTransaction
	 */
	public void setInitialTransaction(String initialTransaction) {
		this.initialTransaction = initialTransaction;
	}

	/**
	 * 
	 * @return
	 *     The transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * 
	 * @param transactionId
	 *     The TransactionId
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * 
	 * @return
	 *     The resultCommand
	 */
	public String getResultCommand() {
		return resultCommand;
	}

	/**
	 * 
	 * @param resultCommand
	 *     The ResultCommand
	 */
	public void setResultCommand(String resultCommand) {
		this.resultCommand = resultCommand;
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

}
