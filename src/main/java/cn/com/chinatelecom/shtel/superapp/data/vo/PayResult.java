/*
 * Gson-mapped outcome of a payment: the page it came from, the target page, a success flag, a
 * failure reason and the paid amount. The two factories keep these consistent. A success has a
 * null failedReason, and a failure has a null payAmount. Fields are set once and only read after
 * that.
 */
package cn.com.chinatelecom.shtel.superapp.data.vo;

import com.google.gson.annotations.SerializedName;

public class PayResult {
    /*
     *支付完成后的页面
     */
    @SerializedName("source")
    private String source;

    /*
     * 目标页面
     */
    @SerializedName("target")
    private String target;

    /*
     *  支付是否成功
     */
    @SerializedName("successful")
    private boolean successful;

    /*
     *  失败原因
     */
    @SerializedName("failedReason")
    private String failedReason;

    /*
     * 支付的金额
     */
    @SerializedName("payAmount")
    private Long payAmount;

    /**
     * Builds a success result with successful true and failedReason null.
     */
    public static PayResult ofSuccess(String source, String target, Long payAmount) {
        return new PayResult(source, target, true, null, payAmount);
    }

    /**
     * Builds a failure result with payAmount null, so unboxing getPayAmount on it into a long
     * throws NullPointerException.
     */
    public static PayResult ofFail(String source, String target, String failedReason) {
        return new PayResult(source, target, false, failedReason, null);
    }

    /**
     * Accepts any combination of values, so only the factories guarantee the success and failure
     * pairing.
     */
    public PayResult(String source, String target, boolean successful, String failedReason, Long payAmount) {
        this.source = source;
        this.target = target;
        this.successful = successful;
        this.failedReason = failedReason;
        this.payAmount = payAmount;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public Long getPayAmount() {
        return payAmount;
    }
}
