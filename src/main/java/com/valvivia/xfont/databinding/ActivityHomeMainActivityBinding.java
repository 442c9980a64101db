/*
 * Holds typed references to the bottom-tab host's views and its OnClick variable, so an activity
 * can reach the frame and tabs without view lookups. A subclass fills the five final view fields
 * once through the constructor and implements setOnClick, while getOnClick returns whatever that
 * setter last stored, or null before any call.
 */
package com.valvivia.xfont.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.jing.ui.HomeMainActivity;

/**
 * Binding for the bottom-tab host: the fragment frame, the tab bar and its three tabs, with the bound OnClick.
 */
public abstract class ActivityHomeMainActivityBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setOnClick implementation and null until that runs.
     */
    @Bindable
    protected HomeMainActivity.OnClick mOnClick;

    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final FrameLayout flMain;
    @NonNull
    public final TextView tvTabHome;
    @NonNull
    public final TextView tvTabMine;
    @NonNull
    public final TextView tvTabTool;

    protected ActivityHomeMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clBottom, FrameLayout flMain, TextView tvTabHome, TextView tvTabMine, TextView tvTabTool
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottom = clBottom;
        this.flMain = flMain;
        this.tvTabHome = tvTabHome;
        this.tvTabMine = tvTabMine;
        this.tvTabTool = tvTabTool;
    }

    /**
     * Each subclass decides how a new handler reaches the tab views; getOnClick only reads back
     * the stored value.
     */
    public abstract void setOnClick(@Nullable HomeMainActivity.OnClick onClick);

    @Nullable
    public HomeMainActivity.OnClick getOnClick() {
        return mOnClick;
    }
}
