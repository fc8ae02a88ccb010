/*
 * Builds the user-info request URL: toString appends the stored token as access_token to the base
 * address from MGConfig.getTPNEW360().
 */
package cn.obnovik.sdk.new360.apis;

import cn.obnovik.sdk.MGConfig;
import cn.obnovik.sdk.apis.BaseUrl;
import cn.obnovik.sdk.apis.Params;

public class TPNEW360  extends BaseUrl{

	private String accessToken;

	public TPNEW360(String accessToken){
		this.accessToken=accessToken;
	}

	@Override
	public String toString() {
		Params params=new Params();
		params.add("access_token", accessToken);
		return urlBuilder(MGConfig.getTPNEW360(), params);
	}


	
}
