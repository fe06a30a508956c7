/*
 * Holds a balance string and a deviceProperty code. isPayAfterUse is true only when that code is
 * exactly 1, and false for null or anything else.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class PhoneBalance {
    public String getBalance() {
        return balance;
    }

    public boolean isPayAfterUse() {
        return "1".equals(deviceProperty);
    }

    @SerializedName("balance")
    private String balance;

    @SerializedName("deviceProperty")
    private String deviceProperty;
}
