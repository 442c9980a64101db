/*
 * A lazily created singleton that builds one Retrofit and one FontsServiceApi and shares them. Its
 * base URL comes from the xfont.api system property, with a default.
 */
package com.valvivia.xfont.jing.http.net;

import java.util.Map;

import retrofit2.Retrofit;

public class NetEngine extends HttpHelper {
    private Retrofit mRetrofit;
    private FontsServiceApi mFontsService;
    private static volatile NetEngine mSingleton;

    private NetEngine() {
        mRetrofit = createRetrofit();
        mFontsService = mRetrofit.create(FontsServiceApi.class);
    }

    /**
     * Double-checked locking on a volatile field ensures only one instance is built, even if
     * several threads call this at the same time.
     */
    public static NetEngine getInstance() {
        if (mSingleton == null) {
            synchronized (NetEngine.class) {
                if (mSingleton == null) {
                    mSingleton = new NetEngine();
                }
            }
        }
        return mSingleton;
    }

    public FontsServiceApi getService() {
        return mFontsService;
    }

    @Override
    public Map<String, String> getAllHostMap() {
        // With a null map, AutoChangeBaseUrlInterceptor passes every request through unchanged.
        return null;
    }

    @Override
    public String getBaseUrl() {
        return System.getProperty("xfont.api", "https://api.example/ig-font-expression-api/api/");
    }

    @Override
    public String getUserToken() {
        return "";
    }
}
