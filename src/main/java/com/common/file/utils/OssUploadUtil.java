/*
 * Uploads a local file to OSS and then registers it with the storage gateway. initOssInfo builds
 * the OSSClient first; getConstrainedUrl and getPublicUrl also depend on it. upLoadFile resets the
 * per-upload fields, builds the object key and starts FileInfoThread. That thread checks the file
 * against AllowFileRule, computes its MD5, reads image bounds, runs a multipart upload and blocks
 * until it ends. On success, saveUploadUrl2FileGateway reports the object to the gateway and
 * passes the result to the callback on the main thread; mCallBack, mTotalSize, width and height
 * are instance fields that each upLoadFile call overwrites.
 */
package com.common.file.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.common.file.FileManager;
import com.common.file.entity.AllowFileRule;
import com.common.file.entity.CallerTypeEnum;
import com.common.file.entity.FileDetailInfo;
import com.common.file.entity.OssConfig;
import com.common.file.entity.PutFileInfo;
import com.common.file.listeners.UploadCallBack;
import com.common.file.listeners.UploadDetailCallBack;
import com.common.file.net.ApiRetrofit;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.ConfigUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class OssUploadUtil {

    /**
     * Fixed key segment placed between the owner id and the ACL value in every generated object
     * key.
     */
    private final static String VERSION_FLAG = "r_202202";//生成路径的版本标识

    private static final String TAG = "OssUploadUtil";
    /**
     * Null until initOssInfo runs; both URL helpers return an empty string while it is null.
     */
    private OSSClient oss;
    private OSSAsyncTask asyncTask;
    private UploadCallBack mCallBack;
    /**
     * Written by the OSS progress callback and read in the completion callback on another thread,
     * hence volatile; it is the size sent to the gateway.
     */
    private volatile long mTotalSize = 0;
    /**
     * Set only when the rule's file type is 2, so other uploads send null width and height to the
     * gateway.
     */
    private Long width = null;
    private Long height = null;
    private volatile boolean uploadFinish = false;
    private volatile boolean fileInfoFinish = false;

    /**
     * 获取不同上传类型文件的存储路径
     *
     * @param now        当前时间
     * @param suffix     后缀名
     * @param productId  产品ID
     * @param vestId     马甲包ID
     * @param ownerId    用户id
     * @param bucketName 存储空间名称
     * @param objAcl     oss文件存储类型
     * @return 路径
     */
    public static String getAppTempObjKey(Date now, String suffix, String productId, String vestId, String ownerId, String bucketName, int objAcl) {
        // With bucket "b", product "p", vest "v", owner "o" and objAcl 1, the key reads
        // b/temp/<App path>/p/v/<yyyyMMdd>/o/r_202202/1/<uuid> with the suffix appended right
        // after the UUID, with no separator added.
        return bucketName + "/temp/" + CallerTypeEnum.App.getFilePath() + "/" + productId + "/" + vestId +
                "/" + getFormat(now) + "/" + ownerId + "/" + VERSION_FLAG + "/" + objAcl + "/" + UUID.randomUUID().toString() + suffix;
    }

    private static String getFormat(Date now) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe; it uses
        // the device's default time zone.
        SimpleDateFormat formatYMD = new SimpleDateFormat("yyyyMMdd");
        return formatYMD.format(now);
    }


    /**
     * autoConfirm is always sent as false; the request runs on the io scheduler and every callback
     * fires on the Android main thread.
     */
    private synchronized void saveUploadUrl2FileGateway(int ossId, String allObjectName, int objType, String fileName, String suffix, int objAcl, long size, Long height, Long width, String md5, UploadCallBack callBack) {
        ApiRetrofit.getInstance().saveUrl2FileGateway(ossId, allObjectName, objType, false, fileName, suffix, objAcl, size, height, width, md5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<PutFileInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<PutFileInfo> value) {
                        LogUtils.showLogD("FileManager", "saveUploadUrl2FileGateway: " + value);
                        // Success needs both a zero code and non-null data; any other reply sends
                        // the gateway's message to onFail.
                        if (value.getCode() == 0 && value.getData() != null) {
                            if (callBack != null) {
                                // A detail callback receives every recorded field, while a plain
                                // callback gets key, id and dimensions with null mapped to 0.
                                if (callBack instanceof UploadDetailCallBack) {
                                    FileDetailInfo fileDetailInfo = new FileDetailInfo(value.getData().getObjKey(), value.getData().getObjId(), objType, fileName, suffix, size, width, height, md5);
                                    ((UploadDetailCallBack) callBack).onSuccess(fileDetailInfo);
                                } else
                                    callBack.onSuccess(value.getData().getObjKey(), value.getData().getObjId(), width != null ? width : 0, height != null ? height : 0);
                            }

                        } else {
                            if (callBack != null)
                                callBack.onFail(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors collapse into one fixed message; the
                        // Throwable is not passed on.
                        if (callBack != null)
                            callBack.onFail("上传文件失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /***
     *  生成可控制访问的Url地址,单位：秒
     * @param bucketId 存储空间
     * @param objKey  文件地址
     * @param timeout 过期时间
     * @param style   oss的指定处理样式
     * @return 带Token的Url地址
     */
    public String getConstrainedUrl(String bucketId, String objKey, long timeout, String style) {
        // Returns an empty string both before initialization and when presigning throws
        // ClientException.
        if (oss == null)
            return "";
        try {
            // With no style the plain presign is used; otherwise the style is set as the request's
            // process parameter so OSS applies it to the signed URL.
            if (TextUtils.isEmpty(style)) {
                return oss.presignConstrainedObjectURL(bucketId, objKey, timeout);
            } else {
                GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(bucketId, objKey, timeout);
                generatePresignedUrlRequest.setProcess(style);
                return oss.presignConstrainedObjectURL(generatePresignedUrlRequest);
            }
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 生成公共读取Url
     *
     * @param bucketId 存储空间
     * @param objKey   文件地址
     * @return 不带Token的Url
     */
    public String getPublicUrl(String bucketId, String objKey) {
        if (oss == null)
            return "";
        return oss.presignPublicObjectURL(bucketId, objKey);
    }

    /**
     * 初始化Token
     *
     * @param context         应用环境
     * @param endPoint        oss地址
     * @param accessKeyId     公匙
     * @param secretKeyId     密匙
     * @param securityTokenId Token
     */
    public void initOssInfo(Context context, String endPoint, String accessKeyId, String secretKeyId, String securityTokenId) {
        LogUtils.showLogE("FileManager", "=-=-=-> AccessKeyId: " + accessKeyId);
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, securityTokenId);
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are 15 000 ms; at most 8 concurrent requests and 2 retries after a failed
        // request.
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // Each call replaces the previous client, so later uploads and URLs use the newest
        // credentials.
        oss = new OSSClient(context, endPoint, credentialProvider, conf);
    }

    /**
     * 开始上传文件
     *
     * @param ossConfig  上传文件的相关配置参数
     * @param path       文件路径
     * @param objAcl     oss文件存储类型
     * @param allowFileRule 存储文件需要的一些规则
     * @param callback   上传文件结果回调
     */
    public void upLoadFile(OssConfig ossConfig, String path, int objAcl, AllowFileRule allowFileRule, UploadCallBack callback) {
        // Progress and OSS failures go through this field; the gateway result goes through the
        // callback handed to the thread, the same object here.
        mCallBack = callback;
        File file = new File(path);
        String fileName = file.getName();
        // A missing file fails synchronously on the calling thread before any state is reset.
        if (!file.exists()) {
            mCallBack.onFail("文件不存在");
            return;
        }
        // Resetting here keeps size and dimensions from a previous upload out of this one's
        // gateway report.
        mTotalSize = 0;
        width = null;
        height = null;
        uploadFinish = false;
        fileInfoFinish = false;
        String suffix = FileUtils.getFileExtension(fileName);

        String productId = ConfigUtils.getProductId();//产品ID
        String vestId = ConfigUtils.getVestId();//马甲包ID
        String ownerId = ConfigUtils.getUserToken();//用户id
        // objAcl is also a segment of the key.
        String allObjectName = getAppTempObjKey(new Date(), suffix, productId, vestId, ownerId, ossConfig.getBucketName(), objAcl);
        LogUtils.showLogE("FileManager", "upLoadFile----> allObjectName: " + allObjectName);
        // MD5, decoding and the blocking upload wait all run off the caller's thread.
        new FileInfoThread(path, ossConfig.getId(), ossConfig.getBucketName(), allObjectName, fileName, objAcl, allowFileRule, callback).start();
    }

    private class FileInfoThread extends Thread {

        private String path;
        private UploadCallBack callBack;
        private int ossId;
        private String allObjectName;
        private String fileName;
        private int objAcl;
        private AllowFileRule allowFileRule;
        private String bucketName;

        /**
         * Stays empty if hashing throws, and an empty MD5 is then sent to the gateway.
         */
        private String fileMd5 = "";

        public FileInfoThread(String path, int ossId, String bucketName, String allObjectName, String fileName, int objAcl, AllowFileRule allowFileRule, UploadCallBack callBack) {
            this.ossId = ossId;
            this.bucketName = bucketName;
            this.allObjectName = allObjectName;
            this.fileName = fileName;
            this.objAcl = objAcl;
            this.path = path;
            this.callBack = callBack;
            this.allowFileRule = allowFileRule;
            fileMd5 = "";
        }

        @Override
        public void run() {
            String suffix = FileUtils.getFileExtension(fileName);
            long fileSize = FileUtils.getFileSize(new File(path));
            // When the stored flag is false, the size and dimension limits are both skipped.
            boolean flag= SpUtils.getInstance().decodeBoolean(FileManager.VALIDATE_FLAG);
            // The flag is read first: without it there may be no rule for this suffix.
            if (flag && fileSize > allowFileRule.getFileSizeMax()) {
                callBack.onFail("文件大小异常");
                return;
            }

            try {
                // Hashing reads the whole file before the upload starts, so large files delay the
                // first progress event.
                fileMd5 = FileUtils.getFileMD5(new File(path));
                // 图片类型时读取宽高并校验
                if (allowFileRule.getFileType() == 2) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the header is decoded, so no pixel memory is allocated; a file that
                    // cannot be decoded leaves the outWidth and outHeight values at -1.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    height = (long) options.outHeight;
                    width = (long) options.outWidth;
                    // A 4000x3000 image with widthMax 1920 fails here when the flag is set; with
                    // the flag off the dimensions are still recorded.
                    if ((height > allowFileRule.getHeightMax() || width > allowFileRule.getWidthMax()) && flag) {
                        callBack.onFail("文件大小异常");
                        return;
                    }
                }
            } catch (Exception e) {
                // Any exception from hashing or decoding is only logged, and the upload goes ahead
                // with whatever values were set.
                Log.d("saveFileGateway", e.getMessage() + "");
            }

            // The object goes to the configured bucket under the key built in upLoadFile.
            MultipartUploadRequest upload = new MultipartUploadRequest<>(bucketName, allObjectName, path);
            upload.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
                @Override
                public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                    // The last total reported becomes the size registered with the gateway.
                    mTotalSize = totalSize;
                    if (mCallBack != null) {
                        mCallBack.uploadProgress(currentSize, totalSize);
                    }
                }
            });
            asyncTask = oss.asyncMultipartUpload(upload, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
                @Override
                public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                    // The object type comes from the file path and is sent to the gateway and
                    // echoed in FileDetailInfo.
                    int objType = FileUtils.getFileUploadType(path);
                    // Reads the width and height fields at completion, so they hold this upload's
                    // values only if no other upload has reset them.
                    saveUploadUrl2FileGateway(ossId, allObjectName, objType, fileName, suffix, objAcl, mTotalSize, height, width, fileMd5, callBack);
                }

                @Override
                public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                    LogUtils.showLogE("FileManager", " upload aliyun onFailure==========> ");
                    if (mCallBack != null)
                        mCallBack.onFail("上传文件失败");

                }
            });
            // Blocks this thread until the multipart upload succeeds or fails, so the thread lasts
            // as long as the transfer; the result callbacks arrive from the OSS SDK.
            asyncTask.waitUntilFinished();
        }
    }
}
