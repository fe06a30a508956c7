/*
 * One entry in PackageInfo's details list: name, usage text, a validity window, a shared flag, and
 * two nested lists, GroupPackageUsage for per-device use and LxjFlowFree entries. isShared turns
 * the raw isSharedPackage text into a boolean.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageDetail {
    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getUsed() {
        return used;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIsSharedPackage() {
        return isSharedPackage;
    }

    public List<GroupPackageUsage> getSharedUsages() {
        return sharedUsages;
    }

    public List<LxjFlowFree> getLxjFreeFlowValues() {
        return lxjFreeFlowValues;
    }

    @SerializedName("name")
    private String name;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("surplus")
    private String surplus;

    @SerializedName("percentage")
    private String percentage;

    @SerializedName("used")
    private String used;

    /**
     * The validBeginTime and validEndTime keys feed beginTime and endTime.
     */
    @SerializedName("validBeginTime")
    private String beginTime;

    @SerializedName("validEndTime")
    private String endTime;

    @SerializedName("isSharedPackage")
    private String isSharedPackage;

    @SerializedName("groupPackageUses")
    private List<GroupPackageUsage> sharedUsages;

    @SerializedName("lxjFreeFlowValues")
    private List<LxjFlowFree> lxjFreeFlowValues;

    /**
     * Returns true only for the exact string 0; null, 1 or any other value gives false.
     * getIsSharedPackage still exposes the raw value.
     */
    public boolean isShared() {
        return "0".equals(isSharedPackage);
    }
}
