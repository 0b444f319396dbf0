/*
 * Inflates the layout_msg_txt_right resource, or wraps a view already inflated from it, and
 * resolves its 18 child views by ID into public final fields, so callers need no findViewById
 * calls of their own. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so every instance holds a full set of non-null views. bind either finds all
 * 18 IDs or throws, naming the first ID it could not find.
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

import com.vanniktech.emoji.EmojiTextView;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouicore.widget.FileDownloadView;

import androidx.viewbinding.ViewBindings;

public final class LayoutMsgTxtRightBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to FrameLayout, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull private final FrameLayout rootView;

  /**
   * Like every public view field here, this is set once from a lookup that bind has already
   * checked for null, so it is never null while the binding exists.
   */
  @NonNull public final AvatarImage avatar2;

  @NonNull public final EmojiTextView content2;

  @NonNull public final LinearLayout contentLy;

  @NonNull public final FileDownloadView downloadView;

  @NonNull public final LinearLayout groupMsgReadReceiptRow;

  @NonNull public final AvatarImage groupReadAvatar1;

  @NonNull public final AvatarImage groupReadAvatar2;

  @NonNull public final AvatarImage groupReadAvatar3;

  @NonNull public final LinearLayout groupReadAvatarStack;

  @NonNull public final TextView groupReadReceiptText;

  @NonNull public final ImageView msgStatusIcon2;

  @NonNull public final TextView nickName2;

  @NonNull public final ImageView picture2;

  @NonNull public final RelativeLayout playBtn2;

  @NonNull public final TextView quoteContent2;

  @NonNull public final LinearLayout quoteLy2;

  @NonNull public final TextView readVanishNum2;

  @NonNull public final SendStateView sendState2;

  /**
   * Only bind calls this, and only after every lookup succeeded; it just stores the references.
   */
  private LayoutMsgTxtRightBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar2,
      @NonNull EmojiTextView content2, @NonNull LinearLayout contentLy,
      @NonNull FileDownloadView downloadView, @NonNull LinearLayout groupMsgReadReceiptRow,
      @NonNull AvatarImage groupReadAvatar1, @NonNull AvatarImage groupReadAvatar2,
      @NonNull AvatarImage groupReadAvatar3, @NonNull LinearLayout groupReadAvatarStack,
      @NonNull TextView groupReadReceiptText, @NonNull ImageView msgStatusIcon2,
      @NonNull TextView nickName2, @NonNull ImageView picture2, @NonNull RelativeLayout playBtn2,
      @NonNull TextView quoteContent2, @NonNull LinearLayout quoteLy2,
      @NonNull TextView readVanishNum2, @NonNull SendStateView sendState2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.content2 = content2;
    this.contentLy = contentLy;
    this.downloadView = downloadView;
    this.groupMsgReadReceiptRow = groupMsgReadReceiptRow;
    this.groupReadAvatar1 = groupReadAvatar1;
    this.groupReadAvatar2 = groupReadAvatar2;
    this.groupReadAvatar3 = groupReadAvatar3;
    this.groupReadAvatarStack = groupReadAvatarStack;
    this.groupReadReceiptText = groupReadReceiptText;
    this.msgStatusIcon2 = msgStatusIcon2;
    this.nickName2 = nickName2;
    this.picture2 = picture2;
    this.playBtn2 = playBtn2;
    this.quoteContent2 = quoteContent2;
    this.quoteLy2 = quoteLy2;
    this.readVanishNum2 = readVanishNum2;
    this.sendState2 = sendState2;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgTxtRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no LayoutParams from a parent,
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgTxtRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the view is added below only when asked; the parent is
    // still passed so the root's layout_ attributes become LayoutParams suited to it. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_msg_txt_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing ID makes bind throw, so no binding is returned for a layout that lacks a
    // required view.
    return bind(root);
  }

  @NonNull
  public static LayoutMsgTxtRightBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so after a break it still holds the ID that was not
    // found and the error can name it.
    int id;
    // Every failed lookup breaks out of this labeled block, and the block itself ends in a return,
    // so reaching the code after it always means some view was missing.
    missingId: {
      id = R.id.avatar2;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself; the
      // cast assumes the layout declares this ID on a view of the matching type.
      AvatarImage avatar2 = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.content2;
      EmojiTextView content2 = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.contentLy;
      LinearLayout contentLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLy == null) {
        break missingId;
      }

      id = R.id.downloadView;
      FileDownloadView downloadView =
          (FileDownloadView) ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.groupMsgReadReceiptRow;
      LinearLayout groupMsgReadReceiptRow =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupMsgReadReceiptRow == null) {
        break missingId;
      }

      id = R.id.groupReadAvatar1;
      AvatarImage groupReadAvatar1 = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (groupReadAvatar1 == null) {
        break missingId;
      }

      id = R.id.groupReadAvatar2;
      AvatarImage groupReadAvatar2 = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (groupReadAvatar2 == null) {
        break missingId;
      }

      id = R.id.groupReadAvatar3;
      AvatarImage groupReadAvatar3 = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (groupReadAvatar3 == null) {
        break missingId;
      }

      id = R.id.groupReadAvatarStack;
      LinearLayout groupReadAvatarStack =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupReadAvatarStack == null) {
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

      id = R.id.nickName2;
      TextView nickName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickName2 == null) {
        break missingId;
      }

      id = R.id.picture2;
      ImageView picture2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (picture2 == null) {
        break missingId;
      }

      id = R.id.playBtn2;
      RelativeLayout playBtn2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (playBtn2 == null) {
        break missingId;
      }

      id = R.id.quoteContent2;
      TextView quoteContent2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quoteContent2 == null) {
        break missingId;
      }

      id = R.id.quoteLy2;
      LinearLayout quoteLy2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (quoteLy2 == null) {
        break missingId;
      }

      id = R.id.readVanishNum2;
      TextView readVanishNum2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readVanishNum2 == null) {
        break missingId;
      }

      // Lookups run in the order listed, so if both quoteLy2 and sendState2 were absent, the
      // quoteLy2 check would break first and only quoteLy2 would be named.
      id = R.id.sendState2;
      SendStateView sendState2 = (SendStateView) ViewBindings.findChildViewById(rootView, id);
      if (sendState2 == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded.
      return new LayoutMsgTxtRightBinding((FrameLayout) rootView, avatar2, content2, contentLy,
          downloadView, groupMsgReadReceiptRow, groupReadAvatar1, groupReadAvatar2, groupReadAvatar3,
          groupReadAvatarStack, groupReadReceiptText, msgStatusIcon2, nickName2, picture2, playBtn2,
          quoteContent2, quoteLy2, readVanishNum2, sendState2);
    }
    // getResourceName gives the full package:type/entry name, so a missing sendState2 yields a
    // message ending in ":id/sendState2".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
