/*
 * Application entry point. It stores itself for static access, initialises MMKV, toasts and the
 * SDK pre-inits, gives WebView its own data directory in non-main processes, and registers
 * lifecycle callbacks. The callbacks count started activities: when the count falls to zero the
 * leave time is saved through SwitchUtils. When the first activity starts again and that time is
 * older than the configured number of minutes, PrivateFActivity is opened in a new task.
 */
package com.valvivia.xfont.jing.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.common.theone.base.TheoneSDKApplication;
import com.hjq.toast.ToastUtils;
import com.valvivia.xfont.home.ui.activity.PrivateFActivity;
import com.valvivia.xfont.jing.utils.SwitchUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

public class BaseApp extends Application {
    String TAG = "MyApplication";
    private static BaseApp appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other initialisation steps, so getInstance already returns this object to
        // any code they run.
        appContext = this;
        MMKV.initialize(this);
        ToastUtils.init(this);
        UMConfigure.preInit(getApplicationContext(), null, null);
        TheoneSDKApplication.preInitSdk(this, null);
        // getProcessName needs API 28. A process whose name differs from the package name is a
        // secondary one, and the suffix keeps its WebView data apart from the main process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName
                    = getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public static BaseApp getInstance() {
        return appContext;
    }


    /**
     * Number of started activities minus stopped ones; zero means none is visible.
     */
    private int activityCount = 0;
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: with getShowRestartAdTime at 5, the limit is 5 * 60 * 1000 = 300000 ms, so
            // coming back after 301000 ms opens PrivateFActivity and coming back after 200000 ms
            // does not. A quitAppTime of -1 means no leave was recorded.
            if (activityCount == 0) {
                // Skipped when the starting activity is PrivateFActivity itself, so the screen is
                // not opened over itself.
                if (!(activity instanceof PrivateFActivity) && SwitchUtils.isShowRestartAd()) {
                    long quitAppTime = SwitchUtils.getQuitAppTime();
                    Log.d("onActivityResumed1111", "onActivityStopped: " + (System.currentTimeMillis() -
                            quitAppTime) + "   " + SwitchUtils.getShowRestartAdTime() * 60 * 1000);
                    if (quitAppTime != -1 && (System.currentTimeMillis() - quitAppTime) > (SwitchUtils.getShowRestartAdTime() * 60 * 1000)) {
                        Intent intent = new Intent(activity, PrivateFActivity.class); // activity为当前Activity或者应用上下文
                        // The NEW_TASK flag is set because the start goes through the base context
                        // rather than the activity, and overridePendingTransition(0, 0) suppresses
                        // the transition animation.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  // 必须设置为新任务
                        intent.putExtra("IS_BACK_GROUND", true);
                        activity.getBaseContext().startActivity(intent);
                        activity.overridePendingTransition(0, 0);
                    }
                }
                // Reset whether or not the screen was shown, so each recorded leave time is judged
                // only once.
                SwitchUtils.setQuitAppTime(-1);
            }
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decremented before the test, so the time is saved when the last visible activity
            // stops.
            --activityCount;
            if (activityCount == 0) {
                Log.d("onActivityResumed1111", "onActivityStopped: ");
                SwitchUtils.setQuitAppTime(System.currentTimeMillis());
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
}
