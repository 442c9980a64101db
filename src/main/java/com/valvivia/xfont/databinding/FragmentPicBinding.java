/*
 * Declares the typed binding for the fragment_pic layout: an image list, two image views, a
 * SmartRefreshLayout, two text views and one bindable handler of type ToolFragment.OnClick. Its
 * static factories inflate the layout or bind an existing view, all through ViewDataBinding
 * helpers keyed by R.layout.fragment_pic. The overloads without a component supply
 * DataBindingUtil's default component. A subclass fills the view fields once through the
 * constructor and implements setOnClick, which has to keep mOnClick current for getOnClick.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.xfont.R;
import com.valvivia.xfont.jing.fragment.ToolFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentPicBinding extends ViewDataBinding {
  /**
   * Starts as null; only a subclass's setOnClick assigns it, and getOnClick returns it as it is.
   */
  @Bindable
  protected ToolFragment.OnClick mOnClick;

  @NonNull
  public final RecyclerView imageRv;

  @NonNull
  public final ImageView ivMixPic;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvToolTitle;

  /**
   * The parameters follow the fields in alphabetical order; the subclass supplies each one from
   * its mapped views, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imageRv, ImageView ivMixPic, ImageView ivWallpaper, SmartRefreshLayout refresh,
      TextView tvSubTitle, TextView tvToolTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageRv = imageRv;
    this.ivMixPic = ivMixPic;
    this.ivWallpaper = ivWallpaper;
    this.refresh = refresh;
    this.tvSubTitle = tvSubTitle;
    this.tvToolTitle = tvToolTitle;
  }

  /**
   * Implementations store the handler in mOnClick; otherwise getOnClick keeps returning the old
   * value.
   */
  public abstract void setOnClick(@Nullable ToolFragment.OnClick onClick);

  @Nullable
  public ToolFragment.OnClick getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static FragmentPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only takes layout params from root,
    // and a null root gives none.
    return ViewDataBinding.<FragmentPicBinding>inflateInternal(inflater, R.layout.fragment_pic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the layout's root is created without container layout params and is not
    // attached.
    return ViewDataBinding.<FragmentPicBinding>inflateInternal(inflater, R.layout.fragment_pic, null, false, component);
  }

  public static FragmentPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which generated binding to create for the view, and the
    // result is cast to this type.
    return (FragmentPicBinding)bind(component, view, R.layout.fragment_pic);
  }
}
