package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the authorization redeem POST: the type and code from the settings.
 */
public class RedeemAuthorizationCodeRequest {

	/**
	 * Both fields are sent under these JSON names; left unset, Gson omits them.
	 */
	@SerializedName("type")
	private String type;

	@SerializedName("code")
	private String code;

	public void setType(String type){
		this.type = type;
	}

	public void setCode(String code){
		this.code = code;
	}
}
