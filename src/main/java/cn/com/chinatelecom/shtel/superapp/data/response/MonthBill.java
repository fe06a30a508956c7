/*
 * Summary of one billing period: cycle label, from and to dates, total, payable and paid charges,
 * and the itemised BillItem list, all mapped by Gson.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthBill {
    public String getBillCycle() {
        return billCycle;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getTotalCharge() {
        return totalCharge;
    }

    public String getPayableCharge() {
        return payableCharge;
    }

    public String getPayedCharge() {
        return payedCharge;
    }

    public List<BillItem> getBillItems() {
        return billItems;
    }

    /**
     * Field names differ from the JSON keys: billingCycle, totalPayableCharge and totalPayedCharge
     * feed billCycle, payableCharge and payedCharge.
     */
    @SerializedName("billingCycle")
    private String billCycle;

    @SerializedName("fromDate")
    private String fromDate;

    @SerializedName("toDate")
    private String toDate;

    /**
     * Charges and dates are kept as strings, so sums or comparisons need parsing first.
     */
    @SerializedName("totalCharge")
    private String totalCharge;

    @SerializedName("totalPayableCharge")
    private String payableCharge;

    @SerializedName("totalPayedCharge")
    private String payedCharge;

    @SerializedName("billItemList")
    private List<BillItem> billItems;
}
