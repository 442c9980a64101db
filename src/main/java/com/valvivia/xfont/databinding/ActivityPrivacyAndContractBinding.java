/*
 * Holds typed references for the activity_privacy_and_contract layout: an included toolbar
 * binding, a LinearLayout and a WebView. It also provides static factories that inflate the layout
 * or bind an existing view. Each overload ends in ViewDataBinding with
 * R.layout.activity_privacy_and_contract and casts the result to this type. The constructor
 * registers the toolbar as a contained binding, so the toolbar's rebinding is driven from this
 * parent.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;

public abstract class ActivityPrivacyAndContractBinding extends ViewDataBinding {

    @NonNull
    public final BaseToolbarItemBinding baseTitleLayout;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final WebView webView;

    protected ActivityPrivacyAndContractBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BaseToolbarItemBinding baseTitleLayout, LinearLayout ll, WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseTitleLayout = baseTitleLayout;
        // Runs after the field is assigned and links the included toolbar binding to this one as
        // its container.
        setContainedBinding(this.baseTitleLayout);
        this.ll = ll;
        this.webView = webView;
    }
    @NonNull
    public static ActivityPrivacyAndContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component; the variants that take a component are
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivacyAndContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityPrivacyAndContractBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_and_contract, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPrivacyAndContractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivacyAndContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller adds the returned root view
        // itself.
        return (ActivityPrivacyAndContractBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_and_contract, null, false, component);
    }
    public static ActivityPrivacyAndContractBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPrivacyAndContractBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from activity_privacy_and_contract.
        return (ActivityPrivacyAndContractBinding)bind(component, view, R.layout.activity_privacy_and_contract);
    }

}
