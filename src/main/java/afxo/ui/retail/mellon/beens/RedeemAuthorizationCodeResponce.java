package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the authorization redeem POST; its id is used as the X-Api-Key of later calls.
 */
public class RedeemAuthorizationCodeResponce {

	/**
	 * Null if the reply has no id; there is then no X-Api-Key to use.
	 */
	@SerializedName("id")
	private String id;

	public String getId(){
		return id;
	}
}
