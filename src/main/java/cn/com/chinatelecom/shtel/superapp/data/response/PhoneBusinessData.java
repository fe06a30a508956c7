/*
 * Holds four balance figures for a number, covering bill, voice, data and points, each kept as
 * text.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class PhoneBusinessData {
    public String getBillBalance() {
        return billBalance;
    }

    public String getVoiceBalance() {
        return voiceBalance;
    }

    public String getDataBalance() {
        return dataBalance;
    }

    public String getPointBalance() {
        return pointBalance;
    }

    /**
     * The phoneBillBalance, flowBalance and integralBalance keys map to billBalance, dataBalance
     * and pointBalance.
     */
    @SerializedName("phoneBillBalance")
    private String billBalance;

    @SerializedName("voiceBalance")
    private String voiceBalance;

    @SerializedName("flowBalance")
    private String dataBalance;

    @SerializedName("integralBalance")
    private String pointBalance;
}
