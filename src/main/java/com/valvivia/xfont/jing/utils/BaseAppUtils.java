/*
 * Static helpers for tap throttling, the download folder, the version label and the soft keyboard.
 */
package com.valvivia.xfont.jing.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;

public class BaseAppUtils {
    /**
     * Taps closer together than this count as one.
     */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Starts far in the past so the first tap is accepted; halving Long.MIN_VALUE keeps now minus
     * this value from overflowing.
     */
    private static long lastClickTime = Long.MIN_VALUE / 2;

    /**
     * Returns true when the previous accepted tap was less than 500 ms ago; an accepted tap
     * starts a new interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected tap leaves lastClickTime unchanged, so taps at 0, 300 and 600 ms return
        // false, true, false.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * The public download folder, created when missing, ending with a separator.
     */
    public static String getDownloadPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        // Creates any missing parent folders too; for an existing folder it does nothing.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getVersionInfo(Context context) {
        try {
            // Example: versionName 1.2 gives V1.2; if the package can't be found, the label falls
            // back to an empty string.
            return "V" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInputFromWindow(EditText editText) {
        // The view must be focusable in touch mode before requestFocus, or focus is not granted
        // and the keyboard has nothing to attach to.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
