/*
 * Holds a login result read from JSON through Gson's SerializedName keys. It exposes the access
 * code, auth code, operator type and expiry through read-only getters.
 */
package cn.com.chinatelecom.shtel.superapp.data.esurfing;

import com.google.gson.annotations.SerializedName;

public class EsurfingLogin {
    @SerializedName("accessCode")
    private String accessCode;
    @SerializedName("authCode")
    private String authCode;
    @SerializedName("operatorType")
    private String operatorType;
    /**
     * expiredTime is a boxed Long, so it stays null when the key is absent, and unboxing it
     * without a check would throw.
     */
    @SerializedName("expiredTime")
    private Long expiredTime;

    public String getAccessCode() {
        return accessCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public Long getExpiredTime() {
        return expiredTime;
    }
}
