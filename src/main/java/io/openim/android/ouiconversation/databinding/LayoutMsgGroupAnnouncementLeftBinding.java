/*
 * Binds the four child views of the left-aligned group announcement message layout to typed
 * fields. inflate inflates R.layout.layout_msg_group_announcement_left and hands the tree to bind;
 * bind can also take an already inflated view. bind looks up the avatar, content, title and read
 * count badge in that order and returns a binding only if all four exist, otherwise it throws
 * naming the first missing one. The root is cast to FrameLayout.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.widget.AvatarImage;

import androidx.viewbinding.ViewBindings;

public final class LayoutMsgGroupAnnouncementLeftBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView groupAnnouncementContent;

  @NonNull
  public final TextView groupAnnouncementTitle;

  @NonNull
  public final TextView groupMsgReadCountBadge;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private LayoutMsgGroupAnnouncementLeftBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImage avatar, @NonNull TextView groupAnnouncementContent,
      @NonNull TextView groupAnnouncementTitle, @NonNull TextView groupMsgReadCountBadge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.groupAnnouncementContent = groupAnnouncementContent;
    this.groupAnnouncementTitle = groupAnnouncementTitle;
    this.groupMsgReadCountBadge = groupMsgReadCountBadge;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgGroupAnnouncementLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgGroupAnnouncementLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. Attaching happens afterwards
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_msg_group_announcement_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgGroupAnnouncementLeftBinding bind(@NonNull View rootView) {
    // Every child is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being searched. For example,
      // if avatar is found but groupAnnouncementContent is not, the break leaves id at
      // R.id.groupAnnouncementContent.
      id = R.id.avatar;
      AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.groupAnnouncementContent;
      TextView groupAnnouncementContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupAnnouncementContent == null) {
        break missingId;
      }

      id = R.id.groupAnnouncementTitle;
      TextView groupAnnouncementTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupAnnouncementTitle == null) {
        break missingId;
      }

      id = R.id.groupMsgReadCountBadge;
      TextView groupMsgReadCountBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupMsgReadCountBadge == null) {
        break missingId;
      }

      // Reached only when all four lookups found their views. A root that is not a FrameLayout
      // fails this cast with ClassCastException.
      return new LayoutMsgGroupAnnouncementLeftBinding((FrameLayout) rootView, avatar,
          groupAnnouncementContent, groupAnnouncementTitle, groupMsgReadCountBadge);
    }
    // Converts the id left by the break into its resource name for the message. It throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
