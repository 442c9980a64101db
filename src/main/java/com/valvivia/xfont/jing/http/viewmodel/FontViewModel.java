/*
 * Drives the font screens. It fetches font lists and the downloaded-font list, reports font status
 * changes, clears a font's history and unlocks fonts, each through the shared network service.
 * Every request runs on an IO thread and is handled on the main thread. An ok reply posts to the
 * request's own LiveData, a reply that is not ok shows its message as a toast, and a thrown error
 * posts "error" to the base class's error stream. The list streams live as long as the ViewModel,
 * while cleanHistoryList and unlockFont swap in a fresh stream per call, so a caller must call
 * them first and then fetch and observe the getter's result.
 */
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

public class FontViewModel extends BaseViewModel {

    /**
     * Both getFontList overloads feed this stream with the unwrapped FontsDataBean.
     */
    private MutableLiveData<FontsDataBean> mFontLiveData = new MutableLiveData<>();
    /**
     * Holds the whole Result from changeFontStatus, not its data, so observers see the ok reply
     * itself.
     */
    private MutableLiveData<Result> mDownLoadStatusLiveData = new MutableLiveData<>();
    private MutableLiveData<FontsDataBean> mDownLoadFontsLiveData = new MutableLiveData<>();
    /**
     * This stream is filled only by cleanHistoryList(fontId) in this class, a new one per request.
     */
    private MutableLiveData<Result> mCleanHistoryListLiveData = new MutableLiveData<>();
    /**
     * Replaced by unlockFont on every call with a non-empty id; observers attached to an earlier
     * instance hear nothing more.
     */
    private MutableLiveData<Result> mUnlockFontLiveData = new MutableLiveData<>();

    /**
     * Posts result.getData() rather than the wrapper; a later page posted before the main thread
     * dispatches replaces an earlier one for observers.
     */
    public void getFontList(int pageNum, int pageSize, String categoryId) {
        addSubscribe(NetEngine.getInstance().getService()
                .getFontList(pageNum, pageSize, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<FontsDataBean>>() {
                    @Override
                    public void accept(Result<FontsDataBean> result) throws Exception {
                        if (result.isOk()) {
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
     * Defaults are the first page, 100 items and the recommended category id.
     */
    public void getFontList() {
        getFontList(1, 100, Constant.REC_TYPE_ID);
    }

    /**
     * All arguments are passed through unchanged.
     */
    public void changeFontStatus(String fontId, String fontContent, String localFontUrl, String fontLabel, String fontImgView) {
        addSubscribe(NetEngine.getInstance().getService()
                .changeFontStatus(fontId, fontContent, localFontUrl, fontLabel, fontImgView)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        if (result.isOk()) {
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

    /**
     * Feeds a stream separate from getFontList's, so the downloaded list and the browsed list
     * never overwrite each other.
     */
    public void getDownloadFontList() {
        addSubscribe(NetEngine.getInstance().getService()
                .getDownLoadFontList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<FontsDataBean>>() {
                    @Override
                    public void accept(Result<FontsDataBean> result) throws Exception {
                        if (result.isOk()) {
                            mDownLoadFontsLiveData.postValue(result.getData());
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
     * The getter name differs from the field: it returns the stream that changeFontStatus fills.
     */
    public MutableLiveData<Result> getFontStatusLiveData() {
        return mDownLoadStatusLiveData;
    }

    public MutableLiveData<FontsDataBean> getDownLoadFontsLiveData() {
        return mDownLoadFontsLiveData;
    }


    /**
     * A null or empty fontId returns before any request, and no LiveData fires, so observers get no
     * signal.
     */
    public void cleanHistoryList(String fontId) {
        if(TextUtils.isEmpty(fontId)){
            return;
        }
        // Each request gets a stream of its own, so the observer added after it hears only its
        // answer, not an earlier one.
        MutableLiveData<Result> answer = mCleanHistoryListLiveData = new MutableLiveData<>();
        addSubscribe(NetEngine.getInstance().getService()
                .cleanHistoryList(fontId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        if (result.isOk()) {
                            // The callback writes to the local answer, not the field, so if
                            // another call has swapped the field in the meantime, this reply still
                            // reaches the stream its own caller observed.
                            answer.postValue(result);
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures post to the shared error stream, not to answer, so observers of
                        // this call's stream cannot tell a failure from a request still in flight.
                        getErrorLiveData().postValue("error");
                    }
                })

        );

    }

    /**
     * Returns whatever instance the latest non-empty cleanHistoryList call installed; read it
     * after that call, since a stream read earlier receives no later reply.
     */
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
        // The local answer pins this call's stream. For example, calling unlockFont("a") and then
        // unlockFont("b") creates two streams: the reply for "a" still goes to the first, even
        // though the getter now returns the second.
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

    /**
     * Like getCleanHistoryListLiveData, the instance changes with each accepted unlockFont call,
     * so fetch it after calling.
     */
    public MutableLiveData<Result> getUnlockFontLiveData() {
        return mUnlockFontLiveData;
    }
}
