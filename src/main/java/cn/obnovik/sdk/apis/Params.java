/*
 * Holds query parameters in insertion order and renders them as the fragment that BaseUrl appends
 * after app_id.
 */
package cn.obnovik.sdk.apis;

import android.net.Uri;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Params {
	List params = new LinkedList();

	public void add(Param param) {
		this.params.add(param);
	}

	public void add(String key, String value) {
		this.params.add(new Param(key, value));
	}

	public String getUrlString() {
		StringBuffer sb = new StringBuffer();

		Iterator iter = params.iterator();

		while (iter.hasNext()) {
			Param param = (Param) iter.next();
			// Each pair starts with an ampersand and only the value is encoded, so key user with
			// value a b gives &user=a%20b.
			sb.append("&");
			sb.append(param.getKey());
			sb.append("=");
			sb.append(Uri.encode(param.getValue()));
		}

		return sb.toString();
	}
}
