/*
 * Sends a request to clear the history list and reports the outcome to the UI. cleanHistoryList
 * runs the service call on an IO thread and handles the reply on the main thread. A successful
 * Result is posted to the LiveData that getCleanHistoryListLiveData returns, a reply that is not
 * ok only shows its message as a toast, and a thrown error posts "error" to the base class's error
 * stream.
 */
package com.valvivia.xfont.jing.http.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.hjq.toast.ToastUtils;
import com.valvivia.xfont.jing.base.BaseViewModel;
import com.valvivia.xfont.jing.cache.http.Result;
import com.valvivia.xfont.jing.http.net.NetEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CleanHistoryListViewModel extends BaseViewModel {


    /**
     * Only successful replies land here, and this one instance lives as long as the ViewModel, so
     * an observer attached once hears every later success.
     */
    private MutableLiveData<Result> mCleanHistoryListLiveData = new MutableLiveData<>();

    public void cleanHistoryList() {
        addSubscribe(NetEngine.getInstance().getService()
                .cleanHistoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        if (result.isOk()) {
                            mCleanHistoryListLiveData.postValue(result);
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

}
