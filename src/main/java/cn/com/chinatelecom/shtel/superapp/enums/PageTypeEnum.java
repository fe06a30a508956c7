package cn.com.chinatelecom.shtel.superapp.enums;

public enum PageTypeEnum {
    /**
     * Page type, specify type of next page to open
     *     0: Default to 页面名称
     *     1: 原生页面
     *     2: H5页面 内置
     *     3: H5页面 外置
     */
    DEFAULT(0),NATIVE(1),BUILD_IN_WEB(2),WEB(3);
    
    /**
     * type equals the ordinal for every constant, but callers should use getType, not ordinal().
     */
    private Integer type;

    PageTypeEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }    
}
