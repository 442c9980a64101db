package com.common.theone.interfaces.common.admodel;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.theone.base.TheoneSDKApplication;

/**
 * Stand-in for the SDK's remote switches: a switch is on, and has a type value, only when the
 * "theone_ad_configs" preferences hold it (boolean KEY, int KEY_type); otherwise the default.
 */
public class AdConfigs {
    private static final AdConfigs INSTANCE = new AdConfigs();

    public static AdConfigs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return TheoneSDKApplication.getApplication().getSharedPreferences("theone_ad_configs", Context.MODE_PRIVATE);
    }

    public boolean isAdConfigsDisplay(String key) {
        return isAdConfigsDisplay(key, false);
    }

    public boolean isAdConfigsDisplay(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public int getAdConfigsType(String key, int defaultValue) {
        return prefs().getInt(key + "_type", defaultValue);
    }
}
