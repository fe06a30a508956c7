/*
 * Routes every line from OkHttp's HttpLoggingInterceptor to LogUtils.i under the tag OkHttp.
 */
package cn.com.chinatelecom.shtel.superapp.data.service;

import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        LogUtils.i("OkHttp", message);
    }
}
