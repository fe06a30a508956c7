/*
 * One recharge option from ConsoleService.rechargeConfig, read by Gson; code, showType and
 * discount stay raw strings.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class RechargeConfig {

    @SerializedName("code")
    private String code;

    @SerializedName("payAmount")
    private Integer payAmount;//支付金额

    @SerializedName("rechargeAmount")
    private Integer rechargeAmount;//充值金额

    @SerializedName("showType")
    private String showType;//显示类型

    @SerializedName("discount")
    private String discount;//折扣

    /**
     * The boxed field lets Gson leave null when payAmount is missing, but this getter turns that
     * null into 0, so a missing amount and an explicit 0 look the same; getRechargeAmount does the
     * same.
     */
    public int getPayAmount() {
        return payAmount == null ? 0 : payAmount;
    }

    public int getRechargeAmount() {
        return rechargeAmount == null ? 0 : rechargeAmount;
    }

    public String getCode() {
        return code;
    }

    public String getDiscount() {
        return discount;
    }

    public String getShowType() {
        return showType;
    }
}
