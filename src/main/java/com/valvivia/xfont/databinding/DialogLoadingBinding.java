/*
 * Declares the typed binding for the loading dialog layout, which has no named views or variables,
 * so callers get only the root through the base class. inflate creates it detached from any
 * parent.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;

/**
 * Binding for the loading dialog, which has no named views.
 */
public abstract class DialogLoadingBinding extends ViewDataBinding {


    protected DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, null, false, DataBindingUtil.getDefaultComponent());
    }
}
