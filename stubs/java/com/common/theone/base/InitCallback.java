package com.common.theone.base;

/**
 * Part of the stand-in for the maker's SDK (see TheoneSDKApplication).
 */
public interface InitCallback {
    void onFinish(boolean isSuccess);
}
