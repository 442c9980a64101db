/*
 * Reads remote ad switches from AdConfigs and, for three save checks, combines them with boolean
 * flags kept in the default MMKV store. The wallpaper, calendar and mixed-text checks share one
 * pattern: each pairs a remote switch with a flag written by its matching setter, so the setter
 * must run before the check can change. The restart-ad methods read one remote key in two ways.
 * The quit time is a plain stored long.
 */
package com.valvivia.xfont.jing.utils;

import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.tencent.mmkv.MMKV;
import com.valvivia.xfont.jing.base.constant.Constant;

/**
 * 开关控制
 */
public class SwitchUtils {

    /**
     * 首页是否开启原生广告
     */
    public static boolean isShowHomeNative(){
        return AdConfigs.getInstance().isAdConfigsDisplay("switch_home_native",false);
    }

    /**
     * 是否开启壁纸保存插屏
     */
    public static boolean isWallpaperInterstitial(){
        return AdConfigs.getInstance().isAdConfigsDisplay("switch_wallpaper_interstitial",false);
    }

    /**
     * 壁纸是否显示广告
     */
    public static boolean isWallpaperSave() {
        // Returns false only when the remote switch is on and the stored flag is true. An unset
        // flag reads as true, so with the switch on this returns false until
        // setWallpaperTime(false) is called, and true after that. A switch that is off always
        // gives true.
        MMKV mmKv = MMKV.defaultMMKV();
        if (AdConfigs.getInstance().isAdConfigsDisplay("switch_wallpaper_save", false)) {
            if (mmKv.decodeBool(Constant.K_WALLPAPER_TIME, true)) {
                return false;
            }
        }
        return true;
    }

    /***
     * 设置壁纸时间
     */
    public static void setWallpaperTime(boolean isData) {
        MMKV mmKv = MMKV.defaultMMKV();
        mmKv.encode(Constant.K_WALLPAPER_TIME, isData);
    }

    /**
     * 日历是否显示广告
     *
     * @return true ： 显示广告
     */
    public static boolean isCalendarSave() {
        // Same rule as isWallpaperSave, keyed on the calendar flag that setCalenderTime writes.
        MMKV mmKv = MMKV.defaultMMKV();
        if (AdConfigs.getInstance().isAdConfigsDisplay("switch_calendar_save", false)) {
            if (mmKv.decodeBool(Constant.K_CALENDER_TIME, true)) {
                return false;
            }
        }
        return true;
    }

    /***
     * 设置日历时间
     */
    public static void setCalenderTime(boolean isData) {
        MMKV mmKv = MMKV.defaultMMKV();
        mmKv.encode(Constant.K_CALENDER_TIME, isData);
    }

    /**
     * 组合字体是否显示广告
     */
    public static boolean isMixTxtSave() {
        // Same rule again, keyed on the flag that setMixTime writes.
        MMKV mmKv = MMKV.defaultMMKV();
        if (AdConfigs.getInstance().isAdConfigsDisplay("switch_mix_txt_save", false)) {
            if (mmKv.decodeBool(Constant.K_MIX_TIME, true)) {
                return false;
            }
        }
        return true;
    }

    /***
     * 设置组合字体时间
     */
    public static void setMixTime(boolean isData) {
        MMKV mmKv = MMKV.defaultMMKV();
        mmKv.encode(Constant.K_MIX_TIME, isData);
    }

    /**
     * 字体是否强制激励
     *
     * @return true： 显示
     */
    public static boolean isShowFontUnlock() {
        return AdConfigs.getInstance().isAdConfigsDisplay("switch_font_unlock", false);
    }

    /**
     * 是否显示后台唤醒广告
     */
    public static boolean isShowRestartAd() {
        return AdConfigs.getInstance().isAdConfigsDisplay(Constant.BACK_GROUND_AD_KEY, false);
    }

    /***
     * 唤醒次数
     */
    public static int getShowRestartAdTime() {

        // Reads the same key as isShowRestartAd, so one config entry both toggles the ad and
        // supplies this count, with 1 passed as the fallback.
        return AdConfigs.getInstance().getAdConfigsType(Constant.BACK_GROUND_AD_KEY, 1);

    }

    /**
     * 退出
     */
    public static long getQuitAppTime() {
        MMKV mmKv = MMKV.defaultMMKV();
        // Yields -1 when no quit time has been stored yet.
        return mmKv.getLong(Constant.K_QUIT_APP_TIME,-1);
    }
    /**
     * 设置退出程序
     */
    public static void setQuitAppTime(long time) {
        MMKV mmKv = MMKV.defaultMMKV();
        mmKv.encode(Constant.K_QUIT_APP_TIME,time);
    }
}
