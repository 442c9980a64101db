package com.common.theone.interfaces.common.factory;

import android.app.Activity;

/**
 * Stand-in for the SDK's update check: there is no update service, so there is never an update.
 */
public class UpdateApkFactory {
    private static final UpdateApkFactory INSTANCE = new UpdateApkFactory();

    public static UpdateApkFactory getInstance() {
        return INSTANCE;
    }

    public void update(Activity activity, UpdateCallBack callBack) {
        callBack.update(false);
    }
}
