/*
 * Implements the home binding by scanning the layout into four slots: 0 the root, 1 the recommend
 * tab, 2 the download tab and 3 the pager. Both tabs are wired to click listeners that route back
 * here with source id 1 or 2. Two dirty bits are kept: 0x2 from invalidateAll, which installs the
 * listeners, and 0x1 from setOnClick. A tap calls the current handler's recommendFont or
 * downloadFont, so replacing the handler needs no listener change.
 */
package com.valvivia.xfont.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding implements com.valvivia.xfont.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager lands in slot 3; the constructor reads the tabs from slots 1 and 2.
        sViewsWithIds.put(R.id.vb_font, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFontRecommend.setTag(null);
        this.tvFontDownload.setTag(null);
        setRootTag(root);
        // Each listener carries its source id, which _internalCallbackOnClick switches on: 1 for
        // the recommend tab, 2 for the download tab.
        mCallback1 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means the click listeners must be installed on the next bind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the same id that notifyPropertyChanged uses for the handler; any other id
        // returns false and changes nothing.
        if (3 == variableId) {
            // The cast throws ClassCastException if the value is not an OnClick; null is allowed.
            setOnClick((com.valvivia.xfont.jing.fragment.HomeFragment.OnClick) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClick(@Nullable com.valvivia.xfont.jing.fragment.HomeFragment.OnClick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Sets only bit 0x1. executeBindings installs listeners only for 0x2, so a new handler
            // leaves the listeners alone and is picked up when the next tap reads mOnClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2, so the first bind sets both listeners;
        // after only setOnClick they are 0x1, and no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvFontRecommend.setOnClickListener(mCallback1);
            this.tvFontDownload.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.valvivia.xfont.jing.fragment.HomeFragment.OnClick onClick = mOnClick;
        // With no handler set, taps are ignored; a source id other than 1 or 2 is ignored as well.
        if (onClick != null) {
            switch(sourceId) {
                case 1: {
                    onClick.recommendFont();
                    break;
                }
                case 2: {
                    onClick.downloadFont();
                    break;
                }
            }
        }
    }
    /**
     * The initial all-ones value is replaced by 0x2 in the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
