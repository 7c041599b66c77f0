package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the token POST: the access and refresh tokens.
 */
public class TokenResponce {

	/**
	 * Either field is null if the reply lacks it; other fields are ignored.
	 */
	@SerializedName("access")
	private String access;

	@SerializedName("refresh")
	private String refresh;

	public String getAccess(){
		return access;
	}

	public String getRefresh(){
		return refresh;
	}
}
