/*
 * Immutable bill payment record holding the bill month, bill number and total amount. The
 * constructor sets them once and the getters only read them. Gson uses the key in each
 * @SerializedName for the matching field.
 */
package cn.com.chinatelecom.shtel.superapp.data.vo;

import com.google.gson.annotations.SerializedName;

/**
 * @Desc: 账单支付信息
 */

public class BillPayInfo {
    /**
     * 账单月份
     */
    @SerializedName("billMonth")
    private String billMonth;

    /**
     * 支付账单的账期和账户
     */
    @SerializedName("billNo")
    private String billNo;

    /**
     * 账单支付总额
     */
    @SerializedName("amount")
    private Long amount;

    /**
     * No argument is checked, and amount is a boxed Long, so it may be null.
     */
    public BillPayInfo(String billMonth, String billNo, Long amount) {
        this.billMonth = billMonth;
        this.billNo = billNo;
        this.amount = amount;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getBillNo() {
        return billNo;
    }

    public Long getAmount() {
        return amount;
    }
}
