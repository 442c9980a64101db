/*
 * Shared string constants: two page addresses for the user agreement and privacy texts, key names
 * for values kept in a key-value store, a fixed type id, and a broadcast action name. The download
 * list stores the active font under CURRENT_FONT_PATH and CURRENT_FONT_ID.
 */
package com.valvivia.xfont.jing.base.constant;

public class Constant {
    //用户协议隐私政策
    public static final String USER_AGREEMENT_URL = "http://oss.fontapp.example/4bf11136-62ec-4d9b-b332-06cc7b34e9af_f_yhxyoppo.html";
    public static final String PRIVATE_URL = "http://oss.fontapp.example/4bf11136-62ec-4d9b-b332-06cc7b34e9af_f_1179052776.html";
    public static final String CURRENT_FONT_PATH = "current_font_path";
    public static final String CURRENT_FONT_ID= "current_font_id";
    public static final String TITLE_HEIGHT= "title_height";
    public static final String FIRST_OPEN = "first_open";

    //工具保存及退出应用的存储键
    public static final String K_CALENDER_TIME = "switch_calendar_save";
    public static final String K_MIX_TIME = "switch_mix_txt_save";
    public static final String K_QUIT_APP_TIME = "quite_app";
    public static final String K_WALLPAPER_TIME = "switch_wallpaper_save";

    /**
     * The download list passes this id when it opens font details. It reloads only for a
     * RefreshListEventBean whose id equals this value.
     */
    public static final String REC_TYPE_ID = "54ca34d2-c4d0-46fe-805d-9cf5c5221c51";//字体列表推荐ID

    /**
     * 第一次执行清理轮询
     */
    public static final String FIRST_CLEAN_HISTORY = "first_clean_history";
    /**
     * 背景闪屏广告
     */
    public static final String BACK_GROUND_AD_KEY = "background_ad";
    //闪屏广告
    public static final String SPLASH_AD_KEY = "splash_ad";

    public interface ReceiverAction {
        /**
         * The download list sends this action after it switches or clears the font. The "typeface"
         * extra holds the file path, or an empty string when the font is cleared.
         */
        String TYPEFACE_ACTION = "font.TYPEFACE_CHANGE";
    }

}
