/*
 * Builds the guest GET URL, sending the given device id as the encoded device_id parameter.
 */
package cn.obnovik.sdk.apis;

import cn.obnovik.sdk.MGConfig;

public class Guest extends BaseUrl {
	public String mgDeviceId;

	public Guest(String mgDeviceId) {
		this.mgDeviceId = mgDeviceId;
	}

	public String toString() {
		return this.urlBuilder(MGConfig.guest, new Param("device_id", this.mgDeviceId));
	}
}
