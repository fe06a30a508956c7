/*
 * Gson-bound holder for an account's display name, avatar, broadband entries and phone entries.
 * Each list is read straight from JSON and is null when its key is absent.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 身份认证后的账号下的宽带号码和手机列显号码
 */
public class AccountPhoneAndBroadBrandInfo {

    @SerializedName("accountName")
    private String accountName;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Each item carries a flag telling whether its broadband number is the one currently logged
     * in.
     */
    @SerializedName("broadBrandList")
    private List<BroadBrandList> broadBrandList;
    @SerializedName("phoneInfoList")
    private List<PhoneInforList> phoneInfoList;

    public String getAccountName() {
        return accountName;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<BroadBrandList> getBroadBrandList() {
        return broadBrandList;
    }

    public List<PhoneInforList> getPhoneInfoList() {
        return phoneInfoList;
    }
}
