package com.common.theone.interfaces.common.factory;

/**
 * Part of the stand-in for the maker's SDK (see TheoneSDKApplication).
 */
public interface FactoryCallBack {
    void onSuccess();

    void onError();
}
