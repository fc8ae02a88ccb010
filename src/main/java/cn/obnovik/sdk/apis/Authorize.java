/*
 * Builds the authorize GET URL: the configured endpoint, then app_id, then an encoded user
 * parameter.
 */
package cn.obnovik.sdk.apis;

import cn.obnovik.sdk.MGConfig;

public class Authorize extends BaseUrl {
	private String user;

	public Authorize(String user) {
		this.user = user;
	}

	public String toString() {
		return this.urlBuilder(MGConfig.authorize, new Param("user", this.user));
	}
}
