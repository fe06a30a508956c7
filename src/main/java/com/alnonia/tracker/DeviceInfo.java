/*
 * Static helpers that gather the device, network and install facts the tracker sends with each
 * beacon, almost all as strings. Facts that stay fixed while the process runs are read once and
 * kept in static fields: model, manufacturer, OS version, device id, Android ID, carrier, IMSI and
 * advertising id. Locale, time zone, network type, screen size and addresses are read again on
 * every call. Methods taking a Context return "" for a null one. Most methods that catch an
 * exception report it through the tracker's reportError and then return null, so callers must cope
 * with "", null or a real value.
 */
package com.alnonia.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;

final class DeviceInfo {
  /**
   * Caches filled by the getters below on first use and kept for the life of the process; while a
   * field is still null, its getter reads the value again.
   */
  private static String model = null;
  private static String manufacturer = null;
  private static String imsi = null;
  private static String androidId = null;
  private static String deviceId = null;
  private static String advertisingId = null;
  private static String serviceProvider = null;
  /**
   * Telephony ids that getDeviceId treats as carrying no id, replacing them with the Android ID.
   */
  private static String[] unknownDeviceIds = new String[] { "Unknown" };
  private static String version = null;
  
  /**
   * Draws each character from the 36-character alphabet a–z, 0–9; Math.round(35 * random) always
   * yields an index in 0..35, so it stays inside the string.
   */
  static String randomString(int length) {
    StringBuilder sb = new StringBuilder();
    String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
    for (int i = 0; i < length; i++)
      sb.append(chars.charAt((int)Math.round(35.0D * Math.random())));
    return sb.toString();
  }
  
  static String timestampId() {
    // 去掉毫秒时间戳的后三位，再拼接随机串
    String longVal = System.currentTimeMillis()+"";
    // A 13-digit millisecond value keeps its first 10 digits, the time in whole seconds, and gains
    // 6 random characters, giving a 16-character id; AlnoniaWebDissector uses these ids as
    // page-view ids.
    return longVal.substring(0, longVal.length()-3) + randomString(6);
  }
  
  static String getPlatform() {
    return "Android";
  }
  
  static String getOsVersion() {
    if (version == null)
      version = Build.VERSION.RELEASE;
    return version;
  }
  
  static String getModel() {
    if (model == null)
      model = Build.MODEL;
    return model;
  }
  
  static String getManufacturer() {
    if (manufacturer == null)
      manufacturer = Build.MANUFACTURER;
    return manufacturer;
  }
  
  static String getLocale() {
    Locale locale = Locale.getDefault();
    // Language and country joined by an underscore, e.g. "zh_CN"; a locale with no country gives a
    // value ending in "_".
    return locale.getLanguage() + "_" + locale.getCountry();
  }
  
  static String getTimeZone() {
    // Raw offset in whole hours, rounded: +8 h is 28800000 ms and gives "8", while a +5:30 zone
    // gives 5.5, which Math.round turns into "6". getRawOffset leaves daylight saving out.
    return "" + Math.round(TimeZone.getDefault().getRawOffset() / 3600000.0D);
  }
  
  /**
   * 屏幕分辨率
   */
  static String getScreenSize(Context context) {
    if (null == context) {
      return "";
    }
    try {
      // Width and height of the default display in pixels, joined by "*", e.g. "1080*1920"; an
      // exception is reported and gives null.
      return getScreenWidth(context) + "*" + getScreenHeight(context);
    } catch (Exception e) {
      AlnoniaWebDissector.getInstance().reportError("getScreenResolution", e);
    }
    return null;
  }
  
  static String getScreenWidth(Context context) {
	  if (null == context) {
	      return "";
	  }
	  Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	  Point size = new Point();
	  display.getSize(size);
	  return "" + size.x;
  }
  
  static String getScreenHeight(Context context) {
	  if (null == context) {
	      return "";
	  }
	  Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	  Point size = new Point();
	  display.getSize(size);
	  return "" + size.y;
  }

  static String getDeviceId(Context context) {
    if (null == context) {
      return "";
    }
    try {
      // The id is worked out once; later calls return the cached value, whichever source it came
      // from.
      if (deviceId == null) {
        try {
          TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
          // An exception here is swallowed and leaves deviceId null, which sends it to the Android
          // ID fallback below.
          deviceId = telephonyManager.getDeviceId();
        } catch (Exception ignored) {
        }
        if (deviceId != null) {
          // Ids that say nothing are replaced by the Android ID: null, a single character, one
          // character repeated such as "000000000000000", or an entry of unknownDeviceIds such as
          // "Unknown".
          if (deviceId.length() != 1) {
            // allSame starts true and the loop runs only for lengths above 1, so an empty string
            // also counts as repeated and is replaced.
            boolean allSame = true;
            if (deviceId.length() > 1) {
            	allSame = true;
                char[] chars = deviceId.toCharArray();
                char first = chars[0];
                for (int i = 1; i < chars.length; ++i) {
                	if (first != chars[i]) {
                		allSame = false;
                		break;
                	}
                }
            }
            if (allSame) {
              deviceId = getAndroidId(context);
            } else {
              for (String unknownId : unknownDeviceIds) {
                if (unknownId.equals(deviceId)) {
                  deviceId = getAndroidId(context);
                  break;
                }
              }
            }
          } else
            deviceId = getAndroidId(context);
        } else
          deviceId = getAndroidId(context);
      }
      return deviceId;
    } catch (Exception e) {
      AlnoniaWebDissector.getInstance().reportError("getDeviceId", e);
    }
    return null;
  }
  
