package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the token refresh POST.
 */
public class TokenRefreshRequest {

	/**
	 * Sent as {"refresh": ...}. Left null, Gson omits the field.
	 */
	@SerializedName("refresh")
	private String refresh;

	public void setRefresh(String refresh){
		this.refresh = refresh;
	}
}
