/*
 * Body of AppService.rechargeRecordList: a device number and the rows under
 * rechargeBillDetailList, where a missing key gives a null list rather than an empty one.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeRecordResult {

    @SerializedName("deviceNo")
    private String deviceNo;

    @SerializedName("rechargeBillDetailList")
    private List<RechargeRecord> list;

    public String getDeviceNo() {
        return deviceNo;
    }

    public List<RechargeRecord> getList() {
        return list;
    }
}
