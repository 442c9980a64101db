/*
 * Builds and starts activity intents and checks whether a package is installed. The start methods
 * all end in one overload, which adds the new-task flag whenever the context is not an Activity.
 */
package com.valvivia.xfont.jing.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.valvivia.xfont.jing.base.BaseApp;

public class IntentUtil {

    public static Intent getIntent(Class<?> cls) {
        // The intent is bound to the BaseApp instance, so a caller needs no context of its own to
        // build it.
        return new Intent(BaseApp.getInstance(), cls);
    }

    public static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or Android refuses the start. The flag is added to the caller's
        // own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(View view, Intent intent) {
        // A view whose context only wraps an Activity is not an Activity instance, so this path
        // also adds the new-task flag.
        startActivity(view.getContext(), intent);
    }

    public static void startActivityWithoutParam(Context context, Class<?> cls) {
        startActivity(context, new Intent(context, cls));
    }

    /**
     * Whether a package of this name is installed.
     */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            // A name that is not installed throws NameNotFoundException, which becomes false. Any
            // other exception is passed on.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
