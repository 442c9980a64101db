/*
 * Generated data binding that maps the inflated tree to the root, a save button, a GIF view and an
 * included toolbar, and wires the save button to the OnClick handler. mDirtyFlags records what
 * changed: 0x1 for the toolbar, 0x2 for the handler and 0x4 for everything. Setters and
 * invalidations set bits and request a rebind, and executeBindings consumes them and also runs the
 * toolbar's bindings.
 */
package com.valvivia.xfont.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;

public class ActivityDisplayImageBindingImpl extends ActivityDisplayImageBinding implements com.valvivia.xfont.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in the bindings array: 0 the root, 1 the save button, 2 the included toolbar
        // (placed inside slot 0's view) and 3 the GIF view found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"base_toolbar_item"},
            new int[] {2},
            new int[] {R.layout.base_toolbar_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.display_image, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityDisplayImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDisplayImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (pl.droidsonroids.gif.GifImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.valvivia.xfont.databinding.BaseToolbarItemBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that mapBindings used to locate this view.
        this.saveBtn.setTag(null);
        setRootTag(root);
        // Created once; it reads mOnClick at click time, so a later setOnClick needs no rewiring
        // of the button.
        mCallback1 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setOnClick((com.valvivia.xfont.display.ui.activity.DisplayImageActivity.OnClick) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClick(@Nullable com.valvivia.xfont.display.ui.activity.DisplayImageActivity.OnClick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Sets only 0x2, which executeBindings does not test, because the listener already
            // calls the current handler. For example, flags of 0x2 give 0x2 & 0x4 == 0, so the
            // button keeps mCallback1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.valvivia.xfont.databinding.BaseToolbarItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.valvivia.xfont.databinding.BaseToolbarItemBinding Title, int fieldId) {
        switch (fieldId) {
            // Field id 0 is BR._all, a change to the whole toolbar binding; other ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears under the lock so that bits set while binding runs survive for the
            // next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.saveBtn.setOnClickListener(mCallback1);
        }
        executeBindingsOn(title);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.valvivia.xfont.display.ui.activity.DisplayImageActivity.OnClick onClick = mOnClick;
        if (onClick != null) {
            // sourceId is not checked because 1 is the only callback; the handler is read into a
            // local once, so it cannot turn null between the test and the call.
            onClick.saveClick();
        }
    }
    /**
     * Starts as all ones; this initializer runs before the constructor body, whose invalidateAll
     * narrows the value to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
