/*
 * Carries a username and password serialized under the lowercase keys "username" and "password".
 * The class has getters but no setters, so code builds instances only through Builder.
 */
package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

public class TokenRequest {

	@SerializedName("password")
	private String mPassword;

	@SerializedName("username")
	private String mUsername;

	public String getPassword() {
		return mPassword;
	}

	public String getUsername() {
		return mUsername;
	}

	public static class Builder {
		private String mPassword;
		private String mUsername;

		public Builder withPassword(String password) {
			mPassword = password;
			return this;
		}

		public Builder withUsername(String username) {
			mUsername = username;
			return this;
		}

		/**
		 * Copies the builder's current values into a new request, so later with calls don't change
		 * requests already built; an unset value stays null and Gson omits its key.
		 */
		public TokenRequest build() {
			TokenRequest tokenRequest = new TokenRequest();
			tokenRequest.mPassword = mPassword;
			tokenRequest.mUsername = mUsername;
			return tokenRequest;
		}
	}
}
