/*
 * One broadband number of an account, with a flag that is true when it is the number currently
 * logged in. The flag is a primitive, so it is false when the key is absent.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class BroadBrandList {

    @SerializedName("isCurrentLogin")
    private boolean isCurrentLogin;
    @SerializedName("broadbandNum")
    private String broadbandNum;

    public String getBroadbandNum() {
        return broadbandNum;
    }

    public boolean isCurrentLogin() {
        return isCurrentLogin;
    }
}
