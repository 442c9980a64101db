/*
 * Lazily created singleton wrapping a Retrofit client for the storage gateway, with Gson bodies
 * and RxJava 2 Observables as results. Each public method forwards to the matching ApiServices
 * call, and nothing is sent until the returned Observable is subscribed.
 */
package com.common.file.net;

import com.common.file.entity.FileConfig;
import com.common.file.entity.LogBean;
import com.common.file.entity.PutFileInfo;
import com.common.theone.https.entity.ResultBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The storage gateway client. Its base URL is the "file.gateway" system property, by default the
 * gateway's own host.
 */
public class ApiRetrofit {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed instance,
     * which the double-checked locking in getInstance relies on.
     */
    private static volatile ApiRetrofit instance;
    private final ApiServices services;

    private ApiRetrofit() {
        // Retrofit rejects a base URL that does not end in "/", so a file.gateway property that
        // overrides the default must keep the trailing slash.
        services = new Retrofit.Builder()
                .baseUrl(System.getProperty("file.gateway", "http://gateway.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiServices.class);
    }

    public static ApiRetrofit getInstance() {
        if (instance == null) {
            synchronized (ApiRetrofit.class) {
                if (instance == null) {
                    instance = new ApiRetrofit();
                }
            }
        }
        return instance;
    }

    public Observable<ResultBean<FileConfig>> getOssNewConfig() {
        return services.getOssNewConfig();
    }

    /**
     * Height comes before width here and is passed on in that order; both are boxed, so they can
     * be null.
     */
    public Observable<ResultBean<PutFileInfo>> saveUrl2FileGateway(long ossId, String objKey, int objType, boolean autoConfirm,
                                                                   String fileName, String suffix, int objAcl, long size,
                                                                   Long height, Long width, String md5) {
        return services.saveUrl2FileGateway(ossId, objKey, objType, autoConfirm, fileName, suffix, objAcl, size, height, width, md5);
    }

    public Observable<ResultBean> stat(List<String> objKeys) {
        return services.stat(new LogBean(objKeys));
    }
}
