/*
 * Payment methods, each pairing a display label with the product code string used for it. The
 * inline comments group the constants into mall checkout, top-up and bill payment.
 */
package cn.com.chinatelecom.shtel.superapp.enums;

public enum PayEnum {
    //mall: 支付宝收银台支付 话费充值:支付宝无线充值产品码(ALI_WAP_RECHARGE)  宽带充值:支付宝无线充值产品码(ALI_WAP_RECHARGE);
    CASHIER_PAY_MALL("收银台", "CASHIER_WAP"),
    ALI_PAY_RECHARGE("支付宝", "ALI_WAP_RECHARGE"),
    WX_PAY_RECHARGE("微信支付", "WX_WAP_RECHARGE"),
    ESURFING_PAY_RECHARGE("天翼支付", "E_WAP_RECHARGE"),
    //billing 支付宝支付产品码(ALI_WAP_BILL)  微信支付产品码(WX_WAP_BILL) 天翼支付产品码(E_WAP_BILL)
    ALI_PAY_BILL("支付宝", "ALI_WAP_BILL"),
    WX_WAP_BILL("微信支付", "WX_WAP_BILL"),
    ESURFING_PAY_BILL("翼支付", "E_WAP_BILL"),
    CARD_PAY_BILL("卡支付", "CARD_PAY_BILL");
    
    
    private String name;
    private String type;
    
    /**
     * getType returns the product code, so WX_PAY_RECHARGE gives WX_WAP_RECHARGE, while getName
     * returns the label.
     */
    PayEnum(String name, String type){
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }    
}
