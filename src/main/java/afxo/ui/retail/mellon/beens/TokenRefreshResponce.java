package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the token refresh POST: the new access token.
 */
public class TokenRefreshResponce {

	/**
	 * Only access is read; Gson ignores any other field of the reply.
	 */
	@SerializedName("access")
	private String access;

	public String getAccess(){
		return access;
	}
}
