/*
 * Binds the toolbar row layout and routes taps on its back button to a BackClick handler. The
 * constructor maps the inflated views, creates one click callback and marks everything dirty; the
 * binding library then runs executeBindings, which attaches that callback to the back button.
 * Setting a new BackClick only flags a change, because the callback reads mBackClick at tap time
 * instead of holding the handler itself.
 */
package com.valvivia.xfont.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;

public class BaseToolbarItemBindingImpl extends BaseToolbarItemBinding implements com.valvivia.xfont.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id land at these array slots, slot 0 being the root; slot 1, the back
        // button, is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_holder, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_divider, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BaseToolbarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the view array: root, back button and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BaseToolbarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.toolbarBack.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick; with a single callback it is never
        // checked there.
        mCallback1 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 1);
        // Runs last so the first binding pass finds every view and the callback already in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit, and executeBindings checks it alone before attaching
            // the listener, so a full refresh re-wires the back button.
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
        if (1 == variableId) {
            setBackClick((com.valvivia.xfont.jing.base.interfaces.BackClick) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBackClick(@Nullable com.valvivia.xfont.jing.base.interfaces.BackClick BackClick) {
        this.mBackClick = BackClick;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed; no binding step reads it, since the click
            // callback looks up mBackClick when tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change arriving during binding is kept
        // for the next pass. Example: after construction the flags are 0x2 and the listener is
        // set; after only setBackClick they are 0x1 and nothing is re-attached.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbarBack.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copies the field once so the null check and the call see the same handler; with no
        // handler set the tap is ignored.
        com.valvivia.xfont.jing.base.interfaces.BackClick BackClick = mBackClick;
        if (BackClick != null) {
            BackClick.backFinishClick();
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
