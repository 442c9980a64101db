/*
 * Manages cloud-storage configuration for file uploads and signed download links, and reports the
 * object keys it builds links for in batches. initOss initializes MMKV and fetches the config list
 * from the server. getOssConfig keeps that list in maps and also saves it through SpUtils, so
 * getConfig can rebuild the maps when they are empty. Uploads pass through uploadFile and
 * startUpload to OssUploadUtil with the type-0 write config; uploadMultiFile chains them one file
 * at a time. getFileUrl and getCdnUrl sign read URLs and cache each one as "url;expiryMillis",
 * while statAction queues keys for uploadActions.
 */
package com.common.file;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.common.file.entity.AllowFileRule;
import com.common.file.entity.FileConfig;
import com.common.file.entity.OssConfig;
import com.common.file.entity.OssTypeEnum;
import com.common.file.entity.ResizeType;
import com.common.file.entity.UploadData;
import com.common.file.listeners.InitOssListener;
import com.common.file.listeners.MultiUploadCallBack;
import com.common.file.listeners.UploadCallBack;
import com.common.file.net.ApiRetrofit;
import com.common.file.utils.FileUtils;
import com.common.file.utils.LogUtils;
import com.common.file.utils.OssUploadUtil;
import com.common.file.utils.SpUtils;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.encrypt.Md5Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class FileManager {
    private static final long MAX_TIME = 60 * 60 * 24 * 7;//最长过期时间七天
    /**
     * The value is in seconds: getFileUrl multiplies it by 1000 before comparing it with
     * millisecond timestamps, so the default link lifetime is 14400 seconds.
     */
    private static final long DEFAULT_TIME = 3600 * 4;//默认为四小时
    /**
     * statAction sends the queued stat entries at once when this many or more are stored, without
     * waiting for the time gap.
     */
    private static final int MAX_SIZE = 20;
    /**
     * The value is in milliseconds. It is the minimum gap between stat entries, and also the
     * safety margin that getLocalUrl and uploadFile subtract from expiry times.
     */
    private static final long MAX_INTERVAL = 10*1000;//日志间隔大于10s才会算有效
    /**
     * These are the SpUtils keys under which the allow-file rules and the storage config list are
     * saved as JSON.
     */
    private static final String RULE_CONFIG = "ruleConfig";
    private static final String CONFIG_KEY = "fileManagerConfig";
    /**
     * This SpUtils key stores the server's validate flag. When it is true, startUpload refuses
     * files whose suffix matches no allow-file rule.
     */
    public static final String VALIDATE_FLAG = "validateFlag";
    /**
     * 文件上传版本
     */
    private static final String VERSION_FLAG = "r_202202";
    /**
     * This flag is true while a stat request from uploadActions is in flight, so a second batch is
     * not sent until the first one answers.
     */
    private volatile boolean isUploading = false;
    /**
     * This flag is true while a uploadMultiFile chain runs. recursionUpload clears it when the
     * path list is empty.
     */
    private volatile boolean isMultiUploading = false;
    private OssUploadUtil mOssUploadUtil;
    /**
     * Every config, keyed by bucket name. getFileUrl looks up the bucket here using the first
     * segment of the object key.
     */
    private HashMap<String, OssConfig> mOssConfigs = new HashMap<>();
    /**
     * Only the configs whose type is not 0, keyed by domain. getCdnUrl matches them against the
     * authority of a URL.
     */
    private HashMap<String, OssConfig> mDomainConfigs = new HashMap<>();
    private List<AllowFileRule> allowFileRuleList = new ArrayList<>();
    /**
     * The config with type 0, used for every upload. If the list holds several, the last one wins.
     */
    private OssConfig mWriteOssConfig;
    /**
     * The bucket whose credentials mOssUploadUtil was last given for URL signing. getFileUrl
     * re-initializes mOssUploadUtil only when the bucket changes.
     */
    private String oldBucketName = "";
    /**
     * This flag is true while a config request is in flight. getOssConfig sets it and its observer
     * clears it.
     */
    private boolean doConfig = false;
    /**
     * Listeners of calls made while a config request was in flight; that request answers them.
     */
    private final List<InitOssListener> waitingConfigListeners = new ArrayList<>();

    private FileManager() {
        mOssUploadUtil = new OssUploadUtil();
    }

    /**
     * Holder idiom: the JVM creates the single instance the first time getInstance loads this
     * class, so no explicit locking is needed.
     */
    private static class FileManagerHolder {
        private static final FileManager instance = new FileManager();
    }

    public static FileManager getInstance() {
        return FileManagerHolder.instance;
    }

    /**
     * 初始化，必须调用
     * @param context
     */
    public void initOss(Context context, final InitOssListener initCallback) {
        initOss(context, false,initCallback);
    }

    /**
     * 初始化，必须调用
     * @param context
     */
    public void initOss(Context context, boolean isShowDebugLog, final InitOssListener initCallback) {
        // Sets the global debug-log switch first, then initializes MMKV, which must happen before
        // MMKV storage is used. Only after that does it request the config.
        LogUtils.isShowDebugLog = isShowDebugLog;
        MMKV.initialize(context);
        getOssConfig(initCallback);
    }

    /**
     * Rebuilds the in-memory maps from the saved JSON only when mOssConfigs is empty. A loaded or
     * freshly fetched config is never overwritten from storage.
     */
    private void getConfig() {
        if (!mOssConfigs.isEmpty()) {
            return;
        }
        String decodeString = SpUtils.getInstance().decodeString(CONFIG_KEY);
        if (!TextUtils.isEmpty(decodeString)) {
            Gson gson = new Gson();
            List<OssConfig> ossConfigList = gson.fromJson(decodeString, new TypeToken<ArrayList<OssConfig>>() {
            }.getType());
            for (OssConfig ossConfig : ossConfigList) {
                mOssConfigs.put(ossConfig.getBucketName(), ossConfig);
                // Type 0 marks the write config. Every other type is a read config, indexed by its
                // domain for CDN signing.
                if (ossConfig.getType() == 0) {
                    this.mWriteOssConfig = ossConfig;
                } else {
                    this.mDomainConfigs.put(ossConfig.getDomain(), ossConfig);
                }
            }
        }
    }

    private void getOssConfig(final InitOssListener initCallback) {
        // Only one config request runs at a time. A call made while one is in flight returns at
        // once, and its listener is called when that request ends.
        if(doConfig){
            if (initCallback != null) {
                waitingConfigListeners.add(initCallback);
            }
            return;
        }
        doConfig = true;
        // The request runs on the io scheduler and its result arrives on the main thread, so every
        // listener is called on the main thread.
        ApiRetrofit.getInstance().getOssNewConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<FileConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<FileConfig> fileConfigResultBean) {
                        LogUtils.LogE("FileManager", "init: " + fileConfigResultBean.getData());
                        // A code of 0 means success. The list and the rules are each replaced only
                        // when the response carries them, so a missing list keeps the previous
                        // configs.
                        if (fileConfigResultBean.getCode() == 0) {
                            Gson gson = new Gson();
                            if (fileConfigResultBean.getData() != null) {
                                if (fileConfigResultBean.getData().getCloudStorageConfigList() != null) {
                                    SpUtils.getInstance().encode(CONFIG_KEY, gson.toJson(fileConfigResultBean.getData().getCloudStorageConfigList()));
                                    SpUtils.getInstance().encode(VALIDATE_FLAG, fileConfigResultBean.getData().getValidateFlag());
                                    // Clears the maps before filling them, so buckets and domains
                                    // that disappear from the new list are dropped.
                                    mOssConfigs.clear();
                                    mDomainConfigs.clear();
                                    for (OssConfig ossConfig : fileConfigResultBean.getData().getCloudStorageConfigList()) {
                                        mOssConfigs.put(ossConfig.getBucketName(), ossConfig);
                                        if (ossConfig.getType() == 0) {
                                            mWriteOssConfig = ossConfig;
                                        } else {
                                            mDomainConfigs.put(ossConfig.getDomain(), ossConfig);
                                        }
                                    }
                                }
                                if (fileConfigResultBean.getData().getAllowFileRuleList() != null) {
                                    allowFileRuleList = fileConfigResultBean.getData().getAllowFileRuleList();
                                    SpUtils.getInstance().encode(RULE_CONFIG,gson.toJson(fileConfigResultBean.getData().getAllowFileRuleList()));
                                }
                                if (initCallback != null) {
                                    initCallback.onFinish(true);
                                }
                                // Callers that queued while this request was in flight get the
                                // same result as the caller that started it.
                                answerWaiting(true);
                            }
                        } else {
                            if (initCallback != null) {
                                initCallback.onFinish(false);
                            }
                            answerWaiting(false);
                        }
                        doConfig = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.LogE("FileManager", "init: " + e.getMessage());
                        if (initCallback != null) {
                            initCallback.onFinish(false);
                        }
                        answerWaiting(false);
                        // The flag is cleared after the listeners run, so a listener that calls
                        // getOssConfig again gets queued rather than starting a new request.
                        doConfig = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Copies the list and clears it before calling anyone, so a listener that queues itself again
     * is kept for the next request instead of being called twice.
     */
    private void answerWaiting(boolean isSuccess) {
        List<InitOssListener> waiting = new ArrayList<>(waitingConfigListeners);
        waitingConfigListeners.clear();
        for (InitOssListener listener : waiting) {
            listener.onFinish(isSuccess);
        }
    }

    /**
     * 上传文件
     *
     * @param context
     * @param path     上传文件路径
     * @param objAcl   权限控制对应关系如下：1-默认
     *                 2-公共读（所有用户都能读取该文件）
     *                 3-私有（只能拥有该文件的用户读取）
     * @param callBack 回调
     */
    private void uploadFile(final Context context, final String path, final int objAcl, final UploadCallBack callBack) {
        // The failure message tells apart two cases: some configs loaded but none is type 0, or no
        // config loaded at all.
        getConfig();
        if (mWriteOssConfig == null) {
            if (callBack != null) {
                callBack.onFail(mOssConfigs.size() > 0 ? "当前只有读取配置，未获取到写入配置" : "获取配置失败");
            }
            return;
        }
        // Expiry is in epoch milliseconds. Example: with expiry at now+5s, 5000 < 10000, so the
        // config is fetched again before uploading.
        if (mWriteOssConfig.getExpiration() < System.currentTimeMillis()+ MAX_INTERVAL) { //在检查快要过期的时候就开始重新获取
            LogUtils.showLogE("FileManager", "uploadFile: 时间戳即将过期 重新拉去配置 ");
            // The refresh goes through initOss, which initializes MMKV again and keeps the current
            // debug-log setting.
            initOss(context, LogUtils.isShowDebugLog,new InitOssListener() {
                @Override
                public void onFinish(boolean isSuccess) {
                    LogUtils.showLogE("FileManager", "uploadFile: 拉取配置结果 " + isSuccess);
                    if (isSuccess) {
                        // The check is repeated because the new config list may lack a type-0
                        // entry.
                        if (mWriteOssConfig == null) {
                            if (callBack != null) {
                                callBack.onFail(mOssConfigs.size() > 0 ? "当前只有读取配置，未获取到写入配置" : "获取配置失败");
                            }
                            return;
                        }
                        LogUtils.showLogE("FileManager", "开始上传");
                        startUpload(context, path, objAcl, callBack);
                    } else {
                        if (callBack != null) {
                            callBack.onFail("获取配置失败");
                        }
                    }
                }
            });
        } else {
            LogUtils.showLogE("FileManager", "开始上传");
            startUpload(context, path, objAcl, callBack);
        }
    }

    /**
     * 上传文件
     *
     * @param context
     * @param path     上传文件路径
     * @param callBack 回调
     */
    public void uploadFile(Context context, String path, UploadCallBack callBack) {
        uploadFile(context, path, 1, callBack);
    }

    private void startUpload(Context context, String path, int objAcl, UploadCallBack callBack) {
        // Finds the rule by file suffix. The rule may be null when validation is off, and is then
        // passed to the upload as null.
        AllowFileRule ruleConfig = getRuleConfig(FileUtils.getFileSuffix(path));
        if(SpUtils.getInstance().decodeBoolean(VALIDATE_FLAG) && ruleConfig == null){
            if (callBack != null) {
                callBack.onFail("文件上传规则异常");
            }
            return;
        }
        // Loads the write credentials into the shared mOssUploadUtil before every upload. It may
        // hold a read bucket's credentials from getFileUrl.
        mOssUploadUtil.initOssInfo(context, mWriteOssConfig.getEndpoint(), mWriteOssConfig.getAccessKeyId(), mWriteOssConfig.getAccessKeySecret(), mWriteOssConfig.getSecurityToken());
        mOssUploadUtil.upLoadFile(mWriteOssConfig, path, objAcl, ruleConfig,callBack);
    }

    /**
     * 依次上传多个文件
     *
     * @param paths    上传文件路径
     * @param objAcl   权限控制对应关系如下：1-默认
     *                 2-公共读（所有用户都能读取该文件）
     *                 3-私有（只能拥有该文件的用户读取）
     * @param callBack 上传进度,全部处理完后调用onResult回调，如果已经在上传直接返回
     */
    public void uploadMultiFile(final Context context, final List<String> paths, final int objAcl, final MultiUploadCallBack callBack) {
        // A call made while a chain is running returns without any callback. An empty list always
        // gets onFail and clears the running flag.
        getConfig();
        if (paths == null || paths.size() == 0) {//没有资源上传
            isMultiUploading = false;
            if (callBack != null) {
                callBack.onFail("上传资源路径不能为空");
            }
            return;
        }
        if (isMultiUploading) {
            return;
        }
        isMultiUploading = true;
        // Works on a copy, because recursionUpload removes each path as it starts, and the
        // caller's list must stay unchanged.
        final List<String> allPaths = new ArrayList<>();
        allPaths.addAll(paths);
        final ArrayList<UploadData> successData = new ArrayList<>();
        final ArrayList<Integer> failData = new ArrayList<>();
        recursionUpload(context, allPaths, objAcl, allPaths.size(), successData, failData, callBack);
    }

    /**
     * Uploads the head of paths, then calls itself again from that upload's callback, so the files
     * go strictly one after another. allSize stays the original count.
     */
    private void recursionUpload(final Context context, final List<String> paths, final int objAcl, final int allSize, final List<UploadData> successData, final List<Integer> failData, final MultiUploadCallBack callBack) {
        if (paths.size() == 0) {//都上传完了
            isMultiUploading = false;
            if (callBack != null) {
                // onResult runs on a new thread, not on the thread that finished the last upload.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResult(successData, failData);
                    }
                }).start();
            }
        } else {
            uploadFile(context, paths.remove(0), objAcl, new UploadCallBack() {

                @Override
                public void onSuccess(String objKey, String localUrl, long fileSize, long duration) {
                    // The head was already removed, so the index is allSize minus remaining minus
                    // 1. Example: 3 files with 2 left gives index 0, and progress is reported as 1
                    // of 3.
                    int curIndex = allSize - paths.size() - 1;
                    successData.add(new UploadData(curIndex, objKey, localUrl, fileSize, duration));
                    if (callBack != null) {
                        callBack.uploadProgress(curIndex + 1, allSize);
                    }
                    recursionUpload(context, paths, objAcl, allSize, successData, failData, callBack);
                }

                @Override
                public void onFail(String error) {
                    // A failure stores only the file's index. Progress still advances, so every
                    // file counts once whether it succeeds or fails.
                    failData.add(allSize - paths.size() - 1);
                    if (callBack != null) {
                        callBack.uploadProgress(allSize - paths.size(), allSize);
                    }
                    recursionUpload(context, paths, objAcl, allSize, successData, failData, callBack);
                }

                @Override
                public void uploadProgress(long currentSize, long totalSize) {

                }
            });
        }
    }

    /**
     * Loads the saved rules only when the in-memory list is null or empty. The first rule whose
     * suffix list contains the suffix wins.
     */
    private AllowFileRule getRuleConfig(String fileSuffix) {
        if(allowFileRuleList == null || allowFileRuleList.isEmpty()){
            String decodeString = SpUtils.getInstance().decodeString(RULE_CONFIG);
            if (!TextUtils.isEmpty(decodeString)) {
                Gson gson = new Gson();
                allowFileRuleList = gson.fromJson(decodeString, new TypeToken<ArrayList<AllowFileRule>>() {
                }.getType());
            }
        }
        for (AllowFileRule allowFileRule : allowFileRuleList) {
            if(allowFileRule.getSuffixList().contains(fileSuffix)){
               return allowFileRule;
            }
        }
        return null;
    }

    /**
     * Each call stores the key with a timestamp, then sends the queue either when it holds
     * MAX_SIZE or more entries, or when the gap from the previous entry to now exceeds
     * MAX_INTERVAL.
     */
    public void statAction(String objKey) {
        if(TextUtils.isEmpty(objKey)){
            return;
        }
        try {
            String[] strKeys = saveLogs(objKey);
            if (strKeys.length > 0) {
                LogUtils.showLogE("FileManager","文件上传埋点条数-------> size: " + strKeys.length);
                if (strKeys.length < MAX_SIZE) {//数量小于20条时按间隔发送
                    // A single entry has no earlier entry to measure a gap against, so it waits
                    // for the next call.
                    if(strKeys.length <= 1){
                        return;
                    }
                    // The entry before the newest one supplies the time. Example: with
                    // "a:1000;b:…" and now at 16001, the gap is 15001 ms, which is over 10000, so
                    // the queue is sent.
                    long firstTime = Long.parseLong(strKeys[strKeys.length - 2].split(":")[1]);
                    long offsetTime = System.currentTimeMillis() - firstTime;
                    LogUtils.showLogE("FileManager","文件上传间隔"+offsetTime+"毫秒埋点");
                    if (offsetTime <= MAX_INTERVAL) {
                        return;
                    }
                }else{
                    LogUtils.showLogE("FileManager","文件上传超过条数埋点");
                }
                uploadActions(strKeys);
            }
        }catch (Exception e){
            LogUtils.showLogE("FileManager","数据埋点异常");
        }
    }

    /**
     * Appends "objKey:millis" to a ";"-joined string kept in SpUtils and returns every entry. It
     * is synchronized so two calls cannot both read the old string and lose an entry.
     */
    private synchronized String[] saveLogs(String objKey){
        String localCacheKeys = SpUtils.getInstance().decodeString("localCacheKeys");
        if(TextUtils.isEmpty(localCacheKeys)){
            localCacheKeys = objKey+":"+System.currentTimeMillis();
        }else{
            localCacheKeys += ";" + objKey+":"+System.currentTimeMillis();
        }
        SpUtils.getInstance().encode("localCacheKeys",localCacheKeys);
        return localCacheKeys.split(";");
    }

    private void cleanLogs(){
        SpUtils.getInstance().encode("localCacheKeys","");
    }

    /**
     * Returns early while a stat request is in flight, and does so before cleanLogs, so the stored
     * entries stay for a later send.
     */
    public  void uploadActions(String[] strKeys) {
        try {
            if(isUploading){
                return;
            }
            // Clears the store before the request is made. Entries added during the request start
            // a new queue, and a failed request does not put the old ones back.
            cleanLogs();
            isUploading = true;
            List<String> objKeys = new ArrayList<>();
            for (int i = 0; i < strKeys.length; i++) {
                // Keeps only the text before the first ":", dropping the timestamp that saveLogs
                // added.
                objKeys.add(strKeys[i].split(":")[0]);
            }
            LogUtils.showLogE("FileManager","objKeys：" + objKeys);
            ApiRetrofit.getInstance().stat(objKeys)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResultBean resultBean) {
                            LogUtils.showLogE("FileManager","文件上传埋点成功");
                            isUploading = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.showLogE("FileManager","文件上传埋点失败");
                            isUploading = false;
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            LogUtils.showLogE("FileManager","文件上传埋点异常");
        }
    }

    public String getFileFullUrl(Context context, String objKey, String styleName){
        return getFileFullUrl(context, objKey, DEFAULT_TIME, styleName);
    }

    public String getFileFullUrl(Context context, String objKey, long time, String styleName){
        return getFileUrl(context, objKey, time, styleName,false);
    }

    /**
     * Object keys start with the bucket name. A full http or https URL is returned unchanged,
     * before any stat entry, config lookup or signing happens.
     */
    private String getFileUrl(Context context, String objKey, long time, String styleName,boolean isWater){
        getConfig();
        String bucketName = getBucketNameWithObjkey(objKey);
        if(!TextUtils.isEmpty(objKey) && (objKey.startsWith("http://") || objKey.startsWith("https://"))){
            return objKey;
        }

        statAction(objKey);
        String process = "";
        OssConfig ossConfig = mOssConfigs.get(bucketName);
        if(ossConfig != null){
            // Re-initializing is skipped when the bucket matches the last one used for signing.
            // The style process string is built from this bucket's config.
            if (!TextUtils.equals(oldBucketName, bucketName)) {
                mOssUploadUtil.initOssInfo(context, ossConfig.getEndpoint(), ossConfig.getAccessKeyId(), ossConfig.getAccessKeySecret(), ossConfig.getSecurityToken());
                oldBucketName = bucketName;
            }
            process = switchStyle(ossConfig,styleName,isWater);
        }else{
            return "";
        }
        LogUtils.showLogE("FileManager","getFileFullUrl-------> objkey: " + objKey + " bucketName: " + bucketName + " " + process);
        //存在时间
        // The cache key carries the style, so a URL made with one style never answers for another.
        String cacheKey = objKey + process;
        String localUrl = getLocalUrl(cacheKey);
        if(TextUtils.isEmpty(localUrl)){
            // The time is in seconds. Example: time 14400 with expiry at now+3600000 ms is cut to
            // 3600. If the expiry has already passed, the time drops to 0 or below and "" is
            // returned.
            if(time <= 0){
                time = DEFAULT_TIME;
            }
            if(System.currentTimeMillis() + time*1000 >= ossConfig.getExpiration()){//获取时间快到时之间效期即可
                time = (ossConfig.getExpiration() - System.currentTimeMillis()) / 1000;
            }
            LogUtils.showLogE("FileManager","链接缓存时间: " + time);
            if(time <= 0){
                LogUtils.showLogE("FileManager","长时间未获取配置 令牌失效: ");
                return "";
            }
            localUrl = mOssUploadUtil.getConstrainedUrl(bucketName, objKey, time, process);
            // Caches the signed URL under the style-specific key with its absolute expiry in
            // milliseconds, in the "url;millis" form that getLocalUrl reads.
            SpUtils.getInstance().encode(cacheKey,localUrl + ";" +(System.currentTimeMillis()+time*1000));
        }
        //过期时间之前五分钟 本地过期 需要重新拉去配置
        if(System.currentTimeMillis() > ossConfig.getExpiration() - 5 * 60 * 1000){
            //过期五分钟之内需要重新拉去配置信息
            getOssConfig(new InitOssListener() {
                @Override
                public void onFinish(boolean isSuccess) {

                }
            });
            //有效时间内过期 直接删除这个数据
            SpUtils.getInstance().removeKey(cacheKey);
        }
        // Inside the final five minutes before expiry, the URL just built or read from cache is
        // still returned, but its cache entry is removed and a config refresh starts.
        return localUrl;
    }

    public String getWaterUrl(Context context,String objKey){
        return getWaterUrl(context,objKey,DEFAULT_TIME,"");
    }

    public String getWaterUrl(Context context,String objKey, long time, String styleName){
        return getFileUrl(context, objKey, time, styleName,true);
    }

    public String getResizeUrl(Context context, String objKey, ResizeType size){
        return getResizeUrl(context, objKey, DEFAULT_TIME, size);
    }

    public String getResizeUrl(Context context, String objKey, long time, ResizeType size){
        // The fill-resize process uses the same value for height and width. Example: a size of 200
        // gives "image/resize,m_fill,h_200,w_200", which then goes through switchStyle as the
        // style name.
        String process = String.format("image/resize,m_fill,h_%d,w_%d",size.size,size.size);
        return getFileUrl(context, objKey, time, process,false);

    }

    /**
     * Signs a full URL whose authority matches a read config's domain. A URL whose domain matches
     * no config comes back as "", and any exception is logged and also yields "".
     */
    public String getCdnUrl(String objkey){
        String url = "";
        try {
            getConfig();
            url = getLocalUrl(objkey);
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
            URL newUrl = new URL(objkey);
            String domain = newUrl.getAuthority();
            LogUtils.showLogE("FileManager", "domain:" + domain);
            OssConfig ossConfig = mDomainConfigs.get(domain);
            if (ossConfig == null) {
                return url;
            }
            String key = ossConfig.getAmKey();
            Calendar calendar = Calendar.getInstance();
            // Uses the config's morning key or afternoon key, depending on the device's local
            // AM/PM at signing time.
            if(Calendar.PM == calendar.get(Calendar.AM_PM)){
                key = ossConfig.getPmKey();
            }

            String path = newUrl.getPath();

            LogUtils.showLogE("FileManager", "path:" + path);
            // The timestamp is the signed link's expiry in epoch seconds: now plus the config's
            // effective seconds.
            Long timestamp = System.currentTimeMillis() / 1000 + ossConfig.getUrlEffectiveSecond();
            String rand = UUID.randomUUID().toString().replace("-", "");
            String uid = "0";
            final String hashSuffix = "-" +
                    timestamp + "-" +
                    rand + "-" +
                    uid + "-" +
                    key;
            // 只对路径部分做编码
            String md5hash = Md5Utils.string2MD5(Uri.encode(path, "@#&=*+-_.,:!?()/~'%\\") + hashSuffix);
            // The query value carries the timestamp, random string, uid and hash, but not the key
            // itself.
            String authKey = timestamp + "-" +
                    rand + "-" +
                    uid + "-" +
                    md5hash;
            final String separator = "?";
            final String authKeyTag = "auth_key=";
            url = newUrl.getProtocol() + "://" + domain + path + separator + authKeyTag + authKey;
            // Caches the result under the original URL, so getLocalUrl returns it on later calls
            // until 10 seconds before its expiry.
            SpUtils.getInstance().encode(objkey,url + ";" +(System.currentTimeMillis()+ossConfig.getUrlEffectiveSecond()*1000));
        } catch (Throwable throwable) {
            LogUtils.showLogE("FileManager", "Throwable:" + throwable.getMessage());
        }
        return url;
    }

    /**
     * 获取上传文件地址
     * @param fileName 文件名
     * @return bucket/objkey 空为异常
     */
    public String getOssSavePath(String fileName){
        // Returns "" until a write config is loaded. The key is built from the current date, the
        // file name, product, vest, user token and the write bucket.
        if(mWriteOssConfig != null && !TextUtils.isEmpty(fileName)){
            return OssUploadUtil.getAppTempObjKey(new Date(), fileName, ConfigUtils.getProductId(),
                    ConfigUtils.getVestId(), ConfigUtils.getUserToken(), mWriteOssConfig.getBucketName(), 1);
        }
        return "";
    }

    /**
     * Reads a "url;millis" value and returns the URL only while it is more than MAX_INTERVAL away
     * from expiry. A missing key or an expired entry gives "".
     */
    public String getLocalUrl(String objkey) {
        String localUrl = SpUtils.getInstance().decodeString(objkey);
        if(!TextUtils.isEmpty(localUrl)){
            String[] split = localUrl.split(";");
            long timeMillis = Long.parseLong(split[1]);
            long currentTimeMillis = System.currentTimeMillis() + MAX_INTERVAL;
            if (currentTimeMillis < timeMillis) {//未过期
                return split[0];
            }
        }
        return "";
    }

    /**
     * Splits styleName on "/" and keeps a segment only if getOssType finds a type for its text
     * before the first comma and the bucket's functions list that type. Kept segments are joined
     * under an "image/" prefix.
     */
    private String switchStyle(OssConfig ossConfig, String styleName,boolean isAddWater){
        if(ossConfig == null){
            return "";
        }
        String process = "";
        List<Integer> functions = ossConfig.getFunctions();
        if(functions == null){
            return "";
        }
        if (!TextUtils.isEmpty(styleName)) {
            String[] styleNames = styleName.split("/");
            StringBuffer stringBuffer = new StringBuffer();
            for (String style : styleNames) {
                String name = style;
                String[] oss = name.split(",");
                String desc = oss[0];
                if(TextUtils.isEmpty(desc)){
                    continue;
                }
                OssTypeEnum ossEnum = OssTypeEnum.getOssType(desc);
                if (ossEnum != null && functions.contains(ossEnum.getValue())) {
                    // When the bucket has a watermark, a watermark segment's image_ parameter is
                    // swapped for that value.
                    if(ossEnum == OssTypeEnum.WATERMARK && !TextUtils.isEmpty(ossConfig.getWatermark())){
                        name = changeWaterImage(oss,ossConfig.getWatermark());
                    }
                    stringBuffer.append(name).append("/");

                }
            }
            if(stringBuffer.length() > 0){
                process = "image/" + stringBuffer.substring(0,stringBuffer.length()-1);
            }
        }
        // Adds a default bottom-right watermark only when none is present. Example:
        // "image/resize,w_100" becomes "image/resize,w_100/watermark,image_<wm>,g_se,x_10,y_10".
        if (isAddWater && !TextUtils.isEmpty(ossConfig.getWatermark()) &&
                functions.contains(OssTypeEnum.WATERMARK.getValue()) && !process.contains("watermark")) {
            process = process.length() > 0 ? process + "/" + "watermark,image_" + ossConfig.getWatermark() + ",g_se,x_10,y_10" : "image/watermark,image_" + ossConfig.getWatermark() + ",g_se,x_10,y_10";

        }
        return process;
    }

    /**
     * Rebuilds a comma-separated segment with every "image_" part replaced. Example: "watermark",
     * "image_x", "g_se" with watermark W gives "watermark,image_W,g_se".
     */
    private String changeWaterImage(String[] oss,String watermark){
        StringBuffer styleBuffer = new StringBuffer();
        for (String str: oss) {
            if(str.startsWith("image_")){
                styleBuffer.append("image_").append(watermark);
            }else{
                styleBuffer.append(str);
            }
            styleBuffer.append(",");
        }
        return styleBuffer.substring(0,styleBuffer.length()-1);
    }

    /**
     * Returns the text before the first "/". A non-empty key without "/" makes indexOf return -1,
     * and substring then throws.
     */
    private String getBucketNameWithObjkey(String objkey) {
        if(TextUtils.isEmpty(objkey)){
            return "";
        }
        int index =  objkey.indexOf("/");
        return objkey.substring(0,index);
    }

    /**
     * 获取上传文件时的acl权限
     * @param objKey
     * @return
     *      1-默认
     *      2-公共读（所有用户都能读取该文件）
     *      3-私有（只能拥有该文件的用户读取）
     */
    public static int parseAcl(String objKey) {
        // Keys without "/" + VERSION_FLAG + "/" get ACL 1. Otherwise the ninth "/"-separated
        // segment, the one after the version flag, holds the ACL number.
        if(!objKey.contains("/" + VERSION_FLAG + "/")){
            return 1;
        }
        String[] split = objKey.split("/");
        return Integer.parseInt(split[8]);
    }

}
