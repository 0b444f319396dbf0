/*
 * Finds the moments layout's views by id and hands them to the parent constructor. No variables or
 * observed fields are declared, so a binding pass only clears the dirty flag. sViewsWithIds maps
 * each view id to a slot in the array that mapBindings fills, and slot 0 is the root
 * RelativeLayout. Construction ends with invalidateAll, which marks the binding dirty and requests
 * a rebind.
 */
package com.lorvovo.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

public class ActivityMomentsBindingImpl extends ActivityMomentsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Values are slot indexes into the bindings array; for example R.id.back maps to 5, and the
   * constructor casts bindings[5] to ImageView for the back field.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.swipeRefresh, 1);
    sViewsWithIds.put(R.id.recycler, 2);
    sViewsWithIds.put(R.id.commentBarDismissOverlay, 3);
    sViewsWithIds.put(R.id.titleBar, 4);
    sViewsWithIds.put(R.id.back, 5);
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.notice, 7);
    sViewsWithIds.put(R.id.noticeBadge, 8);
    sViewsWithIds.put(R.id.camera, 9);
    sViewsWithIds.put(R.id.commentBarContainer, 10);
    sViewsWithIds.put(R.id.commentBarWrap, 11);
    sViewsWithIds.put(R.id.momentsCommentInput, 12);
    sViewsWithIds.put(R.id.momentsCommentSend, 13);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityMomentsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen slots cover the root at index 0 plus the thirteen ids mapped above, numbered 1 to
    // 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityMomentsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields is consistent with onFieldChange, which observes nothing.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.FrameLayout) bindings[10]
        , (android.view.View) bindings[3]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.EditText) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.FrameLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root view's tag, then setRootTag records this binding on root so that a later
    // lookup from that view finds it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag used, and it marks the whole layout for rebinding.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means a binding pass is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so clearing the flags is the entire pass and makes
      // hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
