/*
 * Declares typed view references for the activity_make_image layout, along with the static entry
 * points that inflate it or bind an existing view. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.activity_make_image and casts the result to this type. The click
 * handler lives in mOnClick: subclasses must implement setOnClick, and getOnClick returns the
 * stored reference unchanged.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.xfont.R;
import com.valvivia.xfont.make.StickerView;
import com.valvivia.xfont.make.ui.activity.MakeImageActivity;

public abstract class ActivityMakeImageBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView colorRv;

    @NonNull
    public final ImageView displayImage;

    @NonNull
    public final RelativeLayout imageRl;

    @NonNull
    public final LinearLayout makeLl;

    @NonNull
    public final EditText policyContentEt;

    @NonNull
    public final RecyclerView rvImage;

    @NonNull
    public final TextView saveBtn;

    @NonNull
    public final StickerView stickerView;

    @NonNull
    public final TextView sureBtn;

    /**
     * This is the included toolbar's own binding object, not a plain view, so its variables and
     * rebinds stay separate from this binding.
     */
    @NonNull
    public final BaseToolbarItemBinding title;

    @NonNull
    public final TextView tv;

    @Bindable
    protected MakeImageActivity.OnClick mOnClick;

    protected ActivityMakeImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView colorRv, ImageView displayImage, RelativeLayout imageRl, LinearLayout makeLl
        , EditText policyContentEt, RecyclerView rvImage, TextView saveBtn, StickerView stickerView
        , TextView sureBtn, BaseToolbarItemBinding title, TextView tv
    ) {
        // _localFieldCount sizes the superclass's table of observed local fields; the concrete
        // subclass passes 1, for the toolbar.
        super(_bindingComponent, _root, _localFieldCount);
        this.colorRv = colorRv;
        this.displayImage = displayImage;
        this.imageRl = imageRl;
        this.makeLl = makeLl;
        this.policyContentEt = policyContentEt;
        this.rvImage = rvImage;
        this.saveBtn = saveBtn;
        this.stickerView = stickerView;
        this.sureBtn = sureBtn;
        this.title = title;
        // Registers the included toolbar binding as a child of this one, so the toolbar's pending
        // work is run through this parent.
        setContainedBinding(this.title);
        this.tv = tv;
    }
    public abstract void setOnClick(@Nullable MakeImageActivity.OnClick onClick);
    @Nullable
    public MakeImageActivity.OnClick getOnClick() {
        return mOnClick;
    }
    @NonNull
    public static ActivityMakeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads fill in DataBindingUtil's default component, and the
        // component-taking variants are deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMakeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMakeImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_make_image, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMakeImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMakeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ActivityMakeImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_make_image, null, false, component);
    }
    public static ActivityMakeImageBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from activity_make_image, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMakeImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMakeImageBinding)bind(component, view, R.layout.activity_make_image);
    }

}
