/*
 * Current check-in state: whether the user checked in today, the running day count, and the list
 * of past check-in records.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

// {
//        "msg": "成功",
//        "success": true,
//        "attendanceList": [
//        {
//        "attendanceTime": "20200916",
//        "attendanceDate": "2020-09-16",
//        "attendanceDay": 1,
//        "isAwardAttendance": 0
//        }
//        ],
//        "attendanceDay": 1,
//        "isAttendanceToday": 1
//        }
public class CheckInStatus {
    @SerializedName("isAttendanceToday")
    private Integer isAttendanceToday;
    @SerializedName("attendanceDay")
    private Integer checkInDays;
    @SerializedName("attendanceList")
    private List<CheckIn> checkInList;

    /**
     * True only when isAttendanceToday equals 1, as in the sample; 0, null or any other value
     * gives false. Objects.equals boxes the 1 and compares by value.
     */
    public boolean hasTodayCheckIn() {
        return Objects.equals(1, isAttendanceToday);
    }

    public Integer getCheckInDays() {
        return checkInDays;
    }

    /**
     * Raw flag for callers that need the exact value, including null.
     */
    public Integer getIsAttendanceToday() {
        return isAttendanceToday;
    }

    public List<CheckIn> getCheckInList() {
        return checkInList;
    }
}
