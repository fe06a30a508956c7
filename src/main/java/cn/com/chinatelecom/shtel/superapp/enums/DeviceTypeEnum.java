package cn.com.chinatelecom.shtel.superapp.enums;

public enum DeviceTypeEnum {
    MOBILE_PHONE("MOBILE_PHONE"), WIRE_PHONE("WIRE_PHONE"), BROADBAND("BROADBAND");

    private String type;

    DeviceTypeEnum(String type) {
        this.type = type;
    }

    /**
     * The deviceNoType code sent to and returned by the server.
     */
    public String getType() {
        return type;
    }
}
