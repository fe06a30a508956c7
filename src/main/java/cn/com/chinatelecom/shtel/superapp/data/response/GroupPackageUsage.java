/*
 * Pairs a device number from accNbr with its used amount from ratableUsed; PackageDetail keeps a
 * list of these as its group package usage.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class GroupPackageUsage {

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getUsed() {
        return used;
    }

    @SerializedName("accNbr")
    private String deviceNo;

    @SerializedName("ratableUsed")
    private String used;
}
