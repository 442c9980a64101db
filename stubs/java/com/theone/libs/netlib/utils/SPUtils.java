package com.theone.libs.netlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.theone.base.TheoneSDKApplication;

/**
 * Part of the stand-in for the maker's SDK: its string preferences.
 */
public class SPUtils {
    private static SharedPreferences prefs() {
        return TheoneSDKApplication.getApplication().getSharedPreferences("theone_sp", Context.MODE_PRIVATE);
    }

    public static String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }
}
