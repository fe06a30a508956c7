/*
 * Usage summary for one package type: name, type, product offer name, total, used and surplus
 * amounts, a percentage and a unit, plus the PackageDetail breakdown. All amounts are text, so
 * they must be read together with the unit string.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageInfo {
    public String getPackageName() {
        return packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getProductName() {
        return productName;
    }

    public String getTotal() {
        return total;
    }

    public String getUsed() {
        return used;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getUnit() {
        return unit;
    }

    public List<PackageDetail> getPackageDetails() {
        return packageDetails;
    }

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("packageType")
    private String packageType;

    @SerializedName("percentage")
    private String percentage;

    /**
     * The keys productOffName, ratableTotal, ratableUsed and unitType map to productName, total,
     * used and unit.
     */
    @SerializedName("productOffName")
    private String productName;

    @SerializedName("ratableTotal")
    private String total;

    @SerializedName("ratableUsed")
    private String used;

    @SerializedName("surplus")
    private String surplus;

    @SerializedName("unitType")
    private String unit;

    @SerializedName("details")
    private List<PackageDetail> packageDetails;
}
