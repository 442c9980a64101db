/*
 * Binds the home screen's three tab text views to a HomeMainActivity.OnClick handler. The
 * constructor maps the inflated tree into a six-slot array, passes the views to the superclass,
 * and creates three click callbacks, each with its own source id. A dirty-flag word records what
 * must be rebound: setOnClick sets 0x1 and invalidateAll sets 0x2. executeBindings clears the word
 * under the lock and attaches the callbacks only when 0x2 was set. Clicks go through
 * _internalCallbackOnClick, which reads mOnClick at click time, so replacing the handler later
 * needs no new listener assignment.
 */
package com.valvivia.xfont.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;
import com.valvivia.xfont.generated.callback.OnClickListener;

public class ActivityHomeMainActivityBindingImpl extends ActivityHomeMainActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to array slots: fl_main goes to 4 and cl_bottom to 5, while slots 0 to 3
        // are not keyed by id here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_main, 4);
        sViewsWithIds.put(R.id.cl_bottom, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each callback carries the source id given in the constructor. Id 2 is attached to tvTabTool
     * and leads to picClick, id 3 to tvTabMine and mineClick, and id 1 to tvTabHome and fontClick.
     */
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback26;

    public ActivityHomeMainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the ConstraintLayout root, 1 to 3 are the tab text views, and 4 and 5
        // are the id-mapped containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHomeMainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags on the root and the three tabs once mapBindings has located
        // them.
        this.mboundView0.setTag(null);
        this.tvTabHome.setTag(null);
        this.tvTabMine.setTag(null);
        this.tvTabTool.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 2);
        mCallback28 = new OnClickListener(this, 3);
        mCallback26 = new OnClickListener(this, 1);
        // Marks the binding fully dirty so the first executeBindings pass attaches the three click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone forces every listener assignment
                // in executeBindings.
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
        // Variable id 3 is the only one this layout accepts. Any other id leaves state untouched
        // and returns false.
        if (3 == variableId) {
            setOnClick((com.valvivia.xfont.jing.ui.HomeMainActivity.OnClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable com.valvivia.xfont.jing.ui.HomeMainActivity.OnClick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x1 records the handler change, but executeBindings only acts on 0x2, because
            // the callbacks look up mOnClick when clicked.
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
            // The flags are copied and zeroed inside the lock, so a change made while this pass
            // runs sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvivia.xfont.jing.ui.HomeMainActivity.OnClick onClick = mOnClick;

        // True after invalidateAll, for example at construction, where the initial all-ones word
        // is replaced by 0x2.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvTabHome.setOnClickListener(mCallback26);
            this.tvTabMine.setOnClickListener(mCallback28);
            this.tvTabTool.setOnClickListener(mCallback27);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId matches the id passed to each OnClickListener: 1 for the home tab, 2 for the
        // tool tab, 3 for the mine tab.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick
                com.valvivia.xfont.jing.ui.HomeMainActivity.OnClick onClick = mOnClick;


                // The handler is read into a local once, so a concurrent setOnClick cannot turn it
                // null between the check and the call. A null handler makes the click a no-op.
                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {




                    onClick.fontClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick
                com.valvivia.xfont.jing.ui.HomeMainActivity.OnClick onClick = mOnClick;


                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {




                    onClick.picClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick
                com.valvivia.xfont.jing.ui.HomeMainActivity.OnClick onClick = mOnClick;


                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {




                    onClick.mineClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
