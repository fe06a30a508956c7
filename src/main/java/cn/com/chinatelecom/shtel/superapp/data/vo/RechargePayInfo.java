/*
 * Gson-mapped data for topping up a phone or broadband account: business type, target account,
 * package code, top-up amount and payment amount. Values are set once and read through getters.
 * Java field names differ from the JSON keys, for example rechargeType is sent as bizCode and
 * account as targetPhone, so renaming a field does not change the wire format.
 */
package cn.com.chinatelecom.shtel.superapp.data.vo;

import com.google.gson.annotations.SerializedName;

/**
 * @Desc: 充值支付信息
 */

public class RechargePayInfo {
    /**
     * 充值业务类型
     */
    @SerializedName("bizCode")
    private String rechargeType;

    /**
     * 充值的手机号/宽带号
     */
    @SerializedName("targetPhone")
    private String account;

    /**
     * 充值的套餐代码
     */
    @SerializedName("code")
    private String code;

    /**
     * 充值金额
     */
    @SerializedName("rechargeAmount")
    private Integer rechargeAmount;

    /**
     * 付款金额
     */
    @SerializedName("payAmount")
    private Integer payAmount;

    /**
     * Both amounts are boxed Integers that may be null. They are stored separately, so the
     * credited sum and the charged sum can differ.
     */
    public RechargePayInfo(String rechargeType, String account, String code, Integer rechargeAmount, Integer payAmount) {
        this.rechargeType = rechargeType;
        this.account = account;
        this.code = code;
        this.rechargeAmount = rechargeAmount;
        this.payAmount = payAmount;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public String getAccount() {
        return account;
    }

    public String getCode() {
        return code;
    }

    public Integer getRechargeAmount() {
        return rechargeAmount;
    }

    public Integer getPayAmount() {
        return payAmount;
    }
}
