/*
 * Wires the consent dialog's two tappable views to a PrivateDialogClick handler and maps the
 * policy text view by id. The constructor takes four views, builds one click callback per button
 * with source ids 1 and 2, and requests a full bind, after which executeBindings attaches the
 * callbacks. Taps come back through _internalCallbackOnClick, which reads the current handler and
 * calls clickYes or clickNo, so changing the handler needs no re-wiring.
 */
package com.valvivia.xfont.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;

public class DialogPolicyBindingImpl extends DialogPolicyBinding implements com.valvivia.xfont.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the text view is found by id, at slot 3; slots 1 and 2 are the buttons and slot 0
        // is the root.
        sViewsWithIds.put(R.id.policy_content_tv, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DialogPolicyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, yes view, no view and text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback1 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 1);
        // Id 1 maps to clickYes and id 2 to clickNo below, which ties each callback to its button.
        mCallback2 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-refresh bit and discards any pending 0x1, since a full pass also
            // covers a changed handler.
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
        if (2 == variableId) {
            setPolicyDialogClick((com.valvivia.xfont.jing.base.interfaces.PrivateDialogClick) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPolicyDialogClick(@Nullable com.valvivia.xfont.jing.base.interfaces.PrivateDialogClick PolicyDialogClick) {
        this.mPolicyDialogClick = PolicyDialogClick;
        synchronized(this) {
            // Marks the handler change without reattaching listeners, because the callbacks look
            // the handler up on each tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter call during this pass
        // triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A single read of the handler keeps the null check and the call consistent; with no
        // handler, or with an unknown source id, the tap does nothing.
        com.valvivia.xfont.jing.base.interfaces.PrivateDialogClick PolicyDialogClick = mPolicyDialogClick;
        if (PolicyDialogClick != null) {
            switch(sourceId) {
                case 1: {
                    PolicyDialogClick.clickYes();
                    break;
                }
                case 2: {
                    PolicyDialogClick.clickNo();
                    break;
                }
            }
        }
    }
    /**
     * Replaced by 0x2 in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
