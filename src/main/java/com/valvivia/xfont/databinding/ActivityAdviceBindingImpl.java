/*
 * Concrete binding for activity_advice that connects the submit TextView to the
 * AdviceActivity.OnClick handler. mapBindings fills four slots, which hold the root LinearLayout,
 * the submit TextView, the included toolbar and the EditText found by id. The constructor builds
 * one click listener with source id 1 and then calls invalidateAll. The first executeBindings,
 * which sees bit 0x4, attaches that listener. A click then lands in _internalCallbackOnClick,
 * which reads the current handler and calls onAdviceClick only when the handler is non-null.
 */
package com.valvivia.xfont.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;

public class ActivityAdviceBindingImpl extends ActivityAdviceBinding implements com.valvivia.xfont.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots are 0 for the root, 1 for the submit TextView, 2 for the toolbar included into the
        // root and 3 for the EditText.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"base_toolbar_item"},
            new int[] {2},
            new int[] {R.layout.base_toolbar_item});
        sViewsWithIds = new SparseIntArray();
        // The EditText has no binding tag, so it is found by id; it lands in slot 3.
        sViewsWithIds.put(R.id.advice_et, 3);
    }
    @Nullable
    private final View.OnClickListener mCallback13;

    public ActivityAdviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAdviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.valvivia.xfont.databinding.BaseToolbarItemBinding) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.ll.setTag(null);
        this.submitBtn.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick; the listener is built
        // once so the same object is attached on every full rebind.
        mCallback13 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout marker, and it is the only bit that makes
                // executeBindings attach the click listener.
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
        // Returns false for ids other than 3, which tells the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        // 3 is the id of the onClick variable
        if (3 == variableId) {
            setOnClick((com.valvivia.xfont.home.ui.activity.AdviceActivity.OnClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable com.valvivia.xfont.home.ui.activity.AdviceActivity.OnClick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Setting 0x2 marks the handler dirty, but executeBindings re-attaches the listener
            // only on 0x4. This is enough because the listener reads mOnClick at click time, so a
            // new handler takes effect without being attached again.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property id 3, the same id that setVariable accepts.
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
                // Local field 0 is the included toolbar, and fieldId 0 in onChangeTitle means that
                // any of its properties changed.
                return onChangeTitle((com.valvivia.xfont.databinding.BaseToolbarItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.valvivia.xfont.databinding.BaseToolbarItemBinding Title, int fieldId) {
        switch (fieldId) {
            // any change of the included binding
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
            // The flags are copied and cleared under the lock, so a change made during this pass
            // sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvivia.xfont.home.ui.activity.AdviceActivity.OnClick onClick = mOnClick;
        // For example, after construction the flags are 0x4, so the listener is attached; a later
        // setOnClick leaves only 0x2, and 0x2 & 0x4 is 0, so this step is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitBtn.setOnClickListener(mCallback13);
        }
        executeBindingsOn(title);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.valvivia.xfont.home.ui.activity.AdviceActivity.OnClick onClick = mOnClick;
        boolean onClickJavaLangObjectNull = false;



        // The handler is read at click time; while it is null, the click is ignored.
        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {


            onClick.onAdviceClick();
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll narrows this to 0x4 before the first
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
