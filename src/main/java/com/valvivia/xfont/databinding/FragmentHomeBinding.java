/*
 * Base binding type for the home screen: it holds the recommend and download tab TextViews, the
 * ViewPager below them and the OnClick handler variable. Subclasses decide how setOnClick stores
 * the handler and reacts to it, and inflate builds the concrete binding from the layout.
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
import androidx.viewpager.widget.ViewPager;

import com.valvivia.xfont.R;
import com.valvivia.xfont.jing.fragment.HomeFragment;

/**
 * Binding for fragment_home: the two header tabs, which call the bound OnClick, and the pager under them.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Read by the subclass at click time, so a handler swapped in later takes effect on the next
     * tap.
     */
    @Bindable
    protected HomeFragment.OnClick mOnClick;

    @NonNull
    public final TextView tvFontDownload;
    @NonNull
    public final TextView tvFontRecommend;
    @NonNull
    public final ViewPager vbFont;

    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvFontDownload, TextView tvFontRecommend, ViewPager vbFont
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFontDownload = tvFontDownload;
        this.tvFontRecommend = tvFontRecommend;
        this.vbFont = vbFont;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller places binding.getRoot() in its own container.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setOnClick(@Nullable HomeFragment.OnClick onClick);

    @Nullable
    public HomeFragment.OnClick getOnClick() {
        // Null until setOnClick has been called.
        return mOnClick;
    }
}
