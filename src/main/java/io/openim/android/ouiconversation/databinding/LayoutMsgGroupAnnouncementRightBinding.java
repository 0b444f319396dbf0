/*
 * Wraps one inflated announcement-message layout and holds typed references to nine of its
 * descendant views, so callers can reach them without repeating lookups. A caller can inflate the
 * layout through either inflate overload, or pass a root it already inflated to bind. Both paths
 * end in bind, which finds each child by resource ID and only then calls the private constructor.
 * If any child is absent, bind throws instead of returning a partly filled object, so every public
 * field of a returned instance is non-null. The root must be a FrameLayout, because bind casts it
 * to one.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;

/**
 * Instances come only from bind, so every field is set once at construction and never reassigned.
 */
public final class LayoutMsgGroupAnnouncementRightBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that was passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final LinearLayout contentLy;

  @NonNull
  public final LinearLayout groupAnnouncementCard;

  @NonNull
  public final TextView groupAnnouncementContent;

  @NonNull
  public final TextView groupAnnouncementTitle;

  @NonNull
  public final LinearLayout groupMsgReadReceiptRow;

  @NonNull
  public final TextView groupReadReceiptText;

  @NonNull
  public final ImageView msgStatusIcon2;

  @NonNull
  public final SendStateView sendState2;

  /**
   * Called only from bind, after all nine lookups have succeeded; it stores each argument as
   * given.
   */
  private LayoutMsgGroupAnnouncementRightBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImage avatar2, @NonNull LinearLayout contentLy,
      @NonNull LinearLayout groupAnnouncementCard, @NonNull TextView groupAnnouncementContent,
      @NonNull TextView groupAnnouncementTitle, @NonNull LinearLayout groupMsgReadReceiptRow,
      @NonNull TextView groupReadReceiptText, @NonNull ImageView msgStatusIcon2,
      @NonNull SendStateView sendState2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.contentLy = contentLy;
    this.groupAnnouncementCard = groupAnnouncementCard;
    this.groupAnnouncementContent = groupAnnouncementContent;
    this.groupAnnouncementTitle = groupAnnouncementTitle;
    this.groupMsgReadReceiptRow = groupMsgReadReceiptRow;
    this.groupReadReceiptText = groupReadReceiptText;
    this.msgStatusIcon2 = msgStatusIcon2;
    this.sendState2 = sendState2;
  }

  /**
   * Returns the FrameLayout given to bind, which a caller attaches to a container or uses as a
   * list item view.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static LayoutMsgGroupAnnouncementRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgGroupAnnouncementRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params for the root; false
    // stops the inflater from attaching it, so bind always receives the layout's own root either
    // way.
    View root = inflater.inflate(R.layout.layout_msg_group_announcement_right, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgGroupAnnouncementRightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Labeled block: each failed lookup breaks to the code after the block, with id still holding
    // the ID that was not found. Reaching the return inside means all nine views were found.
    missingId: {
      id = R.id.avatar2;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when no descendant has the ID.
      AvatarImage avatar2 = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.contentLy;
      LinearLayout contentLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLy == null) {
        break missingId;
      }

      id = R.id.groupAnnouncementCard;
      LinearLayout groupAnnouncementCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupAnnouncementCard == null) {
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

      id = R.id.groupMsgReadReceiptRow;
      LinearLayout groupMsgReadReceiptRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupMsgReadReceiptRow == null) {
        break missingId;
      }

      id = R.id.groupReadReceiptText;
      TextView groupReadReceiptText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupReadReceiptText == null) {
        break missingId;
      }

      id = R.id.msgStatusIcon2;
      ImageView msgStatusIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (msgStatusIcon2 == null) {
        break missingId;
      }

      id = R.id.sendState2;
      SendStateView sendState2 = (SendStateView) ViewBindings.findChildViewById(rootView, id);
      if (sendState2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new LayoutMsgGroupAnnouncementRightBinding((FrameLayout) rootView, avatar2, contentLy,
          groupAnnouncementCard, groupAnnouncementContent, groupAnnouncementTitle,
          groupMsgReadReceiptRow, groupReadReceiptText, msgStatusIcon2, sendState2);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
