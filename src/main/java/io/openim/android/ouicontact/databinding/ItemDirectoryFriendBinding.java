/*
 * Wraps the directory friend row: a LinearLayout root with an AvatarImage, a divider view and a
 * nickname text. inflate builds the tree and calls bind, which resolves the three children in
 * order and stores them with the root in final fields.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicore.widget.AvatarImage;

public final class ItemDirectoryFriendBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  /**
   * Held as a plain View, so the layout may use any view type for the divider.
   */
  @NonNull
  public final View contactFriendDivider;

  @NonNull
  public final TextView nickName;

  private ItemDirectoryFriendBinding(@NonNull LinearLayout rootView, @NonNull AvatarImage avatar,
      @NonNull View contactFriendDivider, @NonNull TextView nickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contactFriendDivider = contactFriendDivider;
    this.nickName = nickName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectoryFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirectoryFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching is done below and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.item_directory_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectoryFriendBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one throws with its resource name.
    int id;
    // A failed lookup leaves id at that view's ID; with only nickName missing, avatar and the
    // divider succeed first and the message names nickName.
    missingId: {
      id = R.id.avatar;
      AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.contactFriendDivider;
      // No cast here, so whatever view carries this ID is accepted as the divider.
      View contactFriendDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactFriendDivider == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ItemDirectoryFriendBinding((LinearLayout) rootView, avatar, contactFriendDivider,
          nickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
