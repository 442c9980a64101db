/*
 * Exposes the splash container of the activity_policy layout, along with static factories that
 * inflate that layout or bind an existing view. Every overload ends in ViewDataBinding with
 * R.layout.activity_policy and casts the result to this type. No variables are declared, so a
 * binding carries only this one view reference.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;

public abstract class ActivityPolicyBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout splashContainer;

    protected ActivityPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout splashContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned once, from slot 1 of the array mapped by ActivityPolicyBindingImpl.
        this.splashContainer = splashContainer;
    }
    @NonNull
    public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component; the overloads that take a component are
        // deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityPolicyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_policy, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller places the root view.
        return (ActivityPolicyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_policy, null, false, component);
    }
    public static ActivityPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPolicyBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from activity_policy.
        return (ActivityPolicyBinding)bind(component, view, R.layout.activity_policy);
    }

}
