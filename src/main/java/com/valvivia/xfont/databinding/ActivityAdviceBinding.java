/*
 * Typed holder for the activity_advice layout, covering an EditText, a LinearLayout, a TextView
 * used as the submit control and an included toolbar binding. It also holds one bindable variable,
 * an AdviceActivity.OnClick handler. Views come from inflate or bind, and ViewDataBinding resolves
 * both to the concrete subclass, which passes the view references into this constructor. The
 * handler is written through the abstract setOnClick, so the subclass can mark it dirty and
 * schedule a rebind, and it is read back through getOnClick.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;
import com.valvivia.xfont.home.ui.activity.AdviceActivity;

public abstract class ActivityAdviceBinding extends ViewDataBinding {

    /**
     * This is the click handler for the submit control; while it is null, the subclass drops the
     * clicks.
     */
    @Bindable
    protected AdviceActivity.OnClick mOnClick;

    @NonNull
    public final EditText adviceEt;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final TextView submitBtn;
    @NonNull
    public final BaseToolbarItemBinding title;

    protected ActivityAdviceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText adviceEt, LinearLayout ll, TextView submitBtn
            , BaseToolbarItemBinding title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adviceEt = adviceEt;
        this.ll = ll;
        this.submitBtn = submitBtn;
        this.title = title;
        // Ties the toolbar's rebind requests to this binding so that both run in one pass.
        setContainedBinding(this.title);
    }

    @NonNull
    public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which stays null unless it was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
        // ViewDataBinding inflates the layout and returns the concrete binding registered for it.
        return ViewDataBinding.<ActivityAdviceBinding>inflateInternal(inflater, R.layout.activity_advice, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        // With no parent, the caller must attach the returned root view itself.
        return ViewDataBinding.<ActivityAdviceBinding>inflateInternal(inflater, R.layout.activity_advice, null, false, component);
    }

    public static ActivityAdviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAdviceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding type that the shared bind returns for this layout
        // id.
        return (ActivityAdviceBinding)bind(component, view, R.layout.activity_advice);
    }

    /**
     * Implementations store the handler, mark it dirty and request a rebind.
     */
    public abstract void setOnClick(@Nullable AdviceActivity.OnClick OnClick);

    @Nullable
    public AdviceActivity.OnClick getOnClick() {
        return mOnClick;
    }
}
