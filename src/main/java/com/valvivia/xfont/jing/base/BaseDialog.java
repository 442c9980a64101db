/*
 * Base dialog fragment. It holds the host activity between attach and detach, can make its window
 * full-width and transparent on start, and applies the stored font to its own views. show and
 * dismissAllowingStateLoss are made to tolerate a destroyed FragmentManager, and show also
 * tolerates one whose state is already saved. show remembers the manager so that dismissal can
 * check it later.
 */
package com.valvivia.xfont.jing.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.utils.AppTypefaceUtil;
import com.tencent.mmkv.MMKV;

public abstract class BaseDialog extends DialogFragment {

    protected FragmentActivity mActivity;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Casts the host, so the dialog expects to be shown from a FragmentActivity.
        this.mActivity = (FragmentActivity)activity;
    }

    /**
     * 初始化Dialog，设置是否透明
     */
    @Override
    public void onStart() {
        super.onStart();
        if(isTransparent()) {
            // The width becomes the screen width in pixels, the height keeps the window's current
            // layout height, and the transparent background drops the default frame colour.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 设置dialog是否是透明的
     * @return 是否透明
     */
    protected abstract boolean isTransparent();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MMKV mmkv = MMKV.defaultMMKV();
        // The stored font is applied to the dialog's own views each time they are created, by the
        // same rule as BaseActivity.
        if (!TextUtils.isEmpty(mmkv.decodeString(Constant.CURRENT_FONT_PATH))) {
            AppTypefaceUtil.replaceFont(view, mmkv.decodeString(Constant.CURRENT_FONT_PATH));
        } else {
            AppTypefaceUtil.resumeDefaultFont(view);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
    }

    private FragmentManager manager;

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // In these cases show returns silently and the dialog does not appear, rather than
            // throwing.
            if (manager.isDestroyed()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isStateSaved()) {
                return;
            }
            this.manager = manager;
            // Removes any earlier add of this same instance before super.show adds it again.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            // An exception from either step is swallowed, and the dialog is simply not shown.
            super.show(manager, tag);
        } catch (Exception ignore) {
            //Can not perform this action after onSaveInstanceState
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            // A saved state doesn't stop it: allowing state loss is what this dismissal is for.
            if(null != manager) {
                // If show was never called on this instance, manager is null and the check is
                // skipped.
                if (manager.isDestroyed()) {
                    return;
                }
            }
        } catch(Exception ignore) {

        }
        super.dismissAllowingStateLoss();
    }
}
