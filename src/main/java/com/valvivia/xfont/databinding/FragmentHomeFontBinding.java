/*
 * Declares the typed binding for the fragment_home_font layout, holding its empty-state container
 * and its font list as fields. Static factories either inflate the layout or attach to an existing
 * view, and each one routes into a ViewDataBinding helper keyed by R.layout.fragment_home_font.
 * The overloads without a component fill in DataBindingUtil's default component. The generated
 * subclass passes the views into the constructor, which sets the final fields once.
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

public abstract class FragmentHomeFontBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final RecyclerView rvFont;

  /**
   * The views are found by the subclass before this call; the local field count is handed to
   * ViewDataBinding as it is.
   */
  protected FragmentHomeFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNoData, RecyclerView rvFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNoData = clNoData;
    this.rvFont = rvFont;
  }

  @NonNull
  public static FragmentHomeFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout params,
    // and a null root supplies none.
    return ViewDataBinding.<FragmentHomeFontBinding>inflateInternal(inflater, R.layout.fragment_home_font, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the layout's root has no container layout
    // params.
    return ViewDataBinding.<FragmentHomeFontBinding>inflateInternal(inflater, R.layout.fragment_home_font, null, false, component);
  }

  public static FragmentHomeFontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeFontBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the generated binding class that the lookup builds for this view, and
    // the result is cast to this type.
    return (FragmentHomeFontBinding)bind(component, view, R.layout.fragment_home_font);
  }
}
