/*
 * Concrete binding for activity_calendar_wallpaper that routes three clickable views to one
 * CalendarWallpaperActivity.OnClick handler. mapBindings fills eleven slots: tagged views 0 to 4
 * are the root, save, previous arrow, next arrow and toolbar, and 5 to 10 are found by id. The
 * constructor builds three listeners with source ids 1, 2 and 3 and calls invalidateAll, and the
 * first executeBindings attaches them. _internalCallbackOnClick then switches on the source id to
 * call OnSave, OnPre or OnNext on whatever handler is set at click time. Dirty bits sit in one
 * long guarded by synchronizing on this.
 */
package com.valvivia.xfont.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;

public class ActivityCalendarWallpaperBindingImpl extends ActivityCalendarWallpaperBinding implements com.valvivia.xfont.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 is the slot count; it must match the highest index used below plus one.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The toolbar is included into the root view, slot 0, and occupies slot 1's neighbour
        // index 4 in the array.
        sIncludes.setIncludes(0, 
            new String[] {"base_toolbar_item"},
            new int[] {4},
            new int[] {R.layout.base_toolbar_item});
        sViewsWithIds = new SparseIntArray();
        // These six views carry no binding tag and are located by id, taking slots 5 to 10 in the
        // order listed here.
        sViewsWithIds.put(R.id.bg_view, 5);
        sViewsWithIds.put(R.id.rl_view, 6);
        sViewsWithIds.put(R.id.iv_bg, 7);
        sViewsWithIds.put(R.id.tv_month, 8);
        sViewsWithIds.put(R.id.calendarView, 9);
        sViewsWithIds.put(R.id.rv_image, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback6;

    public ActivityCalendarWallpaperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCalendarWallpaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 1 is tvSave, 2 is ivCalPre, 3 is ivCalNext and 4 is the toolbar, while the
        // id-found views fill 5 to 10.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (com.haibin.calendarview.CalendarView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.valvivia.xfont.databinding.BaseToolbarItemBinding) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.ivCalNext.setTag(null);
        this.ivCalPre.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSave.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Each source id selects a case in _internalCallbackOnClick. mCallback6 is id 1, used for
        // save; mCallback7 is id 2, used for previous; mCallback8 is id 3, used for next.
        mCallback7 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout marker, and it is the only bit that makes
                // executeBindings attach the three listeners.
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
        // 3 is the id of the onClick variable
        if (3 == variableId) {
            setOnClick((com.valvivia.xfont.jing.ui.CalendarWallpaperActivity.OnClick) variable);
        }
        else {
            // Ids other than 3 are reported as not handled by this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable com.valvivia.xfont.jing.ui.CalendarWallpaperActivity.OnClick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Setting 0x2 does not re-attach the listeners, which is enough because each click
            // reads mOnClick afresh.
            mDirtyFlags |= 0x2L;
        }
        // Observers of property id 3 are told that the handler changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar observes LiveData with the same owner.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar; fieldId 0 in onChangeTitle means that any of its
                // properties changed.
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
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvivia.xfont.jing.ui.CalendarWallpaperActivity.OnClick onClick = mOnClick;
        // For example, after construction the flags are 0x4, so all three listeners are attached;
        // a later setOnClick leaves 0x2, and 0x2 & 0x4 is 0, so this step is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            // The wiring runs crosswise to the field names: next gets mCallback8 with id 3 and
            // previous gets mCallback7 with id 2, and each id leads to the matching OnNext or
            // OnPre case below.
            this.ivCalNext.setOnClickListener(mCallback8);
            this.ivCalPre.setOnClickListener(mCallback7);
            this.tvSave.setOnClickListener(mCallback6);
        }
        // Runs the toolbar's pending bindings in the same pass.
        executeBindingsOn(title);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor; an id outside 1 to 3
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                com.valvivia.xfont.jing.ui.CalendarWallpaperActivity.OnClick onClick1 = mOnClick;
                boolean onClickJavaLangObjectNull1 = false;



                // Each case reads the handler at click time and drops the click while it is null.
                onClickJavaLangObjectNull1 = (onClick1) != (null);
                if (onClickJavaLangObjectNull1) {


                    onClick1.OnSave();
                }
                break;
            }
            case 2: {
                com.valvivia.xfont.jing.ui.CalendarWallpaperActivity.OnClick onClick2 = mOnClick;
                boolean onClickJavaLangObjectNull2 = false;



                onClickJavaLangObjectNull2 = (onClick2) != (null);
                if (onClickJavaLangObjectNull2) {


                    onClick2.OnPre();
                }
                break;
            }
            case 3: {
                com.valvivia.xfont.jing.ui.CalendarWallpaperActivity.OnClick onClick3 = mOnClick;
                boolean onClickJavaLangObjectNull3 = false;



                onClickJavaLangObjectNull3 = (onClick3) != (null);
                if (onClickJavaLangObjectNull3) {


                    onClick3.OnNext();
                }
                break;
            }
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
