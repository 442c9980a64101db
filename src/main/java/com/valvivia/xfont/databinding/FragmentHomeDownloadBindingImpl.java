/*
 * Concrete binding for fragment_home_download, a layout with no binding expressions or variables.
 * The constructor collects the root and two id-carrying views into an array, passes the two views
 * to the base class and marks everything dirty. executeBindings then only clears that flag, so a
 * rebind leaves every view as it was.
 */
package com.valvivia.xfont.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvivia.xfont.R;

public class FragmentHomeDownloadBindingImpl extends FragmentHomeDownloadBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array: slot 1 is the list and slot 2 is the empty-state
   * container, while slot 0 is kept for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_download, 1);
    sViewsWithIds.put(R.id.cl_no_data, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * -1 sets every bit until the constructor's invalidateAll replaces it with 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentHomeDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the array size: the root plus the two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentHomeDownloadBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );

    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the layout tag on the root, then setRootTag records this binding on it so a later
    // lookup of the root can return this object.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; with no variables there is only this one bit to track.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag counts as pending; only executeBindings resets it to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id and does not store the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers no observable fields (count 0), so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag under the lock is the whole pass, because no view depends on any
        // value.
        mDirtyFlags = 0;
    }
  }
}
