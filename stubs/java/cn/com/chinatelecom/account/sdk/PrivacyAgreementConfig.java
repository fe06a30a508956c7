/*
 * Stand-in for the operator one-tap sign-in SDK (not served by any registry here): the privacy
 * texts of the auth page. The stand-in's auth page does not show them.
 */
package cn.com.chinatelecom.account.sdk;

public class PrivacyAgreementConfig {
    public String privacyText;
    public int privacyTextColor;
    public int privacyTextSize;
    public int operatorAgreementTitleColor;
    public String customAgreementTitle;
    public String customAgreementLink;
    public int customAgreementTitleColor;
    public String dialogPrivacyText;
    public int dialogPrivacyTextColor;
    public int dialogPrivacyTextSize;
    public int dialogOperatorAgreementTitleColor;
    public int dialogCustomAgreementTitleColor;
}
