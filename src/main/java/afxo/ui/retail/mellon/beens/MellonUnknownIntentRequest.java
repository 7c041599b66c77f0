package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

/**
 * A transaction intent whose outcome the terminal reported as unknown, kept by the back office to be voided later.
 */
public class MellonUnknownIntentRequest {

	/**
	 * The fields are primitives, so an unset one is sent as 0 rather than left out.
	 */
	@SerializedName("id")
	private long id;

	@SerializedName("status")
	private long status;

	@SerializedName("result")
	private long result;

	/**
	 * An unset string is null, and Gson leaves it out by default.
	 */
	@SerializedName("customerReference")
	private String customerReference;

	@SerializedName("terminal")
	private String terminal;

	@SerializedName("amount")
	private long amount;

	/**
	 * Setters only: the object is built to be sent, never read back.
	 */
	public void setId(long id){
		this.id = id;
	}

	public void setStatus(long status){
		this.status = status;
	}

	public void setResult(long result){
		this.result = result;
	}

	public void setCustomerReference(String customerReference){
		this.customerReference = customerReference;
	}

	public void setTerminal(String terminal){
		this.terminal = terminal;
	}

	public void setAmount(long amount){
		this.amount = amount;
	}
}
