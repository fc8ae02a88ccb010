/*
 * Builds the sign-up GET URL, adding user, password and code after app_id; its shape matches
 * ResetPassword except for the endpoint.
 */
package cn.obnovik.sdk.apis;

import cn.obnovik.sdk.MGConfig;

public class Signup extends BaseUrl {
	private String user;
	private String pwd;
	private String code;

	public Signup(String user, String pwd, String code) {
		this.user = user;
		this.pwd = pwd;
		this.code = code;
	}

	public String toString() {

		Params params = new Params();

		params.add("user", this.user);
		params.add("password", this.pwd);
		params.add("code", this.code);

		return this.urlBuilder(MGConfig.signup, params);
	}
}
