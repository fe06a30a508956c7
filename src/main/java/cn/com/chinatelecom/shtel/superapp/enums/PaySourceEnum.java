/*
 * Source of a payment, either top-up or bill. getType returns its Chinese label.
 */
package cn.com.chinatelecom.shtel.superapp.enums;

public enum PaySourceEnum {
    RECHARGE("充值"), BILL("付账单");

    /**
     * Holds the Chinese label, for example 充值 for RECHARGE.
     */
    private String type;

    PaySourceEnum(String type){
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
