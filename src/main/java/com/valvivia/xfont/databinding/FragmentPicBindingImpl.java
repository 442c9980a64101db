/*
 * Wires a fragment layout's views into typed fields and sends clicks on its two image views to a
 * ToolFragment.OnClick handler. The constructor maps the views, creates two click callbacks and
 * marks the binding dirty, so the first executeBindings pass attaches them as listeners. A click
 * reaches _internalCallbackOnClick, which reads the current handler at that moment. Because of
 * this, a handler set later works without re-attaching listeners. The dirty flags are read and
 * written under a lock on this object.
 */
package com.valvivia.xfont.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvivia.xfont.R;

public class FragmentPicBindingImpl extends FragmentPicBinding implements com.valvivia.xfont.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Layout ids map to fixed slots in the array that mapBindings returns, starting at 3.
        // Slots 0–2 hold the root and the two image views that the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_tool_title, 3);
        sViewsWithIds.put(R.id.tv_sub_title, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.image_rv, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    public FragmentPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus six views, matching the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.ivMixPic.setTag(null);
        this.ivWallpaper.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 1);
        // Raises bit 0x2 so the first executeBindings pass attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending 0x1 bit is replaced.
                // executeBindings acts only on 0x2, so nothing is lost.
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
        // 3 is the same id that setOnClick passes to notifyPropertyChanged. Any other id returns
        // false, telling the caller that this binding did not take the variable.
        if (3 == variableId) {
            setOnClick((com.valvivia.xfont.jing.fragment.ToolFragment.OnClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable com.valvivia.xfont.jing.fragment.ToolFragment.OnClick OnClick) {
        // Raising 0x1 requests a rebind, but executeBindings does not re-attach listeners for it.
        // The new handler takes effect at the next click, because the callbacks read mOnClick at
        // that time.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding has no observable fields, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A flag set while bindings run
            // is then kept for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvivia.xfont.jing.fragment.ToolFragment.OnClick onClick = mOnClick;
        // 0x2 comes only from invalidateAll or the all-ones start value, so listeners are attached
        // on the first bind and after each invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivMixPic.setOnClickListener(mCallback3);
            this.ivWallpaper.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick
        com.valvivia.xfont.jing.fragment.ToolFragment.OnClick onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;



        // With no handler set, a click does nothing. A sourceId other than 1 or 2 also falls
        // through the switch and does nothing.
        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {


            switch(sourceId) {
                case 2: {
                    onClick.toWallpaper();
                    break;
                }
                case 1: {
                    onClick.toPicMixTxt();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
