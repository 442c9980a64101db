/*
 * Base ViewModel. It collects Rx subscriptions so they can be cancelled together, and exposes
 * loading and error LiveData for the view to observe.
 */
package com.valvivia.xfont.jing.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Description: ViewModel基类
 */
public class BaseViewModel extends ViewModel {


    /**
     * Created lazily by the first addSubscribe, so calling unSubscribe before any add does
     * nothing.
     */
    private CompositeDisposable mCompositeSubscription;

    /**
     * Both are created with the object, so the getters never return null; they hold no value until
     * something posts to them.
     */
    private MutableLiveData<Boolean> mLoadingLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mErrorLiveData = new MutableLiveData<>();

    /**
     * 解除订阅
     */
    public void unSubscribe() {
        if (mCompositeSubscription != null) {
            // clear disposes every held subscription but keeps the container usable, so
            // addSubscribe still works afterwards.
            mCompositeSubscription.clear();
        }
    }

    /**
     * 添加订阅
     *
     * @param unSubscriber 观察
     */
    public void addSubscribe(Disposable unSubscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(unSubscriber);
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return mLoadingLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return mErrorLiveData;
    }

}
