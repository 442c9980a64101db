package com.valvivia.xfont.jing.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    /**
     * Sticky, so a list that registers after the post still reloads; its subscriber removes it.
     */
    public static void postRefresh(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
