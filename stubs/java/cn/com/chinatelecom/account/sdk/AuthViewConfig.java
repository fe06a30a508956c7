/*
 * Stand-in for the operator one-tap sign-in SDK (not served by any registry here): colours, texts
 * and offsets for the auth page's views. The stand-in's auth page takes its look from the layout
 * alone, so these settings are accepted and not applied.
 */
package cn.com.chinatelecom.account.sdk;

public class AuthViewConfig {

    public static class Builder {
        public Builder setNavParentView(int id, int color) {
            return this;
        }

        public Builder setNavGoBackView(int id, int drawable) {
            return this;
        }

        public Builder setNavTitleView(int id, String text, int color, int size) {
            return this;
        }

        public Builder setLogoView(int id, int drawable, int width, int height, boolean hidden, int top) {
            return this;
        }

        public Builder setDesinNumberView(int id, int color, int size, int top) {
            return this;
        }

        public Builder setBrandView(int id, int top) {
            return this;
        }

        public Builder setLoginParentView(int id, int width, int drawable, int height, int left, int top) {
            return this;
        }

        public Builder setLoginBtnView(int id, String text, int color, int size) {
            return this;
        }

        public Builder setLoginLoadingView(int id, int drawable) {
            return this;
        }

        public Builder setOtherLoginView(int id, int top, String text, int color, int size, boolean underline) {
            return this;
        }

        public Builder setPrivacyParentView(int id, int offset) {
            return this;
        }

        public Builder setPrivacyCheckBox(int id, int drawable, int size) {
            return this;
        }

        public Builder setDialogView(int id, int background, int color, int size) {
            return this;
        }

        public Builder setPrivacyTextViewConfig(int authTextId, int dialogTextId, PrivacyAgreementConfig config) {
            return this;
        }

        public Builder setPrivacyWebviewActivity(int navLayoutId, int navTitleId) {
            return this;
        }

        public AuthViewConfig build() {
            return new AuthViewConfig();
        }
    }
}
