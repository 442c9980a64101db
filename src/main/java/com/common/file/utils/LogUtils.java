package com.common.file.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Set by FileManager.initOss; the showLog methods print only while it is true.
     */
    public static boolean isShowDebugLog = false;

    public static void LogE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void showLogE(String tag, String msg) {
        if (isShowDebugLog) {
            Log.e(tag, msg);
        }
    }

    public static void showLogD(String tag, String msg) {
        if (isShowDebugLog) {
            Log.d(tag, msg);
        }
    }
}
