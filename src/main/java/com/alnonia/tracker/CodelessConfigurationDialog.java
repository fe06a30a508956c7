/*
 * Full-screen dialog that loads the remote codeless-configuration page in a WebView for the
 * element picked in circle mode. The constructor builds the page URL from the config's protocol
 * and host and appends the query built by showWebView. It clears the WebView cookie store and sets
 * one session cookie for that host. The page talks back through the alnoniaNative bridge: it reads
 * the app version, the page class and the two snapshot images. It then either saves, which applies
 * the config, or cancels, and both close the dialog.
 */
package com.alnonia.tracker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class CodelessConfigurationDialog extends AlertDialog {

    /**
     * Bridge object exposed to the page's JavaScript; its methods run on a WebView background
     * thread, not the UI thread.
     */
    class JsToNative {
        private CodelessConfigurationDialog dialog;

        JsToNative() {
            dialog = CodelessConfigurationDialog.this;
        }

        @JavascriptInterface
        public void save() {
            // The config is applied before the dismiss, so the new rules are in place when the
            // dialog closes.
            TrackerConfig.ConfigHolder.INSTANCE.applyConfig();
            dialog.dismiss();
        }

        @JavascriptInterface
        public void cancel() {
            dialog.dismiss();
        }

        @JavascriptInterface
        public String getAppVersion() {
            return AlnoniaWebDissector.getInstance().appVersion;
        }

        @JavascriptInterface
        public String getPageClassName() {
            return AlnoniaWebDissector.getInstance().activity.getClass().getSimpleName();
        }

        @JavascriptInterface
        public String getCurrentViewImage() {
            return SnapshotData.SingletonHolder.INSTANCE.viewImage;
        }

        @JavascriptInterface
        public String getCurrentElementImage() {
            return SnapshotData.SingletonHolder.INSTANCE.elementImage;
        }
    }

    CodelessConfigurationDialog(Context context, String query) {
        super(context, android.R.style.Theme_DeviceDefault_DialogWhenLarge);

        String pickerUrl = TrackerConfig.ConfigHolder.INSTANCE.protocol + TrackerConfig.ConfigHolder.INSTANCE.host + "/WebPicker/appCodelessConfig.html";
        String afterScheme = pickerUrl.split("://")[1];

        CookieSyncManager.createInstance(context);
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        cm.removeSessionCookie();
        // removeAllCookie clears every WebView cookie in the app, so the ticket cookie set below
        // is the only one the page gets.
        cm.removeAllCookie();

        String domain = afterScheme.split("/")[0];
        String cookie = "X-Alnonia-FullTicketId=" + TrackerConfig.ConfigHolder.INSTANCE.sessionData;

        CookieSyncManager.createInstance(context);
        cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        cm.removeSessionCookie();

        // The session data goes to the page as the ticket cookie on that domain, and sync() runs
        // before loadUrl is called.
        cm.setCookie(domain, cookie);
        CookieSyncManager.getInstance().sync();

        String pageUrl = pickerUrl + "?" + query;

        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams lpRelative = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(lpRelative);
        relativeLayout.setBackgroundColor(Color.WHITE);

        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            // Only the configuration site's own pages load here, since they get the native bridge
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return !url.startsWith(pickerUrl.split("://")[0] + "://" + domain + "/");
            }
        });

        webView.loadUrl(pageUrl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The page reaches the bridge as window.alnoniaNative.
        webView.addJavascriptInterface(new JsToNative(), "alnoniaNative");

        webView.requestFocus();
        webView.requestFocusFromTouch();

        LinearLayout.LayoutParams lpWeb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lpWeb);

        relativeLayout.addView(webView);
        setView(relativeLayout);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing these flags lets the WebView's input fields take focus and show the soft
        // keyboard; the resize mode shrinks the page above the keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public final void show() {
        // The window is sized to the full screen with zero padding only after super.show() has
        // run.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }
}
