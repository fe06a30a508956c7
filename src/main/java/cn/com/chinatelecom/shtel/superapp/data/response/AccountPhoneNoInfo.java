/*
 * Holds a customer name and a device list, parsed from the custName and devices keys; the list is
 * null if its key is missing.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountPhoneNoInfo {

    @SerializedName("custName")
    private String customerName;

    @SerializedName("devices")
    private List<DeviceInfo> deviceInfos;

    public String getCustomerName() {
        return customerName;
    }

    public List<DeviceInfo> getDeviceInfos() {
        return deviceInfos;
    }
}
