/*
 * Small helpers: they format a number as fixed-width uppercase hex, read a whole stream into a
 * byte array, and guess the phone maker from Build.MANUFACTURER, with the app channel also checked
 * for OPPO.
 */
package com.valvivia.xfont.jing.utils;

import android.os.Build;
import android.util.Log;

import com.common.theone.utils.ConfigUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BaseUtils {

    public static String toHex(int data, int width) {
        // Short values are zero-padded and long ones keep their last digits: toHex(255, 4) gives
        // "00FF", toHex(0x12345, 4) gives "2345", and toHex(-1, 2) gives "FF" from "FFFFFFFF".
        String temp = Integer.toHexString(data).toUpperCase();
        if (temp.length() < width) {
            while (temp.length() < width) {
                temp = "0" + temp;
            }
        } else if (temp.length() > width) {
            int length = temp.length();
            temp = temp.substring(length - width);
        }
        return temp;
    }

    public static byte[] streamToBytes(InputStream is) throws IOException, OutOfMemoryError {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int len;
        // Reads in 1024-byte chunks until read returns -1; a failed close is only logged and the
        // bytes are still returned.
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        try {
            is.close();
        } catch (IOException e) {
            Log.e("Exception", "msg: " + e.getMessage());
        }

        return out.toByteArray();
    }

    //获取手机厂商
    private static String getPhoneBrand() {
        String system_s = "unknown";
        String system_manufacturer = Build.MANUFACTURER;
        if (system_manufacturer != null && system_manufacturer.length() > 0) {
            // The brand is lowercased, and a null or empty manufacturer gives "unknown".
            system_s = system_manufacturer.toLowerCase();
        }
        return system_s;
    }

    //是否为华为手机
    public static Boolean isHuaWei() {
        String phoneBrand = getPhoneBrand();
        // Substring matches on the lowercased brand, so "huawei" or "honor" anywhere in it counts.
        if (phoneBrand.contains("HUAWEI") || phoneBrand.contains("OCE")
                || phoneBrand.contains("huawei") || phoneBrand.contains("honor")) {
            return true;
        } else {
            return false;
        }
    }

    //是否为OPPO手机
    public static Boolean isOPPO() {
        String phoneBrand = getPhoneBrand();
        String channel = ConfigUtils.getChannel();
        // True when the brand or the channel string contains "oppo".
        if (phoneBrand.contains("OPPO") || phoneBrand.contains("oppo") || channel.contains("oppo")) {
            return true;
        } else {
            return false;
        }
    }
}
