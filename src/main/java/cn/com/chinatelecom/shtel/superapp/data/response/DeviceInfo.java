/*
 * Describes one device number returned by the server, with its type, a flag for whether it is the
 * main card, and a local isShow toggle.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    /**
     * This is an exact, case-sensitive match on yes; null or any other value, such as YES, returns
     * false.
     */
    public boolean isMainCard() {
        return "yes".equals(mainCard);
    }

    public String getNumber() {
        return number;
    }

    public String getDeviceType() {
        return deviceType;
    }

    @SerializedName("deviceNo")
    private String number;

    @SerializedName("deviceNoType")
    private String deviceType;

    @SerializedName("isZhuCard")
    private String mainCard;

    /**
     * Has no SerializedName and is changed only through setShow.
     */
    private boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
