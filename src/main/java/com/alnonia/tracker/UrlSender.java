/*
 * Performs one blocking GET per call and reports success only for an HTTP 200 response. In debug
 * mode it logs the built URL and returns false without any network call.
 */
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
  
  public final boolean send(String query, long timeStart) {
    boolean sent = false;
    
    String actualUrl = url + "?gsdelay=" + (System.currentTimeMillis() - timeStart) + query;
    int max = 2000;
    if (actualUrl.length() > max) {
      // Characters past 2000 are dropped, even in the middle of a parameter.
      actualUrl = actualUrl.substring(0, max);
    }
    
    if (debug) {
      Log.i("TRACKER", actualUrl);
      return false;
    }
    
    URL requestUrl = null;
    try {
      requestUrl = new URL(actualUrl);
    } catch (MalformedURLException e) {
      Log.e("TRACKER", "URL ERROR", e);
      return false;
    }
    
    HttpURLConnection connection = null;
    try {
      if (requestUrl.getProtocol().toLowerCase().equals("https")) {  
          // Passing null key and trust managers to init makes the context use the platform
          // defaults.
          SSLContext sslContext = SSLContext.getInstance("TLS");  
          // 使用系统默认的证书校验
          sslContext.init(null, null, new SecureRandom());
          connection = (HttpsURLConnection) requestUrl.openConnection();  
          ((HttpsURLConnection)connection).setSSLSocketFactory(sslContext.getSocketFactory());
      } else {
          connection = (HttpURLConnection) requestUrl.openConnection();
      }
      
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      
      // getResponseCode sends the request; for codes of 400 or above, getInputStream throws, the
      // error is logged and sent stays false.
      int responseCode = connection.getResponseCode();
      connection.getInputStream().close();
      
      if (responseCode == HttpURLConnection.HTTP_OK) {
        sent = true;
      }
    } catch (Exception e) {
      Log.e("TRACKER", "SEND ERROR", e);
    } finally {
        // Disconnect runs on success and on failure, so no connection is left open.
        if (connection != null) {
        	connection.disconnect();
        }
    }
    
    return sent;
    
  }
}
