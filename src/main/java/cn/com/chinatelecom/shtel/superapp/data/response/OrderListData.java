/*
 * One order in a paged order list: amounts as text, order numbers, status, timestamps, payment
 * channel, receipt, and the list of GoodsResponse lines. OrderListResponse holds a list of these
 * alongside a PageInfo.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListData {
    public String getActualPayAmountCNY() {
        return actualPayAmountCNY;
    }

    /**
     * Makes an exact string comparison of orderStatusDesc with the literal 待付款; a null status or
     * any other text, including one with trailing spaces, returns false.
     */
    public boolean hasPayed() {
        return "待付款".equals(orderStatusDesc);
    }
    public String getCtccOrderNo() {
        return ctccOrderNo;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public List<GoodsResponse> getGoods() {
        return goods;
    }

    public String getLogisiticsPrice() {
        return logisiticsPrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public String getPaySuccessTime() {
        return paySuccessTime;
    }

    public String getPaymentChannelDesc() {
        return paymentChannelDesc;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    public String getSubmitOrderTime() {
        return submitOrderTime;
    }

    /**
     * Amounts and the time fields below stay as raw strings; no parsing is done here.
     */
    @SerializedName("actualPayAmountCNY")
    private String actualPayAmountCNY;

    @SerializedName("ctccOrderNo")
    private String ctccOrderNo;

    @SerializedName("finishTime")
    private String finishTime;

    @SerializedName("goods")
    private List<GoodsResponse> goods;

    /**
     * The SerializedName must keep the logisiticsPrice spelling to match the key; the field name
     * can change independently.
     */
    @SerializedName("logisiticsPrice")
    private String logisiticsPrice;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("orderStatusDesc")
    private String orderStatusDesc;

    @SerializedName("paySuccessTime")
    private String paySuccessTime;

    @SerializedName("paymentChannelDesc")
    private String paymentChannelDesc;

    @SerializedName("receipt")
    private Receipt receipt;

    @SerializedName("submitOrderTime")
    private String submitOrderTime;
}
