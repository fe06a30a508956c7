/*
 * Wraps the deviceList JSON array as a list of plain number strings, which is null if the key is
 * absent.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceList {
    public List<String> getDeviceNoList() {
        return deviceNoList;
    }

    @SerializedName("deviceList")
    private List<String> deviceNoList;
}
