/*
 * Runs the launch flow. On the first open it shows the consent dialog, then starts the SDKs, then
 * posts GO_HOME to MyHandler, which either opens HomeMainActivity or, on a return from the
 * background, only finishes. The FIRST_OPEN flag in kv links the steps: operation reads it to
 * decide on the dialog, and init clears it after a successful start. A failed SDK start skips the
 * handler and opens the home screen directly.
 */
package com.valvivia.xfont.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.common.file.FileManager;
import com.common.file.listeners.InitOssListener;
import com.common.theone.base.InitCallback;
import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.privacy.ComPrivateDialog;
import com.common.theone.privacy.PrivateFactory;
import com.common.theone.utils.ConfigUtils;
import com.valvivia.xfont.R;
import com.valvivia.xfont.databinding.ActivityPolicyBinding;
import com.valvivia.xfont.jing.base.BaseActivity;
import com.valvivia.xfont.jing.base.BaseApp;
import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.http.viewmodel.CleanHistoryListViewModel;
import com.valvivia.xfont.jing.ui.HomeMainActivity;
import com.valvivia.xfont.jing.utils.IntentUtil;
import com.valvivia.xfont.jing.utils.SwitchUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.WeakReference;

public class PrivateFActivity extends BaseActivity {


    private ActivityPolicyBinding binding;

    private CleanHistoryListViewModel mViewModel;

    private FrameLayout mSplashContainer;
    private static final int GO_HOME = 1000;

    private MyHandler myHandler = new MyHandler(this);

    private boolean isBackGround = false;

    private boolean isAdClose;

    @Override
    protected void create(Bundle savedInstanceState) {
        // A brought-to-front intent means an existing task is being resumed, so this screen closes
        // at once without consent or SDK start, and mViewModel stays null.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        mViewModel = new ViewModelProvider(this).get(CleanHistoryListViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_policy);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Set by whatever relaunches this screen after the app went to the background; when it is
        // absent, the launch counts as a normal one.
        isBackGround = getIntent().getBooleanExtra("IS_BACK_GROUND", false);
        mSplashContainer = findViewById(R.id.splash_container);
        operation();
    }

    private void operation() {
        try {
            // first_open defaults to true, so a fresh install always shows the consent dialog. init()
            // stores it as false once the SDK is up, so the dialog shows only once.
            if (kv.decodeBool(Constant.FIRST_OPEN, true)) {
                PrivateFactory.getInstance().setIndexTxt("").setAppColorRes(R.color.filter_select).showDialog(getSupportFragmentManager(), new ComPrivateDialog.OnClickListener() {
                    @Override
                    public void onSubmit() {
                        init();
                    }

                    @Override
                    public void onCancel() {
                        // Declining consent ends the whole process, not just this screen.
                        System.exit(0);
                    }
                });

            } else {
                init();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when create returned early on the brought-to-front path.
        if (mViewModel != null) {
            mViewModel.unSubscribe();
        }

    }

    private void init() {
        TheoneSDKApplication.initSdk(getApplication(), false, new InitCallback() {
            @Override
            public void onFinish(boolean isSuccess) {
                // Navigation is posted to myHandler, so it runs on the looper of the thread that
                // constructed this activity, whatever thread delivers this callback.
                if (isSuccess) {
                    Log.d("Xfont", ": "+ ConfigUtils.getMd5MiitXo());
                    FileManager.getInstance().initOss(BaseApp.getInstance(), new InitOssListener() {
                        @Override
                        public void onFinish(boolean isSuccess) {
                            Log.d("Xfont", "FileManager: "+ isSuccess);
                        }
                    });
                    UMConfigure.init(PrivateFActivity.this, UMConfigure.DEVICE_TYPE_PHONE, null);
                    UMConfigure.setLogEnabled(false);
                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                    // FIRST_OPEN is cleared only here, after a successful start, so if the SDK
                    // fails the consent dialog shows again on the next launch. The history cleanup
                    // runs at most once, and only when the newUserFlag ad config is not displayed.
                    if (kv.decodeBool(Constant.FIRST_OPEN, true)) {
                        kv.encode(Constant.FIRST_OPEN, false);
                        //清理历史记录
                        if (!AdConfigs.getInstance().isAdConfigsDisplay("newUserFlag")) {
                            if (mViewModel != null) {
                                mViewModel.cleanHistoryList();
                            }
                        }
                    }

                    myHandler.sendEmptyMessage(GO_HOME);
                } else {
                    // On failure the home screen opens at once, skipping the SwitchUtils calls and
                    // the splash check in MyHandler.
                    IntentUtil.startActivityWithoutParam(PrivateFActivity.this, HomeMainActivity.class);
                    finish();
                }
            }
        });
    }

    /**
     * No splash ad is shown. With isJump the launch goes home; a return from the background goes
     * back to the screen the user left, which lies under this one.
     */
    private void loadSplashAd(String id, boolean isJump) {
        if (isJump) {
            IntentUtil.startActivityWithoutParam(PrivateFActivity.this, HomeMainActivity.class);
        }
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isPolicy() {
        return true;
    }

    @Override
    protected boolean isFitBar() {
        return false;
    }

    @Override
    protected boolean isTransparentBar() {
        return false;
    }

    @Override
    protected boolean isNeedEB() {
        return false;
    }

    /**
     * Holds the activity through a weak reference and ignores the message once the activity has
     * been collected.
     */
    private class MyHandler extends Handler {

        private WeakReference<Context> reference;

        public MyHandler(Context context) {

            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {

            PrivateFActivity activity = (PrivateFActivity) reference.get();

            if (activity == null) return;
            if (msg.what == GO_HOME) {
                // A return from the background only finishes, uncovering the screen the user left.
                if (activity.isBackGround) {
                    activity.loadSplashAd("SPLASH_ALWAYS_AD_ID_PLACEHOLDER", false);

                } else {
                    // These three switches are set only on a normal launch that reached GO_HOME.
                    SwitchUtils.setCalenderTime(true) ;

                    SwitchUtils.setMixTime(true) ;

                    SwitchUtils.setWallpaperTime(true);
                    // Both branches reach HomeMainActivity and finish this screen; the
                    // SPLASH_AD_KEY config only decides whether the route passes through
                    // loadSplashAd.
                    if (AdConfigs.getInstance().isAdConfigsDisplay(Constant.SPLASH_AD_KEY)) {
                        activity.loadSplashAd("SPLASH_AD_ID_PLACEHOLDER", true);
                    } else {
                        IntentUtil.startActivityWithoutParam(activity, HomeMainActivity.class);
                        finish();
                    }
                }

            }
        }
    }
}
