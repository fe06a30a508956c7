/*
 * Point account summary: this month's points and the total, usable, used and expiring points, plus
 * a count from redPackCount, all kept as text.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class PointInfo {
    public String getCurrentMonthPoints() {
        return currentMonthPoints;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public String getUsablePoint() {
        return usablePoint;
    }

    public String getUsedPoints() {
        return usedPoints;
    }

    public String getDuePoints() {
        return duePoints;
    }

    public String getBonusCount() {
        return bonusCount;
    }

    /**
     * The keys currMonthPoints, sumPoints, useablePoints and expiringPoints map to differently
     * named fields; the useablePoints spelling must stay in the annotation.
     */
    @SerializedName("currMonthPoints")
    private String currentMonthPoints;

    @SerializedName("sumPoints")
    private String totalPoints;

    @SerializedName("useablePoints")
    private String usablePoint;

    @SerializedName("usedPoints")
    private String usedPoints;

    @SerializedName("expiringPoints")
    private String duePoints;

    @SerializedName("redPackCount")
    private String bonusCount;
}
