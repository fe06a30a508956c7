/*
 * Outcome of a check-in: the running day count, the days left before the next reward, and the
 * reward item. The sample's msg and success keys have no fields, so they are dropped when parsing.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

//{
//        "msg": "签到成功",
//        "success": true,
//        "commodity": {
//        "commodityName": "20元话费",
//        "commodityPicture": "..."
//        },
//        "attendanceDay": 2,
//        "daysBeforeCommodity": 5
//        }
public class CheckInResult {
    @SerializedName("attendanceDay")
    private Integer checkInDays;
    /**
     * Filled from daysBeforeCommodity; as a boxed Integer it is null when the key is absent.
     */
    @SerializedName("daysBeforeCommodity")
    private Integer daysBefore;
    @SerializedName("commodity")
    private CheckInCommodity checkInCommodity;

    public Integer getCheckInDays() {
        return checkInDays;
    }

    public Integer getDaysBefore() {
        return daysBefore;
    }

    public CheckInCommodity getCheckInCommodity() {
        return checkInCommodity;
    }
}
