/*
 * Broadband account details parsed from JSON: balance, rates, installation address, device type,
 * package name and nested usage info. Values are kept as the strings received. Several fields are
 * renamed from their JSON keys, such as descendingRate to downstreamRate and yemAddress to
 * installationAddress.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class BroadbandInfo {
    @SerializedName("balance")
    private String balance;
    @SerializedName("descendingRate")
    private String downstreamRate;
    @SerializedName("uplinkRate")
    private String upstreamRate;
    @SerializedName("yemAddress")
    private String installationAddress;
    @SerializedName("deviceType")
    private String deviceType;
    @SerializedName("offerName")
    private String packageName;
    /**
     * A nested object, so it is null when the key is absent.
     */
    @SerializedName("broadbandUsedInfo")
    private BroadbandUsageInfo broadbandUsage;

    public String getBalance() {
        return balance;
    }

    public String getDownstreamRate() {
        return downstreamRate;
    }

    public String getUpstreamRate() {
        return upstreamRate;
    }

    public String getInstallationAddress() {
        return installationAddress;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getPackageName() {
        return packageName;
    }

    public BroadbandUsageInfo getBroadbandUsage() {
        return broadbandUsage;
    }
}
