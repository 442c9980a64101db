package com.valvivia.xfont.jing.http.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.hjq.toast.ToastUtils;
import com.valvivia.xfont.jing.base.BaseViewModel;
import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.cache.FontsDataBean;
import com.valvivia.xfont.jing.cache.http.Result;
import com.valvivia.xfont.jing.http.net.NetEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Covers font lists, font status changes, downloaded fonts, history clearing and unlocking. Each
 * has its own LiveData, and all follow the same success, toast or error pattern.
 */
public class FontViewModel extends BaseViewModel {

    private MutableLiveData<FontsDataBean> mFontLiveData = new MutableLiveData<>();
    private MutableLiveData<Result> mDownLoadStatusLiveData = new MutableLiveData<>();
    private MutableLiveData<FontsDataBean> mDownLoadFrontsLiveData = new MutableLiveData<>();
    /**
     * This stream is filled only by cleanHistoryList(tagId) in this class, a new one per request.
     */
    private MutableLiveData<Result> mCleanHistoryListLiveData = new MutableLiveData<>();
    private MutableLiveData<Result> mUnlockFontLiveData = new MutableLiveData<>();

    public void getFontList(int pageNum, int pageSize, String tagId) {
        addSubscribe(NetEngine.getInstance().getService()
                .getFontList(pageNum, pageSize, tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<FontsDataBean>>() {
                    @Override
                    public void accept(Result<FontsDataBean> result) throws Exception {
                        if (result.isOk()) {
                            // postValue runs even on the main thread, so the value reaches
                            // observers on a later main-thread pass, not synchronously.
                            mFontLiveData.postValue(result.getData());
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getErrorLiveData().postValue("error");
                    }
                })

        );

    }

    /**
     * Defaults are the first page, 100 items and a fixed tag id.
     */
    public void getFontList() {
        getFontList(1, 100, Constant.REC_TYPE_ID);
    }

    /**
     * All arguments are passed through unchanged. Unlike getFontList, page and size are strings
     * here.
     */
    public void changeFontStatus(String Id, String lastUpdater, String status, String page, String size) {
        addSubscribe(NetEngine.getInstance().getService()
                .changeFontStatus(Id, lastUpdater, status, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        if (result.isOk()) {
                            // The whole Result is posted rather than its data, so observers only
                            // learn that the call succeeded.
                            mDownLoadStatusLiveData.postValue(result);
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getErrorLiveData().postValue("error");
                    }
                })

        );

    }

    public void getDownloadFontList() {
        addSubscribe(NetEngine.getInstance().getService()
                .getDownLoadFontList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<FontsDataBean>>() {
                    @Override
                    public void accept(Result<FontsDataBean> result) throws Exception {
                        if (result.isOk()) {
                            mDownLoadFrontsLiveData.postValue(result.getData());
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getErrorLiveData().postValue("error");
                    }
                })

        );

    }

    public MutableLiveData<FontsDataBean> getFontLiveData() {
        return mFontLiveData;
    }

    /**
     * This exposes the results of changeFontStatus.
     */
    public MutableLiveData<Result> getFontStatusLiveData() {
        return mDownLoadStatusLiveData;
    }

    public MutableLiveData<FontsDataBean> getDownLoadFrontsLiveData() {
        return mDownLoadFrontsLiveData;
    }


    /**
     * A null or empty tagId returns before any request, and no LiveData fires, so observers get no
     * signal.
     */
    public void cleanHistoryList(String tagId) {
        if(TextUtils.isEmpty(tagId)){
            return;
        }
        // Each request gets a stream of its own, so the observer added after it hears only its
        // answer, not an earlier one.
        MutableLiveData<Result> answer = mCleanHistoryListLiveData = new MutableLiveData<>();
        addSubscribe(NetEngine.getInstance().getService()
                .cleanHistoryList(tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        if (result.isOk()) {
                            answer.postValue(result);
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getErrorLiveData().postValue("error");
                    }
                })

        );

    }

    public MutableLiveData<Result> getCleanHistoryListLiveData() {
        return mCleanHistoryListLiveData;
    }


    /**
     * The same guard and the same stream per request apply here: a null or empty id skips the
     * request and posts nothing.
     */
    public void unlockFont(String id) {
        if(TextUtils.isEmpty(id)){
            return;
        }
        MutableLiveData<Result> answer = mUnlockFontLiveData = new MutableLiveData<>();
        addSubscribe(NetEngine.getInstance().getService()
                .unlockFont(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        if (result.isOk()) {
                            answer.postValue(result);
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getErrorLiveData().postValue("error");
                    }
                })

        );

    }

    public MutableLiveData<Result> getUnlockFontLiveData() {
        return mUnlockFontLiveData;
    }
}
