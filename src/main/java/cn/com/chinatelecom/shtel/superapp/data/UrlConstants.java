/*
 * Holds the two base API URLs and their app and console keys; the private constructor blocks
 * instantiation.
 */
package cn.com.chinatelecom.shtel.superapp.data;

public class UrlConstants {
    public static final String APP = "app";
    public static final String CONSOLE = "console";
    public static final boolean URL_ENVIORNMENT = true;
    public static final String CONSOLE_URL = "https://api.example/kong/console";
    public static final String APP_URL = "https://api.example/kong/app";

    private UrlConstants() {
    }
}
