/*
 * Loads image categories and paged image lists from the network service and exposes each on its
 * own LiveData. Both loaders follow one path: the call runs on an IO thread and the reply is
 * handled on the main thread. An ok reply posts its data payload, a reply that is not ok shows its
 * message as a toast and posts nothing, and a thrown error posts "error" to the error stream from
 * BaseViewModel. The two streams are independent, so loading one never touches the other.
 */
package com.valvivia.xfont.jing.http.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.hjq.toast.ToastUtils;
import com.valvivia.xfont.jing.base.BaseViewModel;
import com.valvivia.xfont.jing.cache.ImageCategoryBean;
import com.valvivia.xfont.jing.cache.ImageListBean;
import com.valvivia.xfont.jing.cache.http.Result;
import com.valvivia.xfont.jing.http.net.NetEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DisplayImageViewModel extends BaseViewModel {

    private MutableLiveData<ImageCategoryBean> mImageCategoryLiveData = new MutableLiveData<>();
    private MutableLiveData<ImageListBean> mImageListLiveData = new MutableLiveData<>();

    /**
     * Posts only result.getData(), the unwrapped category bean, never the Result wrapper itself.
     */
    public void getImageCategoryList(String id) {
        addSubscribe(NetEngine.getInstance().getService()
                .getImageCategory(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<ImageCategoryBean>>() {
                    @Override
                    public void accept(Result<ImageCategoryBean> result) throws Exception {
                        if (result.isOk()) {
                            mImageCategoryLiveData.postValue(result.getData());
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
     * The three arguments go to the service unchanged; for example, the calendar screen asks for
     * page 1 with a page size of 1000.
     */
    public void getImageList(String typeCode,int pageNum,int pageSize) {
        addSubscribe(NetEngine.getInstance().getService()
                .getImageList(typeCode,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<ImageListBean>>() {
                    @Override
                    public void accept(Result<ImageListBean> result) throws Exception {
                        if (result.isOk()) {
                            // postValue hands the value to the main thread; if two pages arrive
                            // before it dispatches, observers see only the later one.
                            mImageListLiveData.postValue(result.getData());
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
    public MutableLiveData<ImageCategoryBean> getImageCategoryLiveData() {
        return mImageCategoryLiveData;
    }
    public MutableLiveData<ImageListBean> getImageListLiveData() {
        return mImageListLiveData;
    }
}
