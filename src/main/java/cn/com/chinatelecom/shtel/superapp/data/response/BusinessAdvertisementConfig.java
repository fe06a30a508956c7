/*
 * Advertisement group parsed from JSON: an integer id plus its list of ads.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusinessAdvertisementConfig {
    /**
     * Six public int constants, numbered 1 through 6, name integer ids. id is a boxed Integer that
     * is null when absent, so comparisons with these constants must allow for null.
     */
    public static final int RECOMMEND_ID = 1;
    public static final int RECHARGE_ID = 2;
    public static final int FIVE_G = 3;
    public static final int SMART_HOME = 4;
    public static final int BROADBAND = 5;
    public static final int VAS = 6;
    @SerializedName("id")
    private Integer id;
    @SerializedName("adList")
    private List<Advertisement> advertisements;

    public Integer getId() {
        return id;
    }

    public List<Advertisement> getAdvertisements() {
        return advertisements;
    }
}
