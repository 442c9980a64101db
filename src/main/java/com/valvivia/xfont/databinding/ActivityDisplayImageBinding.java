/*
 * Typed holder for the activity_display_image layout. It holds a GifImageView for the shown image,
 * a TextView used as the save control and an included toolbar binding, plus one bindable
 * DisplayImageActivity.OnClick handler. The static inflate and bind methods go through
 * ViewDataBinding, which creates the concrete subclass and passes the located views into this
 * constructor. The handler is written through the abstract setOnClick, so a subclass can mark it
 * dirty and request a rebind, and it is read back through getOnClick.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;
import com.valvivia.xfont.display.ui.activity.DisplayImageActivity;

import pl.droidsonroids.gif.GifImageView;

public abstract class ActivityDisplayImageBinding extends ViewDataBinding {

    /**
     * This is the click handler object for the layout and may be null; it is set through
     * setOnClick.
     */
    @Bindable
    protected DisplayImageActivity.OnClick mOnClick;

    /**
     * GifImageView, from the pl.droidsonroids.gif library, extends ImageView, so it shows both
     * still images and animated GIFs.
     */
    @NonNull
    public final GifImageView displayImage;
    @NonNull
    public final TextView saveBtn;
    @NonNull
    public final BaseToolbarItemBinding title;

    protected ActivityDisplayImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , GifImageView displayImage, TextView saveBtn
            , BaseToolbarItemBinding title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.displayImage = displayImage;
        this.saveBtn = saveBtn;
        this.title = title;
        // Ties the toolbar's rebind requests to this binding so that the toolbar runs inside this
        // binding's pass.
        setContainedBinding(this.title);
    }

    @NonNull
    public static ActivityDisplayImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless it was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDisplayImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        // ViewDataBinding inflates R.layout.activity_display_image and returns the concrete
        // binding registered for that layout.
        return ViewDataBinding.<ActivityDisplayImageBinding>inflateInternal(inflater, R.layout.activity_display_image, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDisplayImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDisplayImageBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root view.
        return ViewDataBinding.<ActivityDisplayImageBinding>inflateInternal(inflater, R.layout.activity_display_image, null, false, component);
    }

    public static ActivityDisplayImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDisplayImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding type returned for the layout id.
        return (ActivityDisplayImageBinding)bind(component, view, R.layout.activity_display_image);
    }

    /**
     * Implementations are expected to store the handler and request a rebind so that the view
     * wiring picks it up.
     */
    public abstract void setOnClick(@Nullable DisplayImageActivity.OnClick OnClick);

    @Nullable
    public DisplayImageActivity.OnClick getOnClick() {
        return mOnClick;
    }
}
