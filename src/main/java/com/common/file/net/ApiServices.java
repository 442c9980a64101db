/*
 * Retrofit declarations for the storage gateway's OSS endpoints, with paths relative to the base
 * URL the Retrofit instance is built with. Each call returns an RxJava Observable whose single
 * item is a ResultBean wrapping the gateway's reply.
 */
package com.common.file.net;

import com.common.file.entity.FileConfig;
import com.common.file.entity.LogBean;
import com.common.file.entity.OssConfig;
import com.common.file.entity.PutFileInfo;
import com.common.theone.https.entity.ResultBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The caller chooses threads with subscribeOn and observeOn, and nothing is sent until the
 * Observable is subscribed.
 */
public interface ApiServices {

    //获取Oss上传配置
    @GET("storage-gateway-api/oss/config/app.do")
    Observable<ResultBean<List<OssConfig>>> getOssConfig(@Query("udid") String udid);

    //获取Oss上传配置
    @GET("storage-gateway-api/oss/config/v2/app.do")
    Observable<ResultBean<FileConfig>> getOssNewConfig();

    //上传成功回调
    @POST("storage-gateway-api/oss/obj/app/put.do")
    Observable<ResultBean<PutFileInfo>> saveUrl2FileGateway(@Query("configId") long ossId, @Query("objKey") String allObjectName,
                                                            @Query("objType") int objType, @Query("autoConfirm") boolean autoConfirm,
                                                            @Query("fileName") String fileName, @Query("suffix") String suffix, @Query("objAcl") int objAcl,
                                                            @Query("size") long size, @Query("imgInfo.h") Long height, @Query("imgInfo.w") Long width, @Query("md5") String md5);

    /**
     * The LogBean goes in the request body rather than the query string, and the reply is a raw
     * ResultBean with no typed data.
     */
    @POST("storage-gateway-api/oss/obj/app/v3/stat.do")
    Observable<ResultBean> stat(@Body LogBean logEntity);

}
