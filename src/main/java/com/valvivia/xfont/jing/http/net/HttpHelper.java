/*
 * Builds a Retrofit from a base URL supplied by a subclass, with an OkHttp client, a Gson
 * converter and an RxJava2 call adapter. reMakeBuilder configures the client with three
 * interceptors, 30-second timeouts and an authenticator. The inner interceptor can send a request
 * to another host chosen by a request header and the subclass's host map. Subclasses supply the
 * base URL, token and host map.
 */
package com.valvivia.xfont.jing.http.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.common.theone.https.TokenRequestInterceptor;
import com.valvivia.xfont.jing.base.BaseApp;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class HttpHelper {
    private Retrofit.Builder mRetrofitBuilder;
    private OkHttpClient.Builder mOkHttpBuilder;
    private ArrayMap<String, String> mHostMap;

    /**
     * 初始化
     */
    public HttpHelper() {
        mRetrofitBuilder = new Retrofit.Builder();
        mOkHttpBuilder = new OkHttpClient.Builder();
    }

    /**
     * 获取基础url
     */
    public abstract String getBaseUrl();


    /**
     * 获取用户token
     */
    public abstract String getUserToken();

    /**
     * 所有自定义域名拦截集合
     */
    public abstract Map<String, String> getAllHostMap();

    /**
     * 根据基础url创建
     */
    public Retrofit createRetrofit() {
        // Calls the abstract getBaseUrl and the host map through the interceptor, so a subclass
        // must be able to answer these as soon as createRetrofit runs.
        return mRetrofitBuilder
                .baseUrl(getBaseUrl())
                .client(reMakeBuilder(mOkHttpBuilder).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 添加拦截器并设置超时等配置
     */
    public OkHttpClient.Builder reMakeBuilder(OkHttpClient.Builder builder) {
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Full bodies are logged only when the app's debuggable flag is set.
            interceptor.setLevel(isDebuggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            // Interceptors run in the order they are added, so the host is rewritten first, and
            // logging sees the request after the two earlier interceptors have handled it.
            builder.addInterceptor(new AutoChangeBaseUrlInterceptor())
                    .addInterceptor(new TokenRequestInterceptor())
                    .addInterceptor(interceptor);

            // Returning null tells OkHttp not to retry with credentials, so a 401 response is
            // passed back to the caller as is.
            builder.authenticator((route, response) -> {
                return null;
            });
            builder.connectTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            // OkHttp may retry on connection failures such as an unreachable address or a dropped
            // pooled connection.
            builder.retryOnConnectionFailure(true);
        } catch (Exception ignored) {
        }
        return builder;
    }

    private static boolean isDebuggable() {
        try {
            Context context = BaseApp.getInstance().getApplicationContext();
            // Tests the FLAG_DEBUGGABLE bit in the application flags, and any failure counts as
            // not debuggable.
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 自定义域名拦截器
     */
    public class AutoChangeBaseUrlInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // A null host map turns this interceptor into a pass-through.
            if (getAllHostMap() == null) return chain.proceed(chain.request());
            Request oldRequest = chain.request();
            Request.Builder builder = oldRequest.newBuilder();
            // The first value of the except_main header names a key in the host map; requests
            // without the header go out unchanged.
            List<String> headerValues = oldRequest.headers("except_main");
            if (headerValues == null || headerValues.size() <= 0) {
                return chain.proceed(oldRequest);
            }
            // The marker header is removed so it is not sent to the server.
            builder.removeHeader("except_main");
            //不为空则取baseurl
            String field = headerValues.get(0);
            String hostUrl = getAllHostMap().get(field);
            // An unknown key or empty host leaves the original request, header included,
            // unchanged.
            if (TextUtils.isEmpty(hostUrl)) return chain.proceed(oldRequest);
            String oldUrl;
            if (hostUrl == null) {
                oldUrl = getBaseUrl();
            } else {
                oldUrl = hostUrl;
            }

            HttpUrl oldHttpUrl = HttpUrl.parse(oldUrl);
            if (oldHttpUrl == null) return chain.proceed(oldRequest);
            HttpUrl newBaseUrl = oldRequest.url()
                    .newBuilder()
                    .scheme(oldHttpUrl.scheme())
                    .host(oldHttpUrl.host())
                    .port(oldHttpUrl.port())
                    .build();
            return chain.proceed(builder.url(newBaseUrl).build());
        }
    }

    /**
     * 判断是否有网络连接
     * <p>需要Manifest.permission.ACCESS_NETWORK_STATE权限</p>
     *
     * @return 是否有网络
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApp.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Returns false when there is no active network, as well as when there is one that is not
        // connected.
        return info != null && info.isConnected();
    }
}
