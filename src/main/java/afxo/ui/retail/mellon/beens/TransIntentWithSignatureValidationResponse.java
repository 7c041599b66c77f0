/*
 * Receives a transaction result parsed by Gson from JSON. Its scalar keys map onto primitive longs
 * and Strings, and the nested "Transaction" object is parsed into
 * TransIntentWithSVResponseTransaction. Gson assigns the fields by reflection, so the setters
 * matter only to code that builds or edits a response after parsing. Because the numeric fields
 * are primitives, a missing or null numeric key silently becomes 0 rather than failing.
 */
package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

public class TransIntentWithSignatureValidationResponse {

	@SerializedName("Amount")
	private long mAmount;

	@SerializedName("CurrencyCode")
	private long mCurrencyCode;

	@SerializedName("CustomerEmail")
	private String mCustomerEmail;

	@SerializedName("CustomerPhone")
	private String mCustomerPhone;

	@SerializedName("CustomerReference")
	private String mCustomerReference;

	/**
	 * Id is read as a long, so a JSON Id that can't be read as a whole number makes Gson throw
	 * during parsing instead of returning a response.
	 */
	@SerializedName("Id")
	private long mId;

	@SerializedName("InitialTransaction")
	private String mInitialTransaction;

	@SerializedName("Instalments")
	private long mInstalments;

	/**
	 * A missing Result or Status key yields 0, the same as an explicit 0. For example, a body with
	 * only "Status": 2 gives getResult() 0 and getStatus() 2.
	 */
	@SerializedName("Result")
	private long mResult;

	@SerializedName("ResultCommand")
	private String mResultCommand;

	@SerializedName("Status")
	private long mStatus;

	@SerializedName("Terminal")
	private String mTerminal;

	@SerializedName("Timestamp")
	private String mTimestamp;

	@SerializedName("TipAmount")
	private long mTipAmount;

	/**
	 * This stays null whenever the JSON has no "Transaction" key or has "Transaction": null.
	 */
	@SerializedName("Transaction")
	private TransIntentWithSVResponseTransaction mTransaction;

	@SerializedName("TransactionId")
	private String mTransactionId;

	@SerializedName("TxnType")
	private long mTxnType;

	public long getAmount() {
		return mAmount;
	}

	public void setAmount(long amount) {
		mAmount = amount;
	}

	public long getCurrencyCode() {
		return mCurrencyCode;
	}

	public void setCurrencyCode(long currencyCode) {
		mCurrencyCode = currencyCode;
	}

	public String getCustomerEmail() {
		return mCustomerEmail;
	}

	public void setCustomerEmail(String customerEmail) {
		mCustomerEmail = customerEmail;
	}

	public String getCustomerPhone() {
		return mCustomerPhone;
	}

	public void setCustomerPhone(String customerPhone) {
		mCustomerPhone = customerPhone;
	}

	public String getCustomerReference() {
		return mCustomerReference;
	}

	public void setCustomerReference(String customerReference) {
		mCustomerReference = customerReference;
	}

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	public String getInitialTransaction() {
		return mInitialTransaction;
	}

	public void setInitialTransaction(String initialTransaction) {
		mInitialTransaction = initialTransaction;
	}

	public long getInstalments() {
		return mInstalments;
	}

	public void setInstalments(long instalments) {
		mInstalments = instalments;
	}

	public long getResult() {
		return mResult;
	}

	public void setResult(long result) {
		mResult = result;
	}

	public String getResultCommand() {
		return mResultCommand;
	}

	public void setResultCommand(String resultCommand) {
		mResultCommand = resultCommand;
	}

	public long getStatus() {
		return mStatus;
	}

	public void setStatus(long status) {
		mStatus = status;
	}

	public String getTerminal() {
		return mTerminal;
	}

	public void setTerminal(String terminal) {
		mTerminal = terminal;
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

	/**
	 * May return null when the response carried no Transaction object, so check it before reading
	 * its fields.
	 */
	public TransIntentWithSVResponseTransaction getTransaction() {
		return mTransaction;
	}

	public void setTransaction(TransIntentWithSVResponseTransaction transaction) {
		mTransaction = transaction;
	}

	public String getTransactionId() {
		return mTransactionId;
	}

	public void setTransactionId(String transactionId) {
		mTransactionId = transactionId;
	}

	public long getTxnType() {
		return mTxnType;
	}

	public void setTxnType(long txnType) {
		mTxnType = txnType;
	}
}
