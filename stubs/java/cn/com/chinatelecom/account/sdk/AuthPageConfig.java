/*
 * Stand-in for the operator one-tap sign-in SDK (not served by any registry here): the app's
 * layouts for the auth page and the ids of the views in them. The stand-in uses the auth page
 * layout and its view ids.
 */
package cn.com.chinatelecom.account.sdk;

public class AuthPageConfig {
    final int authActivityLayoutId;
    /** goback, number, brand, login button, loading, login text, other login, checkbox, privacy text */
    final int[] authActivityViewIds;

    private AuthPageConfig(Builder builder) {
        authActivityLayoutId = builder.authActivityLayoutId;
        authActivityViewIds = builder.authActivityViewIds;
    }

    public static class Builder {
        private int authActivityLayoutId;
        private int[] authActivityViewIds;

        public Builder setAuthActivityLayoutId(int layoutId) {
            authActivityLayoutId = layoutId;
            return this;
        }

        public Builder setAuthActivityViewIds(int... ids) {
            authActivityViewIds = ids;
            return this;
        }

        public Builder setPrivacyDialogLayoutId(int layoutId) {
            return this;
        }

        public Builder setPrivacyDialogViewIds(int... ids) {
            return this;
        }

        public Builder setWebviewActivityLayoutId(int layoutId) {
            return this;
        }

        public Builder setWebviewActivityViewIds(int... ids) {
            return this;
        }

        public AuthPageConfig build() {
            return new AuthPageConfig(this);
        }
    }
}
