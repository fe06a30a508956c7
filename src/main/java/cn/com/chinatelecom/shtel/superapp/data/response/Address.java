/*
 * Serializable shipping address parsed from JSON, with a getter for each part and a combined
 * single-line form.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {
    @SerializedName("addressId")
    private String id;
    @SerializedName("consigneeName")
    private String consigneeName;
    @SerializedName("consigneeTel")
    private String consigneePhone;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("area")
    private String area;
    @SerializedName("detailAddress")
    private String detailAddress;
    /**
     * A boxed Integer flag, so it is null when the key is absent.
     */
    @SerializedName("isDefault")
    private Integer isDefault;

    /**
     * Joins the parts with no separator, in the order province, city, area, detail. Java string
     * concatenation renders a null part as the text "null", so a missing city puts "null" between
     * province and area.
     */
    public String getCombine() {
        return province + city + area + detailAddress;
    }

    public String getId() {
        return id;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getProvince() {
        return province;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public Integer getIsDefault() {
        return isDefault;
    }
}
