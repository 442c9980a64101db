/*
 * Event id strings passed to analytics calls, grouped under EventKey. EventGroupKey has no
 * members.
 */
package com.valvivia.xfont.jing.cache.event;

public class EventConstants {
    public interface EventKey {
        String TOOL_TXT_MIX_BTN = "tool_txtmixpic_btn_click";
        String TXT_MIX_SAVE_BTN = "txtmixpic_save_btn_click";//文字合成图
        String TOOL_CALENDER_BTN = "tool_calendar_btn_click";//日历
        String CALENDER_SAVE_BTN = "calendar_save_btn_click";//日历
        String WALLPAPER_SAVE_BTN = "wallpaper_save_btn_click";//壁纸
    }

    public interface EventGroupKey {
    }
}
