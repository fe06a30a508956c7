package cn.com.chinatelecom.shtel.superapp.data.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Logged-in user profile. The string fields are null when their keys are absent, while isNewUser
 * is a primitive and reads false when missing.
 */
public class UserInfo {
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("shTelecomTel")
    private String shPhoneNo;
    @SerializedName("bindTel")
    private String otherBindPhoneNo;
    @SerializedName("shTelecomNetNum")
    private String broadbandAccount;

    @SerializedName("dialogImg")
    private String dialogImg;//弹框图片

    @SerializedName("dialogUrl")
    private String dialogUrl;//弹框的地址

    /**
     * A primitive boolean, so an absent key cannot be told apart from false.
     */
    @SerializedName("isNewUser")
    private boolean isNewUser;//是否是新用户

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShPhoneNo() {
        return shPhoneNo;
    }

    public String getOtherBindPhoneNo() {
        return otherBindPhoneNo;
    }

    public String getBroadbandAccount() {
        return broadbandAccount;
    }


    public String getDialogImg() {
        return dialogImg;
    }

    public String getDialogUrl() {
        return dialogUrl;
    }

    public boolean isNewUser() {
        return isNewUser;
    }


    /**
     * Prefers shPhoneNo and falls back to otherBindPhoneNo. The result is null or empty only when
     * both are missing or empty.
     */
    public String getPhoneNumber() {
        return !TextUtils.isEmpty(shPhoneNo) ? shPhoneNo : otherBindPhoneNo;
    }

    /**
     * A null or empty "shTelecomTel" means no number from there.
     */
    public boolean isShTelecomsNumber() {
        return !TextUtils.isEmpty(shPhoneNo);
    }
}
