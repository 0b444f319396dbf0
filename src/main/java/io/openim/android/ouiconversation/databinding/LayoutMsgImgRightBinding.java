/*
 * Binds the right-hand image message layout, holding typed references to sixteen views beneath a
 * FrameLayout root. Both inflate overloads inflate this layout and pass the result to bind. bind
 * looks each child up in a fixed order and constructs the binding only after the last lookup
 * succeeds. The first failure throws NullPointerException naming the missing resource, so no
 * instance with a null field can exist. Callers then read the public fields directly; the object
 * keeps no other state.
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouicore.widget.CirclePgBar;

/**
 * Instances come only from bind; all sixteen child fields are final and non-null.
 */
public final class LayoutMsgImgRightBinding {
  /**
   * Private root, exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final CirclePgBar circleBar2;

  @NonNull
  public final ImageView content2;

  @NonNull
  public final FrameLayout contentFrame2;

  @NonNull
  public final LinearLayout contentGroup2;

  @NonNull
  public final TextView duration2;

  @NonNull
  public final LinearLayout groupMsgReadReceiptRow;

  @NonNull
  public final TextView groupReadReceiptText;

  @NonNull
  public final TextView imageCaption;

  /**
   * Held as a plain View, so the lookup in bind performs no cast for it.
   */
  @NonNull
  public final View mask2;

  @NonNull
  public final ImageView msgStatusIcon2;

  @NonNull
  public final TextView nickName2;

  @NonNull
  public final TextView readVanishNum2;

  @NonNull
  public final SendStateView sendState2;

  @NonNull
  public final RelativeLayout videoPlay2;

  @NonNull
  public final ImageView videoPlayIcon2;

  /**
   * Called only from bind after every lookup succeeded. Arguments are stored in the same order
   * they were looked up.
   */
  private LayoutMsgImgRightBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar2,
      @NonNull CirclePgBar circleBar2, @NonNull ImageView content2,
      @NonNull FrameLayout contentFrame2, @NonNull LinearLayout contentGroup2,
      @NonNull TextView duration2, @NonNull LinearLayout groupMsgReadReceiptRow,
      @NonNull TextView groupReadReceiptText, @NonNull TextView imageCaption, @NonNull View mask2,
      @NonNull ImageView msgStatusIcon2, @NonNull TextView nickName2,
      @NonNull TextView readVanishNum2, @NonNull SendStateView sendState2,
      @NonNull RelativeLayout videoPlay2, @NonNull ImageView videoPlayIcon2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.circleBar2 = circleBar2;
    this.content2 = content2;
    this.contentFrame2 = contentFrame2;
    this.contentGroup2 = contentGroup2;
    this.duration2 = duration2;
    this.groupMsgReadReceiptRow = groupMsgReadReceiptRow;
    this.groupReadReceiptText = groupReadReceiptText;
    this.imageCaption = imageCaption;
    this.mask2 = mask2;
    this.msgStatusIcon2 = msgStatusIcon2;
    this.nickName2 = nickName2;
    this.readVanishNum2 = readVanishNum2;
    this.sendState2 = sendState2;
    this.videoPlay2 = videoPlay2;
    this.videoPlayIcon2 = videoPlayIcon2;
  }

  /**
   * Returns the same root view that bind received.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is returned detached and
   * without container layout params.
   */
  @NonNull
  public static LayoutMsgImgRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgImgRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params for the root, so bind
    // always gets the layout's own root.
    View root = inflater.inflate(R.layout.layout_msg_img_right, parent, false);
    // Requires a non-null parent whenever this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgImgRightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Labeled block: any null lookup breaks out to the exception code below, leaving id set to the
    // ID that failed. For example, if only videoPlayIcon2 is missing, fifteen lookups succeed, id
    // ends as R.id.videoPlayIcon2, and the message names that entry.
    missingId: {
      id = R.id.avatar2;
      // findChildViewById searches the descendants of rootView, skipping rootView itself, and
      // returns null when none has the ID.
      AvatarImage avatar2 = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.circleBar2;
      CirclePgBar circleBar2 = (CirclePgBar) ViewBindings.findChildViewById(rootView, id);
      if (circleBar2 == null) {
        break missingId;
      }

      id = R.id.content2;
      ImageView content2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.contentFrame2;
      FrameLayout contentFrame2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame2 == null) {
        break missingId;
      }

      id = R.id.contentGroup2;
      // The cast must match the type declared in the layout. If the layout declares a different
      // type under this ID, this line throws ClassCastException instead of the missing-view error.
      LinearLayout contentGroup2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentGroup2 == null) {
        break missingId;
      }

      id = R.id.duration2;
      TextView duration2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (duration2 == null) {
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

      id = R.id.imageCaption;
      TextView imageCaption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imageCaption == null) {
        break missingId;
      }

      id = R.id.mask2;
      // Only presence is checked here, because the field accepts any View.
      View mask2 = ViewBindings.findChildViewById(rootView, id);
      if (mask2 == null) {
        break missingId;
      }

      id = R.id.msgStatusIcon2;
      ImageView msgStatusIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (msgStatusIcon2 == null) {
        break missingId;
      }

      id = R.id.nickName2;
      TextView nickName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickName2 == null) {
        break missingId;
      }

      id = R.id.readVanishNum2;
      TextView readVanishNum2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readVanishNum2 == null) {
        break missingId;
      }

      id = R.id.sendState2;
      SendStateView sendState2 = (SendStateView) ViewBindings.findChildViewById(rootView, id);
      if (sendState2 == null) {
        break missingId;
      }

      id = R.id.videoPlay2;
      RelativeLayout videoPlay2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoPlay2 == null) {
        break missingId;
      }

      id = R.id.videoPlayIcon2;
      ImageView videoPlayIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIcon2 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top view is a FrameLayout.
      return new LayoutMsgImgRightBinding((FrameLayout) rootView, avatar2, circleBar2, content2,
          contentFrame2, contentGroup2, duration2, groupMsgReadReceiptRow, groupReadReceiptText,
          imageCaption, mask2, msgStatusIcon2, nickName2, readVanishNum2, sendState2, videoPlay2,
          videoPlayIcon2);
    }
    // Converts the failed numeric ID to its package:type/entry resource name for the message. An
    // ID unknown to the resources would raise Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
