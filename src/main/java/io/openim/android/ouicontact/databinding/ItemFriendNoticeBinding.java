/*
 * Wraps the friend notice row: a LinearLayout root with an avatar, nickname, the text views hil
 * and statusText, and an actionButtons container with accept and reject text views. inflate builds
 * the tree and calls bind, which resolves the seven children in a fixed order; a binding exists
 * only when all seven were found.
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

public final class ItemFriendNoticeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView hil;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView statusText;

  private ItemFriendNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionButtons, @NonNull AvatarImage avatar, @NonNull TextView btnAccept,
      @NonNull TextView btnReject, @NonNull TextView hil, @NonNull TextView nickName,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.avatar = avatar;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.hil = hil;
    this.nickName = nickName;
    this.statusText = statusText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching is done below and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.item_friend_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one throws with its resource name.
    int id;
    // Each failed lookup breaks out with id at that view's ID, so the first missing child in
    // lookup order is named; if btnReject and statusText are both absent, the message names
    // btnReject.
    missingId: {
      id = R.id.actionButtons;
      LinearLayout actionButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The accept and reject controls are TextViews, so the layout must declare TextView or a
      // subclass for these IDs, or the cast throws.
      id = R.id.btnAccept;
      TextView btnAccept = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnReject;
      TextView btnReject = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      // The field and resource ID are both hil, so renaming one means renaming the layout ID to
      // match.
      id = R.id.hil;
      TextView hil = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hil == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ItemFriendNoticeBinding((LinearLayout) rootView, actionButtons, avatar, btnAccept,
          btnReject, hil, nickName, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
