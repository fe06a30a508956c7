/*
 * Holds a flag and tips text from a response; unlike most classes here it also has setters, so
 * callers can change both after parsing.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class NuserCheckoutC100J10 {
    @SerializedName("flag")
    private String flag;

    public String getFlag() {
        return flag;
    }

    public String getTips() {
        return tips;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @SerializedName("tips")
    private String tips;

}
