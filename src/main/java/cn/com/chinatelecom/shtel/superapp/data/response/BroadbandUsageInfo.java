/*
 * Usage state, installation date and sales begin time of a broadband line, kept as raw strings.
 * The fields are package-private, so code in the same package can set them directly.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class BroadbandUsageInfo {

    @SerializedName("state")
    String state;
    @SerializedName("yemDate")
    String installationDate;
    @SerializedName("salesBeginTime")
    String beginTime;

    public String getBeginTime() {
        return beginTime;
    }

    public String getState() {
        return state;
    }

    public String getInstallationDate() {
        return installationDate;
    }
}
