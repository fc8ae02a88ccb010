/*
 * Builds the sign-in GET URL used by MGSigninOnClick.doSigninAsync, with user and then password
 * appended after app_id.
 */
package cn.obnovik.sdk.apis;

import cn.obnovik.sdk.MGConfig;

public class Signin extends BaseUrl {
	private String user;
	private String pwd;

	public Signin(String user, String pwd) {
		this.user = user;
		this.pwd = pwd;
	}

	public String toString() {
		Params params = new Params();

		params.add("user", this.user);
		params.add("password", this.pwd);

		return this.urlBuilder(MGConfig.signin, params);
	}
}
