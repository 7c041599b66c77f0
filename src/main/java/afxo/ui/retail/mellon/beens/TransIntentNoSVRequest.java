/*
 * Holds the fields of a transaction request that Gson serializes to JSON under capitalized keys
 * such as "Amount" and "TxnType". Callers fill it through the setters before serializing. Every
 * numeric field is a primitive long, so no numeric key can be null.
 */
package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

public class TransIntentNoSVRequest {

	@SerializedName("Amount")
	private long mAmount;

	@SerializedName("CurrencyCode")
	private long mCurrencyCode;

	@SerializedName("CustomerReference")
	private String mCustomerReference;

	@SerializedName("Timeout")
	private long mTimeout;

	/**
	 * Every long field starts at 0 and is always written, so a request whose tip is never set
	 * sends "TipAmount": 0. In contrast, a null CustomerReference is omitted from the JSON by
	 * Gson's default settings.
	 */
	@SerializedName("TipAmount")
	private long mTipAmount;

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

	public String getCustomerReference() {
		return mCustomerReference;
	}

	public void setCustomerReference(String customerReference) {
		mCustomerReference = customerReference;
	}

	public long getTimeout() {
		return mTimeout;
	}

	public void setTimeout(long timeout) {
		mTimeout = timeout;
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
}
