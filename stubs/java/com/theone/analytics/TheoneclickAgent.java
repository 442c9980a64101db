package com.theone.analytics;

import android.content.Context;
import android.util.Log;

import com.theone.analytics.event.TheoneEvent;

/**
 * Part of the stand-in for the maker's SDK: analytics events are logged, not sent.
 */
public class TheoneclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.i("TheoneclickAgent", eventId);
    }

    public static void onEvent(Context context, String eventId, TheoneEvent event) {
        Log.i("TheoneclickAgent", eventId + " " + event);
    }
}
