/*
 * Binds the popup_group_broadcast_delete_menu layout: a LinearLayout root containing a second
 * LinearLayout, deleteMenuRoot, and an ImageView with ID menu_arrow exposed as menuArrow. bind
 * looks up both children, returning a binding only if both are found and throwing with the missing
 * ID's name otherwise; inflate creates the tree and calls bind.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouicontact.R;

public final class PopupGroupBroadcastDeleteMenuBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deleteMenuRoot;

  @NonNull
  public final ImageView menuArrow;

  private PopupGroupBroadcastDeleteMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deleteMenuRoot, @NonNull ImageView menuArrow) {
    this.rootView = rootView;
    this.deleteMenuRoot = deleteMenuRoot;
    this.menuArrow = menuArrow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGroupBroadcastDeleteMenuBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // On a break, id still holds the lookup that failed, e.g. R.id.menu_arrow when deleteMenuRoot
    // was found but the arrow was not, and control jumps to the error path after the block.
    missingId: {
      id = R.id.deleteMenuRoot;
      // The search skips rootView itself, so deleteMenuRoot must be a descendant rather than the
      // root LinearLayout.
      LinearLayout deleteMenuRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteMenuRoot == null) {
        break missingId;
      }

      id = R.id.menu_arrow;
      ImageView menuArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuArrow == null) {
        break missingId;
      }

      return new PopupGroupBroadcastDeleteMenuBinding((LinearLayout) rootView, deleteMenuRoot,
          menuArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupGroupBroadcastDeleteMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGroupBroadcastDeleteMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_group_broadcast_delete_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
