package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the txnvoid POST; Status 3 with Result 1 means the transaction was voided.
 */
public class MellonVoidResponce {

	/**
	 * Boxed Long, so a missing field is null. Compare the values with equals, not ==.
	 */
	@SerializedName("Status")
	private Long status;

	@SerializedName("Result")
	private Long result;

	public Long getStatus(){
		return status;
	}

	public Long getResult(){
		return result;
	}
}
