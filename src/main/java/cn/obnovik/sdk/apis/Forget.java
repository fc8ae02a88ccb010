/*
 * Builds the forget GET URL from the configured endpoint, app_id and an encoded user parameter.
 */
package cn.obnovik.sdk.apis;

import cn.obnovik.sdk.MGConfig;

public class Forget extends BaseUrl {
	private String user;

	public Forget(String user) {
		this.user = user;
	}

	public String toString() {
		return this.urlBuilder(MGConfig.forget, new Param("user", this.user));
	}
}