  static String getCarrierName(Context context) {
    if (null == context) {
      return "";
    }
    try {
      // The operator name is read once and cached; if the read throws, the error is reported,
      // nothing is cached and null is returned.
      if (serviceProvider == null) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        serviceProvider = telephonyManager.getNetworkOperatorName();
      }
      return serviceProvider;
    } catch (Exception e) {
      AlnoniaWebDissector.getInstance().reportError("getServiceProvider", e);
    }
    return null;
  }
  
  static String getNetworkType(Context context) {
    if (null == context) {
      return "";
    }
    try {
      String unknown = "unknown";
      String none = "none";
      String ethernet = "ethernet";
      String wifi = "wifi";
      String mobile2g = "2g";
      String mobile3g = "3g";
      String mobile4g = "4g";
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      // With no active network the result is "none"; Wi-Fi and Ethernet are named before any
      // mobile subtype is looked at.
      if (null == networkInfo) {
        return none;
      }
      if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
        return wifi;
      }
      if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
        return ethernet;
      }
      if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
        String subtypeName = networkInfo.getSubtypeName().toLowerCase(Locale.US);
        // Known 2G and 3G radio subtypes are matched first; for example, HSPA+
        // (NETWORK_TYPE_HSPAP) gives "3g".
        switch (networkInfo.getSubtype()) {
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        case TelephonyManager.NETWORK_TYPE_IDEN:
          return mobile2g;
        case TelephonyManager.NETWORK_TYPE_UMTS:
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        case TelephonyManager.NETWORK_TYPE_EHRPD:
        case TelephonyManager.NETWORK_TYPE_HSPAP:
          return mobile3g;
        }
        // Subtypes outside the switch still count as 3G when their name is one of these three, and
        // LTE gives "4g". Every other case, including network types not handled above, falls
        // through to "unknown".
        if ((subtypeName.equalsIgnoreCase("TD-SCDMA")) || (subtypeName.equalsIgnoreCase("WCDMA")) || (subtypeName.equalsIgnoreCase("CDMA2000")))
          return mobile3g;
        if (networkInfo.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE)
          return mobile4g;
      }
      return unknown;
    } catch (Exception e) {
      AlnoniaWebDissector.getInstance().reportError("getNetworkType", e);
    }
    return null;
  }
  
  static Pair<String, String> getMacAddress() {
    try {
      // Each interface with a hardware address gets it formatted twice, as bare hex and as
      // colon-separated hex, but only one whose name contains "wlan" is returned: bytes 02 1A 3F
      // give ("021A3F", "02:1A:3F"). If no interface matches, or an exception is thrown, the
      // result is a pair of empty strings. The tracker sends the colon form.
      Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
      while (interfaces.hasMoreElements()) {
        NetworkInterface networkInterface = interfaces.nextElement();
        byte[] address = networkInterface.getHardwareAddress();
        int wlanIndex = networkInterface.getName().indexOf("wlan");
        if ((address != null) && (address.length != 0)) {
          StringBuilder hex = new StringBuilder();
          StringBuilder hexWithColons = new StringBuilder();
          for (byte b : address) {
            hex.append(String.format("%02X", b));
            hexWithColons.append(String.format("%02X:", b));
          }
          // Removes the colon after the last byte.
          if (hexWithColons.length() > 0)
            hexWithColons.deleteCharAt(hexWithColons.length() - 1);
          if (wlanIndex != -1)
            return new Pair<>(hex.toString(), hexWithColons.toString());
        }
      }
    } catch (Exception e) {
      AlnoniaWebDissector.getInstance().reportError("getMAC", e);
    }
    return new Pair<>("", "");
  }
  
  static String getAndroidId(Context context) {
    if (null == context) {
      return "";
    }
    try {
      // Read once from the android_id system setting and then cached.
      if (androidId == null)
        androidId = Settings.System.getString(context.getContentResolver(),"android_id");
      return androidId;
    } catch (Exception e) {
      AlnoniaWebDissector.getInstance().reportError("getAndroidID", e);
    }
    return null;
  }
  
  static String getAdvertisingId(final Context context) {
    if (null == context) {
      return "";
    }
    
    try {
      // The lookup runs on a new thread, and this call returns whatever is cached now. The first
      // call therefore returns null, and later calls get the id once the thread has stored it, or
      // "" if the lookup failed. Each call made while the field is still null starts another
      // lookup.
      if (advertisingId == null) {
    	new Thread() {
    		public void run() {
    		    try {
    		      // Class.forName throws when the Play services class is absent, which lands in
    		      // the catch and stores "".
    		      Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
    		      DeviceInfo.advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    		      return;
    		    } catch (Exception ignored) {
    		      DeviceInfo.advertisingId = "";
    		    }
    		}
    	}.start();
      }
    } catch (Exception e) {
      AlnoniaWebDissector.getInstance().reportError("getAAID", e);
      return null;
    }
    
    return advertisingId;
  }
  
  static String getImsi(Context context) {
    if (null == context) {
      return "";
    }
    try {
      // A failed subscriber-id read caches "", so that read is not tried again.
      if (imsi == null)
        try {
          TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
          imsi = telephonyManager.getSubscriberId();
        } catch (Exception ignored) {
          imsi = "";
        }
      return imsi;
    } catch (Exception e) {
      AlnoniaWebDissector.getInstance().reportError("getIMSI", e);
    }
    return null;
  }
  
  static String getDownloadOrigin(Context context) {
    if (null == context)  {
      return "";
    }
    try {
      String origin = null;
      // An origin saved in preferences wins. Otherwise the asset download_origin.txt is read and,
      // when not empty, saved for next time; with neither source the result is null.
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      origin = preferences.getString("download_origin", null);
      if (origin != null) {
        return origin;
      }
      AssetManager assets = context.getResources().getAssets();
      for (String fileName : assets.list("")) {
        if (fileName.equals("download_origin.txt")) {
          InputStream in = assets.open(fileName);
          // The whole asset is read in one call into a buffer sized by available().
          byte[] bytes = new byte[in.available()];
          in.read(bytes);
          origin = new String(bytes);
          in.close();
          if (origin.length() > 0)
            preferences.edit().putString("download_origin", origin).apply();
          return origin;
        }
      }
      return origin;
    } catch (Exception e) {
      AlnoniaWebDissector.getInstance().reportError("getDownloadOrigin", e);
    }
    return null;
  }
  
  static String md5(String text) {
    try {
      // Null and "" come back unchanged.
      if ((text == null) || (text.equals("")))
        return text;
      char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
      byte[] bytes = text.getBytes();
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.update(bytes);
      byte[] hash = digest.digest();
      char[] hex = new char[hash.length * 2];
      int pos = 0;

      // Each digest byte becomes two uppercase hex digits, high nibble first, so the 16-byte MD5
      // gives a 32-character string; byte 0xA7 gives "A7". Any exception makes the result null.
      for(int m = 0; m < hash.length; m++) {
    	  byte b = hash[m];
    	  hex[(pos++)] = hexDigits[(0xF & b >>> 4)];
          hex[(pos++)] = hexDigits[(0xF & b)];
      }
      
      text = new String(hex);
    } catch (Exception ignored) {
      text = null;
    }
    return text;
  }
  
  private static double getScreenInches(Context context) {
    if (context == null) {
      return 0D;
    }
    try {
      DisplayMetrics metrics = new DisplayMetrics();
      ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
      // Diagonal in inches from pixels over dots per inch on each axis: 1080 px and 1920 px at 400
      // dpi give 2.7 and 4.8 inches, and sqrt(7.29 + 23.04) is about 5.5.
      return Math.sqrt(Math.pow(metrics.widthPixels / metrics.xdpi, 2D) + Math.pow(metrics.heightPixels / metrics.ydpi, 2D));
    } catch (Exception e) {
      AlnoniaWebDissector.getInstance().reportError("getScreenInch", e);
    }
    return 0D;
  }
  
  static boolean isTablet(Context context) {
    if (context == null) {
      return false;
    }
    // Counts as a tablet only when the diagonal is at least 6 inches and the screen layout size is
    // large or bigger; the 5.5-inch example above already fails the first test.
    if (!(context != null && getScreenInches(context) >= 6.0D)) {
      return false;
    }
    return (context != null && (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
  }
  
  static String getIpAddresses() {
    ArrayList<String> allIps = new ArrayList<String>();
    try {  
      Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();   
      while (en.hasMoreElements()) {   
        NetworkInterface nif = en.nextElement();
        Enumeration<InetAddress> inet = nif.getInetAddresses();   
        while (inet.hasMoreElements()) {   
          InetAddress ip = inet.nextElement(); 
          // Only non-loopback IPv4 addresses are kept, across all interfaces.
          if (!ip.isLoopbackAddress() && (ip instanceof Inet4Address)) {  
            allIps.add(ip.getHostAddress());
          }
        }   
      }
      
      StringBuilder ipsBuilder = new StringBuilder();
      for (String ip : allIps) {
        ipsBuilder.append("|");
        ipsBuilder.append(ip);
      }
      if (ipsBuilder.toString().isEmpty()) {
        return "";
      }
      return ipsBuilder.toString().substring(1);
    } catch (Exception e) {   
      return "";   
    }  
  }
  
  static String getBuildId() {
    return Build.ID;
  }
  
  static String getBuildDisplay() {
    return Build.DISPLAY;
  }
  
  static String getBrand() {
    return Build.BRAND;
  }
  
  static String getSerialNumber() {
    return Build.SERIAL;
  }
}
