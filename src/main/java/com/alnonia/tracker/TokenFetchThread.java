/*
 * Fetches a session id on a background thread and stores the response body in
 * TrackerConfig.sessionData, which the overlay checks before acting on touches. It makes up to 12
 * GET requests, each built from the config's protocol, host, token path and gs_token parameter,
 * pausing 5 seconds after each failed one.
 */
package com.alnonia.tracker;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

//请求token拿回会话id
final class TokenFetchThread extends Thread{
    private TrackerConfig trackerConfig;
    TokenFetchThread(TrackerConfig config){
        trackerConfig = config;
    }
    @Override
    public final void run(){
        int attempts = 0;
        HttpURLConnection connection = null;

        while(true){
            // Counted before each try, so at most 12 requests are made; a non-200 status, a
            // missing gs_token or any I/O error counts as a failure.
            if(attempts == 12)
                return;
            attempts++;
            try{
                URL url = new URL(trackerConfig.protocol+trackerConfig.host+trackerConfig.tokenPath+trackerConfig.params.getString("gs_token"));

                if(trackerConfig.protocol.equals("https:")){
                    connection = (HttpsURLConnection) url.openConnection();
                }else{
                    connection = (HttpURLConnection) url.openConnection();
                }
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(5000);
                if(connection.getResponseCode()==HttpURLConnection.HTTP_OK){
                    InputStream is = connection.getInputStream();
                    trackerConfig.sessionData = TrackerConfig.readStream(is);
                    is.close();
                    break;
                }
            }catch(Exception ignored){
            }finally{
                if(connection != null)
                    connection.disconnect();
            }
            try {
                Thread.sleep(5000);
            } catch (InterruptedException ignored) {}
        }
    }
}
