/*
 * Abstract binding that exposes the preview image, the share and install text views and the
 * included toolbar binding as non-null fields, filled by the generated Impl from the inflated
 * layout.
 */
package com.valvivia.xfont.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view holder for activity_fonts: the included toolbar, the preview image and the share and install buttons.
 */
public abstract class ActivityFontsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView fontsEffectImage;
    @NonNull
    public final TextView installBtn;
    @NonNull
    public final TextView shareBtn;
    @NonNull
    public final BaseToolbarItemBinding title;

    protected ActivityFontsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView fontsEffectImage, TextView installBtn, TextView shareBtn, BaseToolbarItemBinding title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fontsEffectImage = fontsEffectImage;
        this.installBtn = installBtn;
        this.shareBtn = shareBtn;
        this.title = title;
        // Links the toolbar binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.title);
    }
}
