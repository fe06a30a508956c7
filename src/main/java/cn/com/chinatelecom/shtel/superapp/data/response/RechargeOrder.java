/*
 * Order details from AppService.telecomsOrderDetail, with the payment state kept as a nullable
 * Boolean.
 */
package cn.com.chinatelecom.shtel.superapp.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class RechargeOrder {

    @SerializedName("payAmount")
    private Integer payAmount;

    /**
     * The JSON key is actualAmountCNY, mapped onto accountText as a string rather than a number.
     */
    @SerializedName("actualAmountCNY")
    private String accountText;

    @SerializedName("orderPaySuccess")
    private Boolean paySuccess;

    public Integer getPayAmount() {
        return payAmount;
    }

    public String getAccountText() {
        return accountText;
    }

    public Boolean getPaySuccess() {
        return paySuccess;
    }

    /**
     * Objects.equals folds null into false: with orderPaySuccess missing, getPaySuccess returns
     * null but this method returns false.
     */
    public boolean isPaySuccess() {
        return Objects.equals(paySuccess, true);
    }
}
