package com.common.theone.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.common.theone.utils.ConfigUtils;

/**
 * Stand-in for the maker's ad, analytics, config and privacy SDK, which no registry serves. Its
 * classes under com.common.theone and com.theone do the members the app calls: no ads, events
 * logged, settings from the manifest and SharedPreferences, and a feedback call to the server that
 * the "theone.server" system property names.
 */
public class TheoneSDKApplication {
    private static Application application;

    public static void preInitSdk(Application app, String channel) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Issues this install's user token and reports success on the main thread.
     */
    public static void initSdk(Application app, boolean debug, InitCallback callback) {
        application = app;
        ConfigUtils.getUserToken();
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(true));
    }
}
