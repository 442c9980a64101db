/*
 * Generated binding for a layout with no variables or expressions: it maps the root, an included
 * toolbar and a large image view. Its only work is keeping the toolbar binding invalidated,
 * rebound and lifecycle-aware together with this one. mDirtyFlags uses 0x1 for a toolbar change
 * and 0x2 for a full invalidation.
 */
package com.valvivia.xfont.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;

public class ActivityFontInstallCourseOfStudyBindingImpl extends ActivityFontInstallCourseOfStudyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 the root, 1 the toolbar include placed inside the root, and 2 the large
        // image view found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"base_toolbar_item"},
            new int[] {1},
            new int[] {R.layout.base_toolbar_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.large_image_view, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFontInstallCourseOfStudyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFontInstallCourseOfStudyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.shizhefei.view.largeimage.LargeImageView) bindings[2]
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
        // Forwards the owner so the included binding follows the same lifecycle.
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
            // Field id 0 is BR._all; only a whole-binding change marks 0x1, and other ids return
            // false.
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
            // Copies and clears under the lock; no flag is tested afterwards because no
            // expressions exist, so the pass only executes the toolbar's pending bindings.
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
