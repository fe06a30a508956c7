/*
 * Read-only holder for a pre-login result parsed from JSON: operator type, expiry and access code.
 * It has no auth code, unlike EsurfingLogin.
 */
package cn.com.chinatelecom.shtel.superapp.data.esurfing;

import com.google.gson.annotations.SerializedName;

public class EsurfingPreLogin {
    @SerializedName("operatorType")
    private String operatorType;
    @SerializedName("expiredTime")
    private Long expiredTime;
    @SerializedName("accessCode")
    private String accessCode;

    public String getOperatorType() {
        return operatorType;
    }

    public Long getExpiredTime() {
        return expiredTime;
    }

    public String getAccessCode() {
        return accessCode;
    }
}
