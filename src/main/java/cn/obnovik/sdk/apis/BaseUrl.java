/*
 * Assembles request URLs as endpoint, question mark, app_id from MGConfig.md, then each extra
 * parameter, for example endpoint?app_id=ID&user=u&password=p.
 */
package cn.obnovik.sdk.apis;

import cn.obnovik.sdk.MGConfig;

public class BaseUrl {
	public String urlBuilder(String url) {// only with app_id
		Params params = new Params();

		return this.urlBuilder(url, params);
	}

	public String urlBuilder(String url, Param param) {
		Params params = new Params();
		params.add(param);

		return this.urlBuilder(url, params);
	}

	public String urlBuilder(String url, Params params) {
		StringBuffer sb = new StringBuffer(url);

		sb.append("?");

		// app_id always comes first, which is why every Params entry can begin with an ampersand.
		sb.append("app_id=" + MGConfig.md.getString("MG_APPID"));
		sb.append(params.getUrlString());

		return sb.toString();
	}
}
