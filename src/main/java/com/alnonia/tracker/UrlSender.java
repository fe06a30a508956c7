package com.alnonia.tracker;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class UrlSender {
  boolean debug;
  String url;
  
  public UrlSender(String url) {
    this.url = url;
    this.debug = false;
  }
  
  public final boolean send(String str, long timeStart) {
    boolean res = false;
    
    String actualUrl = url + "?gsdelay=" + (System.currentTimeMillis() - timeStart) + str;
    int max = 2000;
    if (actualUrl.length() > max) {
      actualUrl = actualUrl.substring(0, max);
    }
    
    if (debug) {
      Log.i("TRACKER", actualUrl);
      return false;
    }
    
    URL obj = null;
    try {
      obj = new URL(actualUrl);
    } catch (MalformedURLException e1) {
      Log.e("TRACKER", "URL ERROR", e1);
      return false;
    }
    
    HttpURLConnection httpsConn = null;
    try {
      if (obj.getProtocol().toLowerCase().equals("https")) {  
          SSLContext sc = SSLContext.getInstance("TLS");  
          // 使用系统默认的证书校验
          sc.init(null, null, new SecureRandom());
          httpsConn = (HttpsURLConnection) obj.openConnection();  
          ((HttpsURLConnection)httpsConn).setSSLSocketFactory(sc.getSocketFactory());
      } else {
          httpsConn = (HttpURLConnection) obj.openConnection();
      }
      
      httpsConn.setConnectTimeout(10000);
      httpsConn.setReadTimeout(10000);
      
      int responseCode = httpsConn.getResponseCode();
      httpsConn.getInputStream().close();
      
      if (responseCode == HttpURLConnection.HTTP_OK) {
        res = true;
      }
    } catch (Exception e) {
      Log.e("TRACKER", "SEND ERROR", e);
    } finally {
        if (httpsConn != null) {
        	httpsConn.disconnect();
        }
    }
    
    return res;
    
  }
}
