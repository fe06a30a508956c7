/*
 * Order numbers and status text read from ctccOrderNo, orderNo and orderStatusDesc; Order maps the
 * same three keys, but here the getter keeps the JSON name.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class NuserSpecifi {

    public String getCtccOrderNo() {
        return ctccOrderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    @SerializedName("ctccOrderNo")
    private String ctccOrderNo;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("orderStatusDesc")
    private String orderStatusDesc;
}
