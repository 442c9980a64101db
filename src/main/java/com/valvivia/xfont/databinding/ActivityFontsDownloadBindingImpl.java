/*
 * Generated binding for a layout with no variables or expressions, mapping the root, an included
 * toolbar and two text buttons. mDirtyFlags holds 0x1 for a toolbar change and 0x2 for a full
 * invalidation. Every invalidation, pending check, lifecycle change and binding pass also covers
 * the included toolbar binding.
 */
package com.valvivia.xfont.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;

public class ActivityFontsDownloadBindingImpl extends ActivityFontsDownloadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 the root, 1 the toolbar include inside it, and, found by id, 2 the apply
        // button and 3 the install button.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"base_toolbar_item"},
            new int[] {1},
            new int[] {R.layout.base_toolbar_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.apply_btn, 2);
        sViewsWithIds.put(R.id.install_btn, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFontsDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFontsDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 is the local field count: the toolbar, which is watched as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.valvivia.xfont.databinding.BaseToolbarItemBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well makes the next pass rebind the whole screen, toolbar
        // included.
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
        // Returns true for any id and stores nothing; this binding has no variable fields.
        return true;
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
                // Local field 0 is the included toolbar; other ids report no change.
                return onChangeTitle((com.valvivia.xfont.databinding.BaseToolbarItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.valvivia.xfont.databinding.BaseToolbarItemBinding Title, int fieldId) {
        switch (fieldId) {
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
            // Cleared under the lock so that bits set mid-pass survive for the next pass; the copy
            // goes untested because nothing here depends on it.
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    /**
     * Holds all ones until the constructor's invalidateAll, which runs after this initializer,
     * sets it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
