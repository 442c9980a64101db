/*
 * Declares the typed binding for the fragment_home_download layout. It holds the layout's
 * empty-state container and its download list, and offers static factories that either inflate the
 * layout or attach to a view already inflated from it. Every factory ends in a ViewDataBinding
 * helper keyed by R.layout.fragment_home_download, and the overloads without a component pass
 * DataBindingUtil's default one. The concrete subclass supplies both views through the
 * constructor, so the fields are set once and never reassigned.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.xfont.R;

public abstract class FragmentHomeDownloadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final RecyclerView rvDownload;

  /**
   * The subclass finds the views before this runs; the component, root and local field count go to
   * ViewDataBinding unchanged.
   */
  protected FragmentHomeDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNoData, RecyclerView rvDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNoData = clNoData;
    this.rvDownload = rvDownload;
  }

  @NonNull
  public static FragmentHomeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout params for the inflated
    // root; when it is true, the inflated tree is also added to root.
    return ViewDataBinding.<FragmentHomeDownloadBinding>inflateInternal(inflater, R.layout.fragment_home_download, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root gets no container layout params and is not attached
    // anywhere.
    return ViewDataBinding.<FragmentHomeDownloadBinding>inflateInternal(inflater, R.layout.fragment_home_download, null, false, component);
  }

  public static FragmentHomeDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which generated binding to build for the view, and the result
    // is cast back to this type.
    return (FragmentHomeDownloadBinding)bind(component, view, R.layout.fragment_home_download);
  }
}
