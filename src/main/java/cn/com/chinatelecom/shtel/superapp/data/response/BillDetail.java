/*
 * Bill detail parsed from JSON, with every money amount held as BigDecimal so decimal values stay
 * exact. It also carries the period dates, due date, bill number and the billing profile id,
 * exposed as subAccountNo. Dates stay as raw strings. orderMoney is the only field with a setter,
 * so callers can replace it after parsing.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class BillDetail {
    /**
     * Several field names differ from their JSON keys, so match server fields by the key in the
     * annotation.
     */
    @SerializedName("billingProfileId")
    private String subAccountNo;
    @SerializedName("billAmount")
    private BigDecimal amount;
    @SerializedName("orderMoney")
    private BigDecimal orderMoney;
    @SerializedName("totalCharge")
    private BigDecimal totalCharge;
    @SerializedName("totalPayableCharge")
    private BigDecimal payableCharge;
    @SerializedName("totalPayedCharge")
    private BigDecimal payedCharge;
    @SerializedName("paymentDueDate")
    private String payDate;
    @SerializedName("fromDate")
    private String fromDate;
    @SerializedName("toDate")
    private String toDate;
    @SerializedName("billNo")
    private String billNo;

    public String getBillNo() {
        return billNo;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    /**
     * Overwrites the parsed value; no other field of this class can change after parsing.
     */
    public void setOrderMoney(BigDecimal orderMoney) {
        this.orderMoney = orderMoney;
    }

    public BigDecimal getOrderMoney() {
        return orderMoney;
    }

    public String getPayDate() {
        return payDate;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getTotalCharge() {
        return totalCharge;
    }

    public BigDecimal getPayableCharge() {
        return payableCharge;
    }

    public BigDecimal getPayedCharge() {
        return payedCharge;
    }

    public String getSubAccountNo() {
        return subAccountNo;
    }
}
