/*
 * Concrete binding for fragment_mine that turns taps on nine views into calls on the
 * MineFragment.OnClick handler. The constructor maps the inflated tree into a 17-slot array and
 * passes sixteen views to the base class. It then creates nine OnClickListener objects, each with
 * a source id from 1 to 9, and marks every binding dirty. The first executeBindings pass attaches
 * those listeners. From then on each tap comes back through _internalCallbackOnClick, which
 * chooses the handler method by source id and reads mOnClick at the moment of the tap. Replacing
 * the handler only stores it and requests a rebind, since no listener keeps its own copy of the
 * handler.
 */
package com.valvivia.xfont.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;

public class FragmentMineBindingImpl extends FragmentMineBinding implements com.valvivia.xfont.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only views without click bindings are listed, in slots 10 to 16. Slots 1 to 9 hold the nine
   * clickable views, whose tags the constructor later clears, and slot 0 is the scroll view root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_mine_title, 10);
    sViewsWithIds.put(R.id.group_huawei_des, 11);
    sViewsWithIds.put(R.id.group_huawei_themes, 12);
    sViewsWithIds.put(R.id.iv_huawei_des, 13);
    sViewsWithIds.put(R.id.tv_huawei_des, 14);
    sViewsWithIds.put(R.id.iv_huawei_clear_themes, 15);
    sViewsWithIds.put(R.id.tv_huawei_clear_themes, 16);
  }

  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback17;
  /**
   * Source ids run 16→1, 17→2, 18→3, 19→4, 20→5, 21→6, 22→7, 23→8 and 24→9; the id given at
   * creation, not the field name, decides which handler method a tap reaches.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback23;
  @Nullable
  private final android.view.View.OnClickListener mCallback21;
  @Nullable
  private final android.view.View.OnClickListener mCallback19;
  @Nullable
  private final android.view.View.OnClickListener mCallback20;
  @Nullable
  private final android.view.View.OnClickListener mCallback16;
  @Nullable
  private final android.view.View.OnClickListener mCallback24;
  @Nullable
  private final android.view.View.OnClickListener mCallback22;
  @Nullable
  private final android.view.View.OnClickListener mCallback18;

  /**
   * Bit 0x1 means the handler changed and bit 0x2 means everything must be rebound; -1 sets all
   * bits until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 slots: root 0, the nine clickable views 1 to 9, and the seven id-mapped views 10 to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read in the base constructor's parameter order, not in numeric order; for example
    // slot 11 becomes groupHuaweiDes and slot 1 becomes viewHuaweiDes.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Group) bindings[11]
        , (androidx.constraintlayout.widget.Group) bindings[12]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[8]
        );

    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.viewAboutUs.setTag(null);
    this.viewAgree.setTag(null);
    this.viewClearHuaweiThemes.setTag(null);
    this.viewFeedback.setTag(null);
    this.viewHuaweiDes.setTag(null);
    this.viewPrivate.setTag(null);
    this.viewPrivateCenter.setTag(null);
    this.viewResumeDefault.setTag(null);
    this.viewUpdate.setTag(null);
    // The tags on the root and the nine clickable views have just been cleared; setRootTag now
    // stores this binding on the root view.
    setRootTag(root);
    // listeners
    mCallback17 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 2);
    // Each listener receives this binding as its Listener and a fixed source id, and
    // _internalCallbackOnClick switches on that id.
    mCallback23 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 8);
    mCallback21 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 6);
    mCallback19 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 4);
    mCallback20 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 5);
    mCallback16 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 1);
    mCallback24 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 9);
    mCallback22 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 7);
    mCallback18 = new com.valvivia.xfont.generated.callback.OnClickListener(this, 3);
    // The full-rebind bit makes the first executeBindings attach all nine listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is folded into 0x2; the full pass does
        // everything a 0x1 pass would do.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, for example 0x1 right after setOnClick.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // variable id of onClick
      if (3 == variableId) {
          setOnClick((com.valvivia.xfont.jing.fragment.MineFragment.OnClick) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setOnClick(@Nullable com.valvivia.xfont.jing.fragment.MineFragment.OnClick OnClick) {
    // The handler is stored before the dirty bit is set, so a pass started by this call already
    // sees it; notifyPropertyChanged(3) then tells observers of this binding that onClick changed.
    this.mOnClick = OnClick;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and cleared together under the lock, so a change made during the pass
        // is left for a later pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        com.valvivia.xfont.jing.fragment.MineFragment.OnClick onClick = mOnClick;
    // Listeners are attached only on a full rebind. After the first pass, setOnClick leaves flags
    // at 0x1, the test 0x1 & 0x2 = 0 fails and nothing is reassigned, yet the next tap still
    // reaches the new handler because the dispatch reads mOnClick at tap time.
    if ((dirtyFlags & 0x2L) != 0) {
        this.viewAboutUs.setOnClickListener(mCallback19);
        this.viewAgree.setOnClickListener(mCallback20);
        this.viewClearHuaweiThemes.setOnClickListener(mCallback17);
        this.viewFeedback.setOnClickListener(mCallback22);
        this.viewHuaweiDes.setOnClickListener(mCallback16);
        this.viewPrivate.setOnClickListener(mCallback21);
        this.viewPrivateCenter.setOnClickListener(mCallback24);
        this.viewResumeDefault.setOnClickListener(mCallback18);
        this.viewUpdate.setOnClickListener(mCallback23);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map as follows: 1 showHuaweiDescription (viewHuaweiDes), 2 clearHuaweiThemes
        // (viewClearHuaweiThemes), 3 resumeDefaultClick (viewResumeDefault), 4 aboutClick
        // (viewAboutUs), 5 onContractClick (viewAgree), 6 onPrivacyClick (viewPrivate), 7
        // adviceClick (viewFeedback), 8 checkVersionClick (viewUpdate) and 9 onPrivacyCenter
        // (viewPrivateCenter). An id outside 1 to 9 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                    // onClick != null
                    boolean onClickJavaLangObjectNull1 = false;
                    // onClick
                    com.valvivia.xfont.jing.fragment.MineFragment.OnClick onClick1 = mOnClick;


                // The field is read once into a local, so the null test and the call use the same
                // handler even if setOnClick runs in between; a tap with no handler set is
                // dropped.
                onClickJavaLangObjectNull1 = (onClick1) != (null);
                if (onClickJavaLangObjectNull1) {


                    onClick1.showHuaweiDescription();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                    // onClick != null
                    boolean onClickJavaLangObjectNull2 = false;
                    // onClick
                    com.valvivia.xfont.jing.fragment.MineFragment.OnClick onClick2 = mOnClick;


                onClickJavaLangObjectNull2 = (onClick2) != (null);
                if (onClickJavaLangObjectNull2) {


                    onClick2.clearHuaweiThemes();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                    // onClick != null
                    boolean onClickJavaLangObjectNull3 = false;
                    // onClick
                    com.valvivia.xfont.jing.fragment.MineFragment.OnClick onClick3 = mOnClick;


                onClickJavaLangObjectNull3 = (onClick3) != (null);
                if (onClickJavaLangObjectNull3) {


                    onClick3.resumeDefaultClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                    // onClick != null
                    boolean onClickJavaLangObjectNull4 = false;
                    // onClick
                    com.valvivia.xfont.jing.fragment.MineFragment.OnClick onClick4 = mOnClick;


                onClickJavaLangObjectNull4 = (onClick4) != (null);
                if (onClickJavaLangObjectNull4) {


                    onClick4.aboutClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                    // onClick != null
                    boolean onClickJavaLangObjectNull5 = false;
                    // onClick
                    com.valvivia.xfont.jing.fragment.MineFragment.OnClick onClick5 = mOnClick;


                onClickJavaLangObjectNull5 = (onClick5) != (null);
                if (onClickJavaLangObjectNull5) {


                    onClick5.onContractClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                    // onClick != null
                    boolean onClickJavaLangObjectNull6 = false;
                    // onClick
                    com.valvivia.xfont.jing.fragment.MineFragment.OnClick onClick6 = mOnClick;


                onClickJavaLangObjectNull6 = (onClick6) != (null);
                if (onClickJavaLangObjectNull6) {


                    onClick6.onPrivacyClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                    // onClick != null
                    boolean onClickJavaLangObjectNull7 = false;
                    // onClick
                    com.valvivia.xfont.jing.fragment.MineFragment.OnClick onClick7 = mOnClick;


                onClickJavaLangObjectNull7 = (onClick7) != (null);
                if (onClickJavaLangObjectNull7) {


                    onClick7.adviceClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                    // onClick != null
                    boolean onClickJavaLangObjectNull8 = false;
                    // onClick
                    com.valvivia.xfont.jing.fragment.MineFragment.OnClick onClick8 = mOnClick;


                onClickJavaLangObjectNull8 = (onClick8) != (null);
                if (onClickJavaLangObjectNull8) {


                    onClick8.checkVersionClick();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                    // onClick != null
                    boolean onClickJavaLangObjectNull9 = false;
                    // onClick
                    com.valvivia.xfont.jing.fragment.MineFragment.OnClick onClick9 = mOnClick;


                onClickJavaLangObjectNull9 = (onClick9) != (null);
                if (onClickJavaLangObjectNull9) {


                    onClick9.onPrivacyCenter();
                }
                break;
            }
        }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers no observable fields (count 0), so this never requests a rebind.
    return false;
  }
}
