/*
 * Android view helpers that resolve resources through the BaseApp application instance rather than
 * an activity. They cover status bar colour and height, view inflation, dp to pixel conversion,
 * screen size and show/hide toggling.
 */
package com.valvivia.xfont.jing.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.valvivia.xfont.jing.base.BaseApp;

import java.lang.reflect.Field;

public class UIUtil {

    public static void setTranslateStatusBar(Activity activity,int colorId)
    {
        // Does nothing below Lollipop. The translucent flag must be cleared for setStatusBarColor
        // to take effect, and the layout flags let content draw beneath the bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(activity.getResources().getColor(colorId));
        }
    }

    public static View inflate(int resId, ViewGroup parent) {
        // The parent supplies layout params and context, but attachToRoot false leaves attaching
        // to the caller.
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    public static View inflate(int resId, Context context) {
        // With a null root, the layout_* attributes of the inflated top view are not applied.
        return LayoutInflater.from(context).inflate(resId, null);
    }


    public static Resources getResources() {
        return BaseApp.getInstance().getResources();
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }


    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static float dp2px(float dp) {
        // For example, 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }



    public static int getStatusBarHeight() {
        int result = 0;
        // Looks up the internal status_bar_height id by reflection. Any failure is swallowed and
        // leaves 0, as does an API level below 19.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                result = getDimensionPixelSize(x);
            } catch (Exception e1) {
            }
        }
        return result;
    }

    public static int getScreenWidth() {
        // Uses system-wide display metrics from Resources.getSystem.
        return getResources().getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getResources().getSystem().getDisplayMetrics().heightPixels;
    }

    public static void setVisibility(View view, boolean flag) {
        if (null != view) {
            // A null view is ignored. false uses GONE, so the view also gives up its layout space.
            view.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }
}
