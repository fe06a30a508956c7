/*
 * One phone number and whether it is the one currently logged in.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class PhoneInforList {
    public boolean isCurrentLogin() {
        return isCurrentLogin;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * Primitive boolean, so a missing key leaves false rather than null.
     */
    @SerializedName("isCurrentLogin")
    private boolean isCurrentLogin;

    @SerializedName("phoneNum")
    private String phoneNum;

}
