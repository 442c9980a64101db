/*
 * Process-wide singleton registry of activities. Every method locks the same instance, so attach,
 * detach and finish called from different threads don't interleave.
 */
package com.valvivia.xfont.jing.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities that BaseActivity attaches, so pages can be closed through one place.
 */
public class BaseAcManager {
    private static final BaseAcManager INSTANCE = new BaseAcManager();
    private final List<Activity> activities = new ArrayList<>();

    public static BaseAcManager getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(Activity activity) {
        // The contains check keeps an activity listed only once, even if it is attached twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void detach(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void finish(Activity activity) {
        detach(activity);
        // The activity is removed from the list first, and finish is skipped when it is already
        // finishing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
