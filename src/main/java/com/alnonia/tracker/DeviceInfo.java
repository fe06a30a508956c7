package com.alnonia.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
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
  private static String model = null;
  private static String manufacturer = null;
  private static String imsi = null;
  private static String androidId = null;
  private static String deviceId = null;
  private static String advertisingId = null;
  private static String serviceProvider = null;
  private static String[] unknownDeviceIds = new String[] { "Unknown" };
  private static String version = null;
  
  static String randomString(int paramInt) {
    StringBuilder localStringBuilder = new StringBuilder();
    String str = "abcdefghijklmnopqrstuvwxyz0123456789";
    for (int i = 0; i < paramInt; i++)
      localStringBuilder.append(str.charAt((int)Math.round(35.0D * Math.random())));
    return localStringBuilder.toString();
  }
  
  static String timestampId() {
    // 去掉毫秒时间戳的后三位，再拼接随机串
    String longVal = System.currentTimeMillis()+"";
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
    Locale localLocale = Locale.getDefault();
    return localLocale.getLanguage() + "_" + localLocale.getCountry();
  }
  
  static String getTimeZone() {
    return "" + Math.round(TimeZone.getDefault().getRawOffset() / 3600000.0D);
  }
  
  /**
   * 屏幕分辨率
   */
  static String getScreenSize(Context paramContext) {
    if (null == paramContext) {
      return "";
    }
    try {
      return getScreenWidth(paramContext) + "*" + getScreenHeight(paramContext);
    } catch (Exception localException) {
      AlnoniaWebDissector.getInstance().reportError("getScreenResolution", localException);
    }
    return null;
  }
  
  static String getScreenWidth(Context paramContext) {
	  if (null == paramContext) {
	      return "";
	  }
	  Display localDisplay = ((WindowManager)paramContext.getSystemService("window")).getDefaultDisplay();
	  Point size = new Point();
	  localDisplay.getSize(size);
	  return "" + size.x;
  }
  
  static String getScreenHeight(Context paramContext) {
	  if (null == paramContext) {
	      return "";
	  }
	  Display localDisplay = ((WindowManager)paramContext.getSystemService("window")).getDefaultDisplay();
	  Point size = new Point();
	  localDisplay.getSize(size);
	  return "" + size.y;
  }

  static String getDeviceId(Context paramContext) {
    if (null == paramContext) {
      return "";
    }
    try {
      if (deviceId == null) {
        try {
          TelephonyManager localTelephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
          deviceId = localTelephonyManager.getDeviceId();
        } catch (Exception localException2) {
        }
        if (deviceId != null) {
          if (deviceId.length() != 1) {
            boolean allSame = true;
            if (deviceId.length() > 1) {
            	allSame = true;
                char[] tmp = deviceId.toCharArray();
                char first = tmp[0];
                for (int i = 1; i < tmp.length; ++i) {
                	if (first != tmp[i]) {
                		allSame = false;
                		break;
                	}
                }
            }
            if (allSame) {
              deviceId = getAndroidId(paramContext);
            } else {
              for (String str : unknownDeviceIds) {
                if (str.equals(deviceId)) {
                  deviceId = getAndroidId(paramContext);
                  break;
                }
              }
            }
          } else
            deviceId = getAndroidId(paramContext);
        } else
          deviceId = getAndroidId(paramContext);
      }
      return deviceId;
    } catch (Exception localException1) {
      AlnoniaWebDissector.getInstance().reportError("getDeviceId", localException1);
    }
    return null;
  }
  
  static String getCarrierName(Context paramContext) {
    if (null == paramContext) {
      return "";
    }
    try {
      if (serviceProvider == null) {
        TelephonyManager localTelephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
        serviceProvider = localTelephonyManager.getNetworkOperatorName();
      }
      return serviceProvider;
    } catch (Exception localException) {
      AlnoniaWebDissector.getInstance().reportError("getServiceProvider", localException);
    }
    return null;
  }
  
  static String getNetworkType(Context paramContext) {
    if (null == paramContext) {
      return "";
    }
    try {
      String str1 = "unknown";
      String str2 = "none";
      String str3 = "ethernet";
      String str4 = "wifi";
      String str5 = "2g";
      String str6 = "3g";
      String str7 = "4g";
      ConnectivityManager localConnectivityManager = (ConnectivityManager)paramContext.getSystemService("connectivity");
      NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
      if (null == localNetworkInfo) {
        return str2;
      }
      if (localNetworkInfo.getType() == 1) {
        return str4;
      }
      if (localNetworkInfo.getType() == 9) {
        return str3;
      }
      if (localNetworkInfo.getType() == 0) {
        String str8 = localNetworkInfo.getSubtypeName().toLowerCase(Locale.US);
        switch (localNetworkInfo.getSubtype()) {
        case 1:
        case 2:
        case 4:
        case 7:
        case 11:
          return str5;
        case 3:
        case 5:
        case 6:
        case 8:
        case 9:
        case 10:
        case 12:
        case 14:
        case 15:
          return str6;
        }
        if ((str8.equalsIgnoreCase("TD-SCDMA")) || (str8.equalsIgnoreCase("WCDMA")) || (str8.equalsIgnoreCase("CDMA2000")))
          return str6;
        if (localNetworkInfo.getSubtype() == 13)
          return str7;
      }
      return str1;
    } catch (Exception localException) {
      AlnoniaWebDissector.getInstance().reportError("getNetworkType", localException);
    }
    return null;
  }
  
  static Pair<String, String> getMacAddress() {
    try {
      Enumeration<NetworkInterface> localEnumeration = NetworkInterface.getNetworkInterfaces();
      while (localEnumeration.hasMoreElements()) {
        NetworkInterface localNetworkInterface = (NetworkInterface)localEnumeration.nextElement();
        byte[] arrayOfByte = localNetworkInterface.getHardwareAddress();
        int i = localNetworkInterface.getName().indexOf("wlan");
        if ((arrayOfByte != null) && (arrayOfByte.length != 0)) {
          StringBuilder localStringBuilder1 = new StringBuilder();
          StringBuilder localStringBuilder2 = new StringBuilder();
          for (byte b : arrayOfByte) {
            localStringBuilder1.append(String.format("%02X", new Object[] { Byte.valueOf(b) }));
            localStringBuilder2.append(String.format("%02X:", new Object[] { Byte.valueOf(b) }));
          }
          if (localStringBuilder2.length() > 0)
            localStringBuilder2.deleteCharAt(localStringBuilder2.length() - 1);
          if (i != -1)
            return new Pair(localStringBuilder1.toString(), localStringBuilder2.toString());
        }
      }
    } catch (Exception localException) {
      AlnoniaWebDissector.getInstance().reportError("getMAC", localException);
    }
    return new Pair("", "");
  }
  
  static String getAndroidId(Context paramContext) {
    if (null == paramContext) {
      return "";
    }
    try {
      if (androidId == null)
        androidId = Settings.System.getString(paramContext.getContentResolver(),"android_id");
      return androidId;
    } catch (Exception localException) {
      AlnoniaWebDissector.getInstance().reportError("getAndroidID", localException);
    }
    return null;
  }
  
  static String getAdvertisingId(final Context context) {
    if (null == context) {
      return "";
    }
    
    try {
      if (advertisingId == null) {
    	new Thread() {
    		public void run() {
    		    try {
    		      Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
    		      DeviceInfo.advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    		      return;
    		    } catch (Exception localException) {
    		      DeviceInfo.advertisingId = "";
    		    }
    		}
    	}.start();
      }
    } catch (Exception localException2) {
      AlnoniaWebDissector.getInstance().reportError("getAAID", localException2);
      return null;
    }
    
    return advertisingId;
  }
  
  static String getImsi(Context paramContext) {
    if (null == paramContext) {
      return "";
    }
    try {
      if (imsi == null)
        try {
          TelephonyManager localTelephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
          imsi = localTelephonyManager.getSubscriberId();
        } catch (Exception localException2) {
          imsi = "";
        }
      return imsi;
    } catch (Exception localException1) {
      AlnoniaWebDissector.getInstance().reportError("getIMSI", localException1);
    }
    return null;
  }
  
  static String getDownloadOrigin(Context paramContext) {
    if (null == paramContext)  {
      return "";
    }
    try {
      String str1 = null;
      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(paramContext);
      str1 = localSharedPreferences.getString("download_origin", null);
      if (str1 != null) {
        return str1;
      }
      AssetManager localAssetManager = paramContext.getResources().getAssets();
      for (String str2 : localAssetManager.list("")) {
        if (str2.equals("download_origin.txt")) {
          InputStream localInputStream = localAssetManager.open(str2);
          byte[] arrayOfByte = new byte[localInputStream.available()];
          localInputStream.read(arrayOfByte);
          str1 = new String(arrayOfByte);
          localInputStream.close();
          if (str1.length() > 0)
            localSharedPreferences.edit().putString("download_origin", str1).apply();
          return str1;
        }
      }
      return str1;
    } catch (Exception localException1) {
      AlnoniaWebDissector.getInstance().reportError("getDownloadOrigin", localException1);
    }
    return null;
  }
  
  static String md5(String paramString) {
    try {
      if ((paramString == null) || (paramString.equals("")))
        return paramString;
      char[] arrayOfChar1 = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
      byte[] arrayOfByte = paramString.getBytes();
      MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
      localMessageDigest.update(arrayOfByte);
      byte[] arrayOfByte1 = localMessageDigest.digest();
      int i = arrayOfByte1.length;
      char[] arrayOfChar2 = new char[i * 2];
      int j = 0;
      byte[] arrayOfByte2 = arrayOfByte1;

      for(int m = 0; m < arrayOfByte2.length; m++) {
    	  byte localByte = arrayOfByte2[m];
    	  arrayOfChar2[(j++)] = arrayOfChar1[(0xF & localByte >>> 4)];
          arrayOfChar2[(j++)] = arrayOfChar1[(0xF & localByte)];
      }
      
      paramString = new String(arrayOfChar2);
    } catch (Exception localException1) {
      paramString = null;
    }
    return paramString;
  }
  
  private static double getScreenInches(Context context) {
    if (context == null) {
      return 0D;
    }
    try {
      DisplayMetrics localDisplayMetrics = new DisplayMetrics();
      ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getMetrics(localDisplayMetrics);
      return Math.sqrt(Math.pow(localDisplayMetrics.widthPixels / localDisplayMetrics.xdpi, 2D) + Math.pow(localDisplayMetrics.heightPixels / localDisplayMetrics.ydpi, 2D));
    } catch (Exception localException) {
      AlnoniaWebDissector.getInstance().reportError("getScreenInch", localException);
    }
    return 0D;
  }
  
  static boolean isTablet(Context context) {
    if (context == null) {
      return false;
    }
    if (!(context != null && getScreenInches(context) >= 6.0D)) {
      return false;
    }
    return (context != null && (context.getResources().getConfiguration().screenLayout & 0xF) >= 3);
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
