/*
 * OkHttp interceptor that attaches the stored token to each request as the Authorization header.
 * It saves any token the server returns in the same header. On a 401 it clears the stored user and
 * opens the login selection page. The response is passed back to the caller in every case,
 * including a 401.
 */
package cn.com.chinatelecom.shtel.superapp.data;

import android.text.TextUtils;

import cn.com.chinatelecom.shtel.superapp.Router;
import cn.com.chinatelecom.shtel.superapp.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private static final String HEADER_AUTHORIZATION = "Authorization";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String token = User.getInstance().getToken();
        LogUtils.i("111", "Token present: " + !TextUtils.isEmpty(token));
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder()
                    .addHeader(HEADER_AUTHORIZATION, token)
                    .build();
        }
        Response response = chain.proceed(request);
        // The empty default means a response without the header leaves the stored token unchanged.
        String headerToken = response.header(HEADER_AUTHORIZATION, "");
        LogUtils.i("111", "headerToken present: " + !TextUtils.isEmpty(headerToken));
        if (!TextUtils.isEmpty(headerToken)) {
            User.getInstance().updateToken(headerToken);
        }
        // Runs after the header check, so a token that arrives with a 401 is saved first and then
        // cleared by User.reset.
        if (response.code() == 401) {
            LogUtils.i("111", "User reset");
            User.reset();
            Router.gotoLoginSelectPage();
        }

        return response;
    }
}
