/*
 * Declares the typed binding for the consent dialog and holds the policy TextView and the
 * PrivateDialogClick handler its buttons report to. inflate creates the tree unattached with the
 * default binding component. Callers fill the text view themselves, since no binding writes to it,
 * while the handler is set through the subclass's setPolicyDialogClick and read back with
 * getPolicyDialogClick.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;
import com.valvivia.xfont.jing.base.interfaces.PrivateDialogClick;

/**
 * Binding for the consent dialog: the policy text, and yes and no buttons that call the bound PrivateDialogClick.
 */
public abstract class DialogPolicyBinding extends ViewDataBinding {

    @Bindable
    protected PrivateDialogClick mPolicyDialogClick;

    /**
     * Set once from the mapped view array; callers put the policy text into it.
     */
    @NonNull
    public final TextView policyContentTv;

    protected DialogPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView policyContentTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.policyContentTv = policyContentTv;
    }

    @NonNull
    public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogPolicyBinding>inflateInternal(inflater, R.layout.dialog_policy, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setPolicyDialogClick(@Nullable PrivateDialogClick PolicyDialogClick);

    @Nullable
    public PrivateDialogClick getPolicyDialogClick() {
        return mPolicyDialogClick;
    }
}
