/*
 * Abstract binding that exposes the apply and install text views and the included toolbar binding
 * as non-null fields, filled by the generated Impl from the inflated layout.
 */
package com.valvivia.xfont.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view holder for activity_fonts_download: the included toolbar and the apply and install buttons.
 */
public abstract class ActivityFontsDownloadBinding extends ViewDataBinding {

    @NonNull
    public final TextView applyBtn;
    @NonNull
    public final TextView installBtn;
    @NonNull
    public final BaseToolbarItemBinding title;

    protected ActivityFontsDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView applyBtn, TextView installBtn, BaseToolbarItemBinding title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyBtn = applyBtn;
        this.installBtn = installBtn;
        this.title = title;
        // Links the toolbar binding so its rebind requests pass through this binding.
        setContainedBinding(this.title);
    }
}
