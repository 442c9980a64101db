/*
 * Declares the typed binding for the download dialog and keeps a final reference to its
 * ImageLoaderView, so callers can drive the progress ring directly. inflate creates the view tree
 * unattached, leaving the caller to place the root in a dialog.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;
import com.valvivia.xfont.font.ImageLoaderView;

/**
 * Binding for the download dialog, exposing its progress ring.
 */
public abstract class DialogDownloadBinding extends ViewDataBinding {

    /**
     * Set once by the subclass constructor from the mapped view array.
     */
    @NonNull
    public final ImageLoaderView loadView;

    protected DialogDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageLoaderView loadView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadView = loadView;
    }

    @NonNull
    public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogDownloadBinding>inflateInternal(inflater, R.layout.dialog_download, null, false, DataBindingUtil.getDefaultComponent());
    }
}
