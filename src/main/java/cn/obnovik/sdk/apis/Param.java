package cn.obnovik.sdk.apis;

/**
 * One query parameter of a request URL; Params joins them as "&key=value".
 */
public class Param {
	private String key;
	private String value;

	public Param(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
