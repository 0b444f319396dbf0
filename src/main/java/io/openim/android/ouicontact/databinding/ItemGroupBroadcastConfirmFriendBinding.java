/*
 * Wraps a selectable friend row for the broadcast confirm list: a LinearLayout root with an
 * AvatarImage, an inner item container, a nickname text and a CheckBox. inflate builds the tree
 * and calls bind, which resolves the four children in order and stores them with the root.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicore.widget.AvatarImage;

public final class ItemGroupBroadcastConfirmFriendBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  /**
   * A separate field from the root: it is found by lookup under its own ID, so the layout must
   * hold a descendant named item.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final CheckBox select;

  private ItemGroupBroadcastConfirmFriendBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImage avatar, @NonNull LinearLayout item, @NonNull TextView nickName,
      @NonNull CheckBox select) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.item = item;
    this.nickName = nickName;
    this.select = select;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBroadcastConfirmFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBroadcastConfirmFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching is done below and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.item_group_broadcast_confirm_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBroadcastConfirmFriendBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one throws with its resource name.
    int id;
    // A failed lookup leaves id at that view's ID, so with only select missing, the three earlier
    // lookups succeed and the message names select.
    missingId: {
      id = R.id.avatar;
      AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.select;
      // The view with ID select must be a CheckBox or a subclass, or this cast throws
      // ClassCastException.
      CheckBox select = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ItemGroupBroadcastConfirmFriendBinding((LinearLayout) rootView, avatar, item,
          nickName, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
