/*
 * Declares the typed binding for the text entry sheet and exposes the input field and the confirm
 * button as final fields, so callers can read the entered text and attach their own click
 * handling. inflate builds the tree without a parent, and the subclass supplies both views through
 * the constructor.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;

/**
 * Binding for the text entry sheet: the input field and its confirm button.
 */
public abstract class DialogImageWordBinding extends ViewDataBinding {

    /**
     * Callers read the entered text here; no binding sets or observes this field.
     */
    @NonNull
    public final EditText policyContentEt;
    @NonNull
    public final TextView sureBtn;

    protected DialogImageWordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText policyContentEt, TextView sureBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.policyContentEt = policyContentEt;
        this.sureBtn = sureBtn;
    }

    @NonNull
    public static DialogImageWordBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogImageWordBinding>inflateInternal(inflater, R.layout.dialog_image_word, null, false, DataBindingUtil.getDefaultComponent());
    }
}
