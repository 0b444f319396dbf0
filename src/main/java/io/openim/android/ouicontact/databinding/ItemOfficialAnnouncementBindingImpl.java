/*
 * Concrete binding for item_official_announcement, which has no variables or expressions. The
 * constructor maps the view tree into slots, hands the typed views to the parent class and marks
 * everything dirty; executeBindings then only clears the dirty flag, so the binding never changes
 * view content itself.
 */
package io.openim.android.ouicontact.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicore.widget.AnnouncementBannerView;

public class ItemOfficialAnnouncementBindingImpl extends ItemOfficialAnnouncementBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each ID gets a fixed slot in the array mapBindings fills; slot 0 is the root, so six IDs
    // plus the root give the size 7 used below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.time, 1);
    sViewsWithIds.put(R.id.cover, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.unreadDot, 4);
    sViewsWithIds.put(R.id.contentSnippet, 5);
    sViewsWithIds.put(R.id.detailLink, 6);
  }

  @NonNull
  private final LinearLayout boundRootView;

  private long mDirtyFlags = -1L;

  public ItemOfficialAnnouncementBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemOfficialAnnouncementBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers must match the table above, e.g. slot 5 is contentSnippet and slot 1 is time.
    super(bindingComponent, root, 0, (TextView) bindings[5], (AnnouncementBannerView) bindings[2],
        (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[3], (View) bindings[4]);
    boundRootView = (LinearLayout) bindings[0];
    boundRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit is enough because the layout has nothing else to track; requestRebind then
      // schedules executeBindings, which resets the flag to 0.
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
