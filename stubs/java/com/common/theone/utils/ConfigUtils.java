package com.common.theone.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.utils.encrypt.Md5Utils;

import java.util.UUID;

/**
 * Stand-in for the SDK's app settings: the THEONE_* meta-data of the manifest, and a user token
 * made on first use and kept for the install.
 */
public class ConfigUtils {

    private static Context context() {
        return TheoneSDKApplication.getApplication();
    }

    private static String meta(String name) {
        try {
            Bundle data = context().getPackageManager()
                    .getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data == null ? "" : data.getString(name, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getProductId() {
        return meta("THEONE_PRODUCT_ID");
    }

    public static String getVestId() {
        return meta("THEONE_VEST_ID");
    }

    public static String getChannel() {
        return meta("THEONE_CHANNEL");
    }

    public static String getPrivateUrl() {
        return meta("THEONE_PRIVATE_URL");
    }

    public static String getAgreementUrl() {
        return meta("THEONE_AGREEMENT_URL");
    }

    public static synchronized String getUserToken() {
        SharedPreferences prefs = context().getSharedPreferences("theone_config", Context.MODE_PRIVATE);
        String token = prefs.getString("user_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("user_token", token).apply();
        }
        return token;
    }

    /**
     * A digest that identifies this install of this product.
     */
    public static String getMd5MiitXo() {
        return Md5Utils.string2MD5(getProductId() + getUserToken());
    }
}
