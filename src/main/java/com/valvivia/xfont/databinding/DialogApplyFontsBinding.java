/*
 * Declares the typed binding for the confirmation dialog layout and holds the PrivateDialogClick
 * handler its buttons report to. inflate builds a view tree with no parent, using the default
 * binding component; a caller then sets the handler through the subclass's setPolicyDialogClick
 * and can read it back with getPolicyDialogClick.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;
import com.valvivia.xfont.jing.base.interfaces.PrivateDialogClick;

/**
 * Binding for the confirmation dialog: its yes and no buttons call the bound PrivateDialogClick.
 */
public abstract class DialogApplyFontsBinding extends ViewDataBinding {

    @Bindable
    protected PrivateDialogClick mPolicyDialogClick;


    protected DialogApplyFontsBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogApplyFontsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false leaves the root unattached, so the caller must place it in a
        // dialog or window itself.
        return ViewDataBinding.<DialogApplyFontsBinding>inflateInternal(inflater, R.layout.dialog_apply_fonts, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setPolicyDialogClick(@Nullable PrivateDialogClick PolicyDialogClick);

    @Nullable
    public PrivateDialogClick getPolicyDialogClick() {
        return mPolicyDialogClick;
    }
}
