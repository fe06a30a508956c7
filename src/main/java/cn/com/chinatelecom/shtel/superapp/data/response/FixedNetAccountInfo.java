/*
 * Carries a single address string read from the address key of a response.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class FixedNetAccountInfo {

    public String getAddress() {
        return address;
    }

    @SerializedName("address")
    private String address;
}
