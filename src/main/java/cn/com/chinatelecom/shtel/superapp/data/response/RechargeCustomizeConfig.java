/*
 * Result of AppService.rechargeCustomize, read by Gson from three string keys; the status comes
 * only as descriptive text with no code to compare, and any missing key makes its getter return
 * null.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class RechargeCustomizeConfig {
    @SerializedName("ctccOrderNo")
    private String ctccOrderNo;//运营商订单编号
    @SerializedName("orderNo")
    private String orderNo;//订单编号
    @SerializedName("orderStatusDesc")
    private String orderStatusDesc;//订单状态描述

    public String getCtccOrderNo() {
        return ctccOrderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }
}
