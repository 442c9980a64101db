/*
 * Gives typed access to the views of the activity_about layout, which are a TextView and an
 * included toolbar binding held in final public fields. The static inflate methods build the view
 * tree from R.layout.activity_about and bind it. The bind methods attach to a tree that was
 * already inflated. Both paths end in ViewDataBinding, which creates the concrete subclass and
 * passes the found views to this constructor. The constructor then links the toolbar binding to
 * this one.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {

    @NonNull
    public final TextView aboutTv;
    @NonNull
    public final BaseToolbarItemBinding title;

    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView aboutTv
            , BaseToolbarItemBinding title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutTv = aboutTv;
        this.title = title;
        // Links the toolbar to this binding, so a rebind requested by the toolbar is forwarded to
        // this binding and both run in one pass.
        setContainedBinding(this.title);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable Object component) {
        // ViewDataBinding inflates the layout id and returns the concrete binding mapped to it,
        // hence the typed result.
        return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
    }

    /**
     * Meant for a view tree inflated elsewhere from activity_about; it uses the default component.
     */
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the shared bind returns the general binding type for the
        // layout id.
        return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
    }
}
