/*
 * Binds the item_group_notice row: a LinearLayout root with an AvatarImage and four TextViews,
 * groupName, handle, hil and nickName. inflate builds the tree and passes it to bind, which
 * fetches the children by ID in a fixed order and returns a binding only when all five exist;
 * otherwise it throws, naming the first absent ID.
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

public final class ItemGroupNoticeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView handle;

  @NonNull
  public final TextView hil;

  @NonNull
  public final TextView nickName;

  private ItemGroupNoticeBinding(@NonNull LinearLayout rootView, @NonNull AvatarImage avatar,
      @NonNull TextView groupName, @NonNull TextView handle, @NonNull TextView hil,
      @NonNull TextView nickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.groupName = groupName;
    this.handle = handle;
    this.hil = hil;
    this.nickName = nickName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupNoticeBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives every failed lookup one shared error path: break leaves id set to
    // the ID that failed, e.g. if avatar and groupName are found but handle is not, id is
    // R.id.handle and the later lookups are skipped.
    missingId: {
      id = R.id.avatar;
      AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.handle;
      TextView handle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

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

      // Reached only after all five lookups returned views; the root cast requires a LinearLayout.
      return new ItemGroupNoticeBinding((LinearLayout) rootView, avatar, groupName, handle, hil,
          nickName);
    }
    // Only reachable through a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_notice, parent, false);
    // Adding after inflating with attachToRoot false keeps root as the returned view; parent must
    // be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
