/*
 * One row of recharge history, with Gson mapping four server keys (chargeNo, storeInAmount,
 * partnerTransDate, operationType) onto differently named string fields.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

public class RechargeRecord {

    @SerializedName("chargeNo")
    private String rechargeNo;

    /**
     * Amount and date stay unparsed text, so any formatting or arithmetic is left to the caller.
     */
    @SerializedName("storeInAmount")
    private String amount;

    @SerializedName("partnerTransDate")
    private String rechargeDate;

    @SerializedName("operationType")
    private String rechargeType;

    public String getRechargeNo() {
        return rechargeNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getRechargeDate() {
        return rechargeDate;
    }

    public String getRechargeType() {
        return rechargeType;
    }
}
