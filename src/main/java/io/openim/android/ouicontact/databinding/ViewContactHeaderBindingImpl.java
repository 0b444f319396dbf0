/*
 * Concrete binding for view_contact_header with no variables. The constructor has mapBindings fill
 * 13 slots, converts the badge slots into ViewBadgeBinding objects, clears the tags on the tagged
 * views and marks the binding dirty; executeBindings only resets the flag, so nothing is written
 * to the views.
 */
package io.openim.android.ouicontact.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicore.databinding.ViewBadgeBinding;

public class ViewContactHeaderBindingImpl extends ViewContactHeaderBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 4 to 12 are found by ID; slot 0 is the root, and slots 1 to 3 are not in this table,
    // so they are filled from the layout's own view tags, which is why those three views have
    // their tags cleared below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.newFriendNoticeBadge, 4);
    sViewsWithIds.put(R.id.groupApplicationBadge, 5);
    sViewsWithIds.put(R.id.badge, 6);
    sViewsWithIds.put(R.id.onlyChatFriend, 7);
    sViewsWithIds.put(R.id.addFriendRow, 8);
    sViewsWithIds.put(R.id.contactShortcutGroupGap, 9);
    sViewsWithIds.put(R.id.groupChatRow, 10);
    sViewsWithIds.put(R.id.groupMsgSendRow, 11);
    sViewsWithIds.put(R.id.teamRow, 12);
  }

  @NonNull
  private final LinearLayout boundRootView;

  private long mDirtyFlags = -1L;

  public ViewContactHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ViewContactHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each badge slot is wrapped with ViewBadgeBinding.bind only when the view exists; a missing
    // include gives a null field instead of a failed bind.
    super(bindingComponent, root, 0, (LinearLayout) bindings[8],
        bindings[6] != null ? ViewBadgeBinding.bind((View) bindings[6]) : null,
        (View) bindings[9],
        bindings[5] != null ? ViewBadgeBinding.bind((View) bindings[5]) : null,
        (LinearLayout) bindings[2], (LinearLayout) bindings[10], (LinearLayout) bindings[11],
        (LinearLayout) bindings[3], (LinearLayout) bindings[1],
        bindings[4] != null ? ViewBadgeBinding.bind((View) bindings[4]) : null,
        (LinearLayout) bindings[7], (LinearLayout) bindings[12]);
    // Clearing the tags after mapping leaves these views tag-free for app code; setRootTag then
    // associates this binding with root.
    groupApplicationRow.setTag(null);
    groupNotice.setTag(null);
    boundRootView = (LinearLayout) bindings[0];
    boundRootView.setTag(null);
    newFriendNotice.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
