package cn.com.chinatelecom.shtel.superapp;

import android.net.Uri;

/**
 * Reads the query parameters of the cashier's return link.
 */
public class PayResultParser {
    private final Uri uri;

    public PayResultParser(String url) {
        uri = Uri.parse(url);
    }

    /**
     * Returns null when the link has no such parameter.
     */
    public String getQueryParameter(String key) {
        return uri.getQueryParameter(key);
    }
}
