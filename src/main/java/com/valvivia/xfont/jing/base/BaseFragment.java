/*
 * Base fragment. onCreate passes the arguments to onGetArguments, onViewCreated opens the default
 * MMKV store and then calls viewCreated, and onResume reapplies the stored font to the whole host
 * activity. onResume relies on the kv set in onViewCreated. Two helpers apply a fitted,
 * transparent status bar that differs only in the light flag.
 */
package com.valvivia.xfont.jing.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.utils.AppTypefaceUtil;
import com.tencent.mmkv.MMKV;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarBackground;
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig;

public abstract class BaseFragment extends Fragment {
    public final String TAG = getClass().getSimpleName();
    protected MMKV kv;

    protected Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    public abstract void create(@Nullable Bundle savedInstanceState);

    public abstract void viewCreated(@NonNull View view, @Nullable Bundle savedInstanceState);

    public abstract void onGetArguments(@Nullable Bundle arguments);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when none were set.
        onGetArguments(getArguments());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // kv is set before the subclass hook runs, so viewCreated can use it.
        kv = MMKV.defaultMMKV();
        viewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The font is applied to the host activity, not only to this fragment's view, and it is
        // applied on every resume, so a change made while the fragment was paused shows when it
        // comes back.
        if (!TextUtils.isEmpty(kv.decodeString(Constant.CURRENT_FONT_PATH))) {
            AppTypefaceUtil.replaceFont(getActivity(), kv.decodeString(Constant.CURRENT_FONT_PATH));
        } else {
            AppTypefaceUtil.resumeDefaultFont(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
    }


    /**
     * Same setup as setOtherTitle, but with light set to false.
     */
    public void setChangeTitle() {
        BarBackground bar = BarBackground.Companion
                .newInstance()
                .color(Color.TRANSPARENT);
        BarConfig config = BarConfig.Companion.newInstance()
                .fitWindow(true)
                .background(bar)
                .light(false);
        UltimateBarX.with(this)
                .config(config)
                .applyStatusBar();
    }

    public void setOtherTitle() {
        BarBackground bar = BarBackground.Companion
                .newInstance()
                .color(Color.TRANSPARENT);
        BarConfig config = BarConfig.Companion.newInstance()
                .fitWindow(true)
                .background(bar)
                .light(true);
        UltimateBarX.with(this)
                .config(config)
                .applyStatusBar();
    }
}
