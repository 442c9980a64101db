package com.valvivia.xfont.jing.cache.event;

import android.content.Context;

import com.theone.analytics.TheoneclickAgent;
import com.theone.analytics.event.TheoneEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class DmEventHelper {

    /**
     * Sends the same event id to both analytics agents.
     */
    public static void countDMAndUMEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
        TheoneclickAgent.onEvent( context, eventId);
    }

    /**
     * Both agents record eventId. TheoneclickAgent receives key as both name and value, while
     * MobclickAgent receives a map entry under "key".
     */
    public static void countDMAndUMEvent(Context context, String eventId, String key) {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.put(key, key);
        TheoneclickAgent.onEvent( context, eventId, theoneEvent );

        HashMap<String, String> map = new HashMap<>();
        map.put("key",key);
        MobclickAgent.onEvent( context, eventId, map);
    }
}
