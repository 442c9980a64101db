/*
 * Declares the typed binding for font_dialog_layout and keeps final references to its title,
 * subtitle, cancel and confirm views, so a dialog can set their text and click handling directly.
 * It holds no bindable variables, so everything shown is set by the calling code after a subclass
 * supplies the four views through the constructor.
 */
package com.valvivia.xfont.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for font_dialog_layout: title, subtitle, cancel and confirm.
 */
public abstract class FontDialogLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView dialogCancel;
    @NonNull
    public final TextView dialogConfirm;
    @NonNull
    public final TextView dialogSubtitle;
    @NonNull
    public final TextView dialogTitle;

    protected FontDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView dialogCancel, TextView dialogConfirm, TextView dialogSubtitle, TextView dialogTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogCancel = dialogCancel;
        this.dialogConfirm = dialogConfirm;
        this.dialogSubtitle = dialogSubtitle;
        this.dialogTitle = dialogTitle;
    }
}
