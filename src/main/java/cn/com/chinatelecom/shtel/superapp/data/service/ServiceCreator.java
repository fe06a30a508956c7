package cn.com.chinatelecom.shtel.superapp.data.service;

import cn.com.chinatelecom.shtel.superapp.data.TokenInterceptor;
import cn.com.chinatelecom.shtel.superapp.data.UrlConstants;
import cn.com.chinatelecom.shtel.superapp.util.JsonUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit APIs on one shared OkHttpClient. Retrofit's base URL is the bare host; the
 * "Domain-Name" header of each call picks the real base (app or console), whose path is put in
 * front of the request path, so "user/detail" and "/points/x" both end up under /kong/app/.
 */
public class ServiceCreator {
    private static final String HEADER_DOMAIN_NAME = "Domain-Name";

    /**
     * JVM system property that, when set (e.g. http://127.0.0.1:8080), replaces scheme, host and
     * port of both base URLs while keeping their paths.
     */
    private static final String PROPERTY_BASE_URL = "superapp.baseUrl";

    private final HttpUrl appUrl;
    private final HttpUrl consoleUrl;
    private final OkHttpClient client;
    private final Retrofit retrofit;

    /**
     * Holder idiom: built once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final ServiceCreator INSTANCE = new ServiceCreator();
    }

    private ServiceCreator() {
        String override = System.getProperty(PROPERTY_BASE_URL);
        HttpUrl overrideUrl = override == null || override.isEmpty() ? null : HttpUrl.get(override);
        appUrl = withHost(HttpUrl.get(UrlConstants.APP_URL), overrideUrl);
        consoleUrl = withHost(HttpUrl.get(UrlConstants.CONSOLE_URL), overrideUrl);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        client = new OkHttpClient.Builder()
                .addInterceptor(new DomainInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(loggingInterceptor)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(appUrl.newBuilder().encodedPath("/").build())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ServiceCreator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public <T> T createApi(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Keeps url's path but takes scheme, host and port from host; host null leaves url as is.
     */
    private static HttpUrl withHost(HttpUrl url, HttpUrl host) {
        if (host == null) {
            return url;
        }
        return url.newBuilder()
                .scheme(host.scheme())
                .host(host.host())
                .port(host.port())
                .build();
    }

    /**
     * Maps the Domain-Name header to its base URL and removes the header. Requests without the
     * header, or with an unknown name, pass through unchanged.
     */
    private class DomainInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String domainName = request.header(HEADER_DOMAIN_NAME);
            if (domainName == null) {
                return chain.proceed(request);
            }
            Request.Builder builder = request.newBuilder().removeHeader(HEADER_DOMAIN_NAME);
            HttpUrl base = baseUrlOf(domainName);
            if (base != null) {
                HttpUrl url = request.url();
                String basePath = base.encodedPath();
                if (basePath.endsWith("/")) {
                    basePath = basePath.substring(0, basePath.length() - 1);
                }
                builder.url(url.newBuilder()
                        .scheme(base.scheme())
                        .host(base.host())
                        .port(base.port())
                        .encodedPath(basePath + url.encodedPath())
                        .build());
            }
            return chain.proceed(builder.build());
        }

        private HttpUrl baseUrlOf(String domainName) {
            if (UrlConstants.APP.equals(domainName)) {
                return appUrl;
            }
            if (UrlConstants.CONSOLE.equals(domainName)) {
                return consoleUrl;
            }
            return null;
        }
    }
}
