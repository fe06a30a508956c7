package cn.com.chinatelecom.shtel.superapp.enums;

public enum RechargeTypeEnum {
    MOBILE_PHONE_RECHARGE(1), WIRE_PHONE_RECHARGE(2), BROADBAND_RECHARGE(3);

    private int type;

    RechargeTypeEnum(int type) {
        this.type = type;
    }

    /**
     * The value sent as the rechargeType extra of the recharge page.
     */
    public int getType() {
        return type;
    }
}
