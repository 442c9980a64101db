/*
 * Declares the typed views of the base_toolbar_item layout (back icon, divider, holder and title)
 * and a slot for a BackClick handler. It also provides static factories to inflate the layout or
 * bind an existing view. Every overload ends in ViewDataBinding with R.layout.base_toolbar_item
 * and casts the result to this type. The make-image and privacy bindings include this one as their
 * toolbar and forward invalidation, lifecycle and pending-binding checks to it, so its rebinds are
 * run from the containing binding.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;
import com.valvivia.xfont.jing.base.interfaces.BackClick;

public abstract class BaseToolbarItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView toolbarBack;

    @NonNull
    public final View toolbarDivider;

    @NonNull
    public final RelativeLayout toolbarHolder;

    @NonNull
    public final TextView toolbarTitle;

    @Bindable
    protected BackClick mBackClick;

    protected BaseToolbarItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView toolbarBack, View toolbarDivider, RelativeLayout toolbarHolder, TextView toolbarTitle
    ) {
        // The local field count comes from the concrete subclass and sizes the superclass's table
        // of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBack = toolbarBack;
        this.toolbarDivider = toolbarDivider;
        this.toolbarHolder = toolbarHolder;
        this.toolbarTitle = toolbarTitle;
    }
    /**
     * Left abstract so the concrete binding decides how a new handler marks itself dirty and is
     * applied.
     */
    public abstract void setBackClick(@Nullable BackClick backClick);
    @Nullable
    public BackClick getBackClick() {
        return mBackClick;
    }
    @NonNull
    public static BaseToolbarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component; the variants that take a component are
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseToolbarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BaseToolbarItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.base_toolbar_item, root, attachToRoot, component);
    }
    @NonNull
    public static BaseToolbarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseToolbarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must place the root view.
        return (BaseToolbarItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.base_toolbar_item, null, false, component);
    }
    public static BaseToolbarItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseToolbarItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from base_toolbar_item and casts the result to this type.
        return (BaseToolbarItemBinding)bind(component, view, R.layout.base_toolbar_item);
    }

}
