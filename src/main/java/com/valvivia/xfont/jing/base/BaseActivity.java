/*
 * Base class for the app's activities. onCreate registers the instance with EventBus when the
 * subclass asks, opens the default MMKV store and listens for a typeface broadcast. It attaches to
 * BaseAcManager unless the screen is a policy screen, sets up the status bar, runs the subclass
 * hooks create and initData, and then applies the stored font. onDestroy undoes the EventBus,
 * receiver and manager registrations by the same flags, so isNeedEB and isPolicy must give the
 * same answer at both times. A font reaches onTypefaceChange or resumeDefaultFont either from the
 * stored CURRENT_FONT_PATH value or from the broadcast.
 */
package com.valvivia.xfont.jing.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.base.interfaces.IBaseActivity;
import com.valvivia.xfont.jing.utils.AppTypefaceUtil;
import com.valvivia.xfont.jing.utils.BaseAcManager;
import com.tencent.mmkv.MMKV;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarBackground;
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends FragmentActivity implements IBaseActivity {
    public final String TAG = getClass().getSimpleName();
    OnKeyClickListener mOnKeyClickListener;
    public MMKV kv = null;
    BarConfig config;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object o) {
    }

    protected abstract void create(@Nullable Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract boolean isFitBar();

    protected abstract boolean isTransparentBar();

    protected abstract boolean isNeedEB();

    protected abstract boolean isPolicy();

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedEB()) {
            EventBus.getDefault().register(this);
        }
        // If defaultMMKV throws, the exception is swallowed and kv stays null.
        try {
            kv = MMKV.defaultMMKV();
        } catch (Exception e) {

        }
        typefaceChangeReceiver = new TypefaceChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.ReceiverAction.TYPEFACE_ACTION);
        // With RECEIVER_NOT_EXPORTED, only broadcasts sent from inside this app reach the
        // receiver; the instance is kept in a field so onDestroy can unregister it.
        ContextCompat.registerReceiver(this, typefaceChangeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        if (!isPolicy()) {
            BaseAcManager.getInstance().attach(this);
        }
        BarBackground bar = BarBackground.Companion
                .newInstance()
                .color(Color.TRANSPARENT);

        // Built before setFitBar, which reads it: a fitted status bar with a transparent
        // background and the light flag on.
        config = BarConfig.Companion.newInstance()
                .fitWindow(true)
                .background(bar)
                .light(true);
        // When both flags are true, the transparent bar is applied second, so its fitWindow(false)
        // setting is the one applied last.
        setFitBar();
        setTransparentBar();
        create(savedInstanceState);
        initData();
        // The font is applied only after both subclass hooks have run; a missing or empty stored
        // path counts as no font and restores the default.
        if (!TextUtils.isEmpty(kv.decodeString(Constant.CURRENT_FONT_PATH))) {
            onTypefaceChange(kv.decodeString(Constant.CURRENT_FONT_PATH));
        } else {
            resumeDefaultFont();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void setFitBar() {
        if (isFitBar()) {
            UltimateBarX.Companion.with(this)
                    .config(config)
                    .applyStatusBar();
        }
    }

    private void setTransparentBar() {
        if (isTransparentBar()) {
            UltimateBarX.with(this)
                    .fitWindow(false)
                    .color(Color.TRANSPARENT)
                    .light(true)
                    .applyStatusBar();
        }
    }

    @Override
    public Context getContext() {
        return BaseActivity.this;
    }

    @Override
    public int getResourceColor(@ColorRes int colorRes) {
        return ResourcesCompat.getColor(getResources(), colorRes, null);
    }

    @Override
    public String getResourceString(@StringRes int stringRes) {
        return getResources().getString(stringRes);
    }

    @Override
    public String getResourceString(@StringRes int stringRes, Object... formatArgs) {
        return getResources().getString(stringRes, formatArgs);
    }

    @Override
    public Drawable getResourceDrawable(@DrawableRes int drawableRes) {
        return ResourcesCompat.getDrawable(getResources(), drawableRes, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //监听按键
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mOnKeyClickListener != null) {
                    mOnKeyClickListener.clickBack();
                } else {
                    finish();
                }
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only one listener is held, and a later call replaces it; passing null brings back the plain
     * finish behaviour.
     */
    public void setOnKeyListener(OnKeyClickListener _mOnKeyClickListener) {
        mOnKeyClickListener = _mOnKeyClickListener;
    }

    /**
     * 监听返回按键
     */
    public interface OnKeyClickListener {
        void clickBack();
    }

    /**
     * Destroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each unregistration mirrors a registration made in onCreate, chosen by the same flag.
        if (isNeedEB()) {
            EventBus.getDefault().unregister(this);
        }
        if (typefaceChangeReceiver != null) {
            unregisterReceiver(typefaceChangeReceiver);
        }
        if (!isPolicy()) {
            BaseAcManager.getInstance().detach(this);
        }
    }

    private TypefaceChangeReceiver typefaceChangeReceiver;

    // 广播接收器，监听字体变化
    public class TypefaceChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or empty "typeface" extra restores the default font, by the same rule as
            // the stored path in onCreate.
            if (Constant.ReceiverAction.TYPEFACE_ACTION.equals(intent.getAction())) {
                String newTypeface = intent.getStringExtra("typeface");
                if (!TextUtils.isEmpty(newTypeface)) {
                    onTypefaceChange(newTypeface);  // 调用外部方法来替换字体
                }else{
                    resumeDefaultFont();
                }
            }
        }
    }

    /**
     * Overridable hook; by default it hands the whole activity and the font path to
     * AppTypefaceUtil.
     */
    protected void onTypefaceChange(String newTypeface) {
        AppTypefaceUtil.replaceFont(this, newTypeface);  // 替换字体的逻辑
    }

    protected void resumeDefaultFont(){
        AppTypefaceUtil.resumeDefaultFont(this);
    }

}
