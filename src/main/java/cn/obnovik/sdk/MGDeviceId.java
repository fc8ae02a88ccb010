/*
 * Value pair returned by MGGuest.getMGDeviceId: the stored device id and whether it was generated
 * and saved on that call.
 */
package cn.obnovik.sdk;

public class MGDeviceId {
    private String deviceId;

    private boolean isNew;

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
