/*
 * Connects the make-image screen's save button to a MakeImageActivity.OnClick handler and keeps
 * the included toolbar binding in step with this one. The constructor maps a twelve-slot array,
 * with slot 2 holding the toolbar include, and creates a single click callback. The dirty word
 * uses three bits: 0x1 for a toolbar change, 0x2 for a handler change and 0x4 for full
 * invalidation. executeBindings clears the word, attaches the save listener only when 0x4 was set,
 * and then always runs the toolbar's bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also forward to the toolbar.
 */
package com.valvivia.xfont.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;
import com.valvivia.xfont.generated.callback.OnClickListener;

public class ActivityMakeImageBindingImpl extends ActivityMakeImageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all: the root at index 0 includes base_toolbar_item, and that include
        // lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"base_toolbar_item"},
            new int[] {2},
            new int[] {R.layout.base_toolbar_item});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views fill slots 3 to 11. Slot 1 (saveBtn) and slot 2 (the toolbar) are not
        // keyed by id in this map.
        sViewsWithIds.put(R.id.image_rl, 3);
        sViewsWithIds.put(R.id.display_image, 4);
        sViewsWithIds.put(R.id.sticker_view, 5);
        sViewsWithIds.put(R.id.tv, 6);
        sViewsWithIds.put(R.id.make_ll, 7);
        sViewsWithIds.put(R.id.color_rv, 8);
        sViewsWithIds.put(R.id.policy_content_et, 9);
        sViewsWithIds.put(R.id.sure_btn, 10);
        sViewsWithIds.put(R.id.rv_image, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    private final android.view.View.OnClickListener mCallback14;

    public ActivityMakeImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMakeImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, field 0, which is the toolbar binding handled by
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (com.valvivia.xfont.make.StickerView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.valvivia.xfont.databinding.BaseToolbarItemBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the root and the save button once they have been located.
        this.saveBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough to force the save listener to be set again; the toolbar
                // is invalidated separately on the next line.
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own dirty state, so it has to be invalidated explicitly.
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
        // Pending work in the toolbar counts as pending here, because executeBindings runs the
        // toolbar's bindings.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this layout accepts; any other id returns false and stores
        // nothing.
        if (3 == variableId) {
            setOnClick((com.valvivia.xfont.make.ui.activity.MakeImageActivity.OnClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable com.valvivia.xfont.make.ui.activity.MakeImageActivity.OnClick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x2 only records the change; the save callback reads mOnClick when clicked, so
            // no listener needs to be reassigned.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included toolbar so both bindings observe one lifecycle.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar, matching the count of 1 given in the constructor. Any
        // other field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.valvivia.xfont.databinding.BaseToolbarItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.valvivia.xfont.databinding.BaseToolbarItemBinding Title, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Any other field id on the toolbar is
        // reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvivia.xfont.make.ui.activity.MakeImageActivity.OnClick onClick = mOnClick;

        // Set after invalidateAll, for example at construction, where the initial all-ones word
        // becomes 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            this.saveBtn.setOnClickListener(mCallback14);
        }
        // Runs on every pass, whatever bits were dirty, so the toolbar's pending bindings never
        // wait for this binding's flags.
        executeBindingsOn(title);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClick != null
        boolean onClickJavaLangObjectNull = false;
        // onClick
        com.valvivia.xfont.make.ui.activity.MakeImageActivity.OnClick onClick = mOnClick;


        // No sourceId check is made, because mCallback14, created with id 1, is the only callback.
        // A null handler makes the click do nothing.
        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {




            onClick.saveClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
