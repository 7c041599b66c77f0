/*
 * Holds a transaction request in the same shape as TransIntentNoSVRequest, plus a nested
 * ProviderData object under "ProviderData". Callers fill it through the setters and Gson
 * serializes it by field, using the annotated key names. Primitive long fields always appear in
 * the output, while null references are dropped.
 */
package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

public class TransIntentWithSignatureValidationRequest {

	@SerializedName("Amount")
	private long amount;

	@SerializedName("CurrencyCode")
	private long currencyCode;

	@SerializedName("CustomerReference")
	private String customerReference;

	/**
	 * Left null, this drops the "ProviderData" key from the JSON entirely instead of sending an
	 * empty object.
	 */
	@SerializedName("ProviderData")
	private ProviderData providerData;

	/**
	 * Defaults to 0 like the other longs, and Gson writes that 0 whenever the setter isn't called.
	 */
	@SerializedName("Timeout")
	private long timeout;

	@SerializedName("TipAmount")
	private long tipAmount;

	@SerializedName("TxnType")
	private long txnType;

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public long getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(long currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getCustomerReference() {
		return customerReference;
	}

	public void setCustomerReference(String customerReference) {
		this.customerReference = customerReference;
	}

	public ProviderData getProviderData() {
		return providerData;
	}

	public void setProviderData(ProviderData providerData) {
		this.providerData = providerData;
	}

	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public long getTipAmount() {
		return tipAmount;
	}

	public void setTipAmount(long tipAmount) {
		this.tipAmount = tipAmount;
	}

	public long getTxnType() {
		return txnType;
	}

	public void setTxnType(long txnType) {
		this.txnType = txnType;
	}
}
