package com.zackratos.ultimatebarx.ultimatebarx;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig;

/**
 * Stand-in for the UltimateBarX status bar library: applies the colour, the light-icons flag and
 * whether the content fits below the bar to the activity's window.
 */
public class UltimateBarX {
    public static final Companion Companion = new Companion();

    public static Operator with(Activity activity) {
        return new Operator(activity);
    }

    /**
     * This overload styles the host activity's whole window, the same as with(activity); the
     * library instead gives a fragment its own status bar handling.
     */
    public static Operator with(Fragment fragment) {
        return new Operator(fragment.requireActivity());
    }

    public static final class Companion {
        public Operator with(Activity activity) {
            return UltimateBarX.with(activity);
        }
    }

    public static final class Operator {
        private final Activity activity;
        private BarConfig config = BarConfig.Companion.newInstance();

        Operator(Activity activity) {
            this.activity = activity;
        }

        public Operator config(BarConfig config) {
            this.config = config;
            return this;
        }

        public Operator fitWindow(boolean fitWindow) {
            config.fitWindow(fitWindow);
            return this;
        }

        public Operator color(int color) {
            config.color(color);
            return this;
        }

        public Operator light(boolean light) {
            config.light(light);
            return this;
        }

        public void applyStatusBar() {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(config.getColor());
            View decor = window.getDecorView();
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decor.setSystemUiVisibility(config.isLight() ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
            View content = ((ViewGroup) decor.findViewById(android.R.id.content)).getChildAt(0);
            if (content != null) {
                content.setFitsSystemWindows(config.isFitWindow());
            }
        }
    }
}
