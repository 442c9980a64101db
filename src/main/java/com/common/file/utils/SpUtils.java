/*
 * Eager singleton whose every method goes straight to MMKV's default instance, so MMKV must be
 * initialized before the first call. Missing keys read back as null for strings and false for
 * booleans.
 */
package com.common.file.utils;

import com.tencent.mmkv.MMKV;

/**
 * FileManager's stored values: configs, rules, cached URLs and pending stat entries.
 */
public class SpUtils {
    private static final SpUtils INSTANCE = new SpUtils();

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    public String decodeString(String key) {
        return MMKV.defaultMMKV().decodeString(key);
    }

    public boolean decodeBoolean(String key) {
        return MMKV.defaultMMKV().decodeBool(key);
    }

    public void encode(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public void encode(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public void removeKey(String key) {
        MMKV.defaultMMKV().removeValueForKey(key);
    }
}
