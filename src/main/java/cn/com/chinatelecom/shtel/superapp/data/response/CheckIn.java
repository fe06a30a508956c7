/*
 * A single check-in record. Of the sample record's fields, only attendanceDate is mapped, and the
 * other keys are dropped when parsing.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

// {
//         "attendanceTime": "20200916",
//         "attendanceDate": "2020-09-16",
//         "attendanceDay": 1,
//         "isAwardAttendance": 0
//         }
public class CheckIn {
    @SerializedName("attendanceDate")
    private String attendanceDate;

    public String getAttendanceDate() {
        return attendanceDate;
    }
}
