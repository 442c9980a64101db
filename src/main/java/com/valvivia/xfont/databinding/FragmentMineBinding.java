/*
 * Declares the typed binding for the fragment_mine layout: sixteen view references (two groups,
 * two images, three text views and nine plain views) plus one bindable handler of type
 * MineFragment.OnClick. Callers create it through the inflate or bind factories, which route into
 * ViewDataBinding helpers for R.layout.fragment_mine, and then hand a handler to setOnClick. The
 * concrete subclass fills every view field once in its constructor. It also implements setOnClick
 * so that the handler lands in mOnClick, where getOnClick and the subclass's click dispatch read
 * it.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;
import com.valvivia.xfont.jing.fragment.MineFragment;

public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * Null until setOnClick runs; while it is null the subclass's click dispatch skips the call, so
   * taps do nothing.
   */
  @Bindable
  protected MineFragment.OnClick mOnClick;

  @NonNull
  public final Group groupHuaweiDes;

  @NonNull
  public final Group groupHuaweiThemes;

  @NonNull
  public final ImageView ivHuaweiClearThemes;

  @NonNull
  public final ImageView ivHuaweiDes;

  @NonNull
  public final TextView tvHuaweiClearThemes;

  @NonNull
  public final TextView tvHuaweiDes;

  @NonNull
  public final TextView tvMineTitle;

  /**
   * The nine plain View fields, from viewAboutUs to viewUpdate, are the tap targets; the subclass
   * attaches one click listener to each.
   */
  @NonNull
  public final View viewAboutUs;

  @NonNull
  public final View viewAgree;

  @NonNull
  public final View viewClearHuaweiThemes;

  @NonNull
  public final View viewFeedback;

  @NonNull
  public final View viewHuaweiDes;

  @NonNull
  public final View viewPrivate;

  @NonNull
  public final View viewPrivateCenter;

  @NonNull
  public final View viewResumeDefault;

  @NonNull
  public final View viewUpdate;

  /**
   * Arguments follow the field order, and the subclass picks each one out of its bindings array by
   * slot number.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupHuaweiDes, Group groupHuaweiThemes, ImageView ivHuaweiClearThemes,
      ImageView ivHuaweiDes, TextView tvHuaweiClearThemes, TextView tvHuaweiDes,
      TextView tvMineTitle, View viewAboutUs, View viewAgree, View viewClearHuaweiThemes,
      View viewFeedback, View viewHuaweiDes, View viewPrivate, View viewPrivateCenter,
      View viewResumeDefault, View viewUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupHuaweiDes = groupHuaweiDes;
    this.groupHuaweiThemes = groupHuaweiThemes;
    this.ivHuaweiClearThemes = ivHuaweiClearThemes;
    this.ivHuaweiDes = ivHuaweiDes;
    this.tvHuaweiClearThemes = tvHuaweiClearThemes;
    this.tvHuaweiDes = tvHuaweiDes;
    this.tvMineTitle = tvMineTitle;
    this.viewAboutUs = viewAboutUs;
    this.viewAgree = viewAgree;
    this.viewClearHuaweiThemes = viewClearHuaweiThemes;
    this.viewFeedback = viewFeedback;
    this.viewHuaweiDes = viewHuaweiDes;
    this.viewPrivate = viewPrivate;
    this.viewPrivateCenter = viewPrivateCenter;
    this.viewResumeDefault = viewResumeDefault;
    this.viewUpdate = viewUpdate;
  }

  /**
   * An implementation has to store the handler in mOnClick, since getOnClick and the subclass's
   * click dispatch read only that field.
   */
  public abstract void setOnClick(@Nullable MineFragment.OnClick onClick);

  @Nullable
  public MineFragment.OnClick getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no container layout params and stays unattached.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which generated binding the lookup builds for the view, and the result
    // is cast to this type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
