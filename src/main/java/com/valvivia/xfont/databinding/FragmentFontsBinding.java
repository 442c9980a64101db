/*
 * Base binding type for the font list screen, holding the grid's RecyclerView; the concrete
 * subclass supplies the view, and inflate builds one from the layout.
 */
package com.valvivia.xfont.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.xfont.R;

/**
 * Binding for fragment_fonts, exposing the font grid.
 */
public abstract class FragmentFontsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView fontRv;

    protected FragmentFontsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView fontRv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fontRv = fontRv;
    }

    @NonNull
    public static FragmentFontsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the app's default binding
        // component, so the caller must add binding.getRoot() to its container itself.
        return ViewDataBinding.<FragmentFontsBinding>inflateInternal(inflater, R.layout.fragment_fonts, null, false, DataBindingUtil.getDefaultComponent());
    }
}
