/*
 * Order identifiers plus a status description; the orderStatusDesc key is stored in description,
 * so getDescription returns that status text.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class Order {

    public String getCtccOrderNo() {
        return ctccOrderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getDescription() {
        return description;
    }

    @SerializedName("ctccOrderNo")
    private String ctccOrderNo;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("orderStatusDesc")
    private String description;
}
