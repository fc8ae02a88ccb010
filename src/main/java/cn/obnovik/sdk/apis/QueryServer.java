/*
 * Builds the server-query GET URL for a session by passing its sid; the endpoint comes from
 * MGConfig.getQueryServer rather than a fixed field.
 */
package cn.obnovik.sdk.apis;

import cn.obnovik.sdk.MGConfig;

public class QueryServer extends BaseUrl{
	private String sid;
	
	public QueryServer(String sid) {
		this.sid = sid;
	}
	
	public String toString() {
		return this.urlBuilder(MGConfig.getQueryServer(), new Param("sid", this.sid));
	}
}
