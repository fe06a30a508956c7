/*
 * Describes a subscribed product offer by name, offer code, install date and expiry date, mapped
 * from proName, proOfferCode, installDate and expDate.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class OrderedBusiness {
    public String getName() {
        return name;
    }
    @SerializedName("proName")
    private String name;

    @SerializedName("proOfferCode")
    private String code;

    /**
     * Dates are kept as the strings received.
     */
    @SerializedName("installDate")
    private String installDate;

    public String getCode() {
        return code;
    }

    public String getInstallDate() {
        return installDate;
    }

    public String getExpDate() {
        return expDate;
    }

    @SerializedName("expDate")
    private String expDate;

}
