/*
 * Binds the views of the right-aligned card message layout to typed fields so callers do not look
 * them up by id each time. The inflate overloads inflate R.layout.layout_msg_card_right and pass
 * the new tree to bind; bind can also be called directly on a view already inflated from that
 * layout. bind looks up all nineteen child views in a fixed order and builds the binding only when
 * every one is found, otherwise it throws. The root must be a FrameLayout, because bind casts it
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

import io.openim.android.ouiconversation.R;
import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so every public field is guaranteed non-null once a binding
 * is returned.
 */
public final class LayoutMsgCardRightBinding {
  /**
   * Kept private and exposed twice: getRoot returns it as View, and getRootLayout returns it as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final AvatarImage cardAvatar2;

  @NonNull
  public final ImageView cardFrostedBg2;

  @NonNull
  public final TextView cardLabel2;

  @NonNull
  public final FrameLayout cardMainArea2;

  @NonNull
  public final TextView cardNickname2;

  @NonNull
  public final TextView cardUserId2;

  @NonNull
  public final LinearLayout cardView2;

  @NonNull
  public final LinearLayout contentLy;

  @NonNull
  public final LinearLayout groupMsgReadReceiptRow;

  /**
   * The three group read avatars are separate fixed fields, so code that fills them from a list
   * can show at most three, one per field.
   */
  @NonNull
  public final AvatarImage groupReadAvatar1;

  @NonNull
  public final AvatarImage groupReadAvatar2;

  @NonNull
  public final AvatarImage groupReadAvatar3;

  @NonNull
  public final LinearLayout groupReadAvatarStack;

  @NonNull
  public final TextView groupReadReceiptText;

  @NonNull
  public final ImageView msgStatusIcon2;

  @NonNull
  public final TextView nickName2;

  @NonNull
  public final TextView readVanishNum2;

  @NonNull
  public final SendStateView sendState2;

  /**
   * Private so that no binding can be built with an unchecked or null view; bind is its only
   * caller and passes references it has already checked.
   */
  private LayoutMsgCardRightBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar2,
      @NonNull AvatarImage cardAvatar2, @NonNull ImageView cardFrostedBg2,
      @NonNull TextView cardLabel2, @NonNull FrameLayout cardMainArea2,
      @NonNull TextView cardNickname2, @NonNull TextView cardUserId2, @NonNull LinearLayout cardView2,
      @NonNull LinearLayout contentLy, @NonNull LinearLayout groupMsgReadReceiptRow,
      @NonNull AvatarImage groupReadAvatar1, @NonNull AvatarImage groupReadAvatar2,
      @NonNull AvatarImage groupReadAvatar3, @NonNull LinearLayout groupReadAvatarStack,
      @NonNull TextView groupReadReceiptText, @NonNull ImageView msgStatusIcon2,
      @NonNull TextView nickName2, @NonNull TextView readVanishNum2,
      @NonNull SendStateView sendState2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.cardAvatar2 = cardAvatar2;
    this.cardFrostedBg2 = cardFrostedBg2;
    this.cardLabel2 = cardLabel2;
    this.cardMainArea2 = cardMainArea2;
    this.cardNickname2 = cardNickname2;
    this.cardUserId2 = cardUserId2;
    this.cardView2 = cardView2;
    this.contentLy = contentLy;
    this.groupMsgReadReceiptRow = groupMsgReadReceiptRow;
    this.groupReadAvatar1 = groupReadAvatar1;
    this.groupReadAvatar2 = groupReadAvatar2;
    this.groupReadAvatar3 = groupReadAvatar3;
    this.groupReadAvatarStack = groupReadAvatarStack;
    this.groupReadReceiptText = groupReadReceiptText;
    this.msgStatusIcon2 = msgStatusIcon2;
    this.nickName2 = nickName2;
    this.readVanishNum2 = readVanishNum2;
    this.sendState2 = sendState2;
  }

  /**
   * Delegates to getRootLayout so both accessors always return the same object, only widened to
   * View here.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  /**
   * Passes a null parent. LayoutInflater then has no parent to resolve the root's layout_*
   * attributes against, so those are not applied until the view is added somewhere.
   */
  @NonNull
  public static LayoutMsgCardRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static LayoutMsgCardRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even though the parent is passed so the root's
    // layout params are resolved. Attaching is left to the explicit addView below, so the inflated
    // root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.layout_msg_card_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgCardRightBinding bind(@NonNull View rootView) {
    // Every child is required; the first one not found is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the constructor call and
    // lands on the throw below, with id still holding the view that was not found.
    missingId: {
      // id is assigned before every lookup, and that order is what makes the error name correct.
      // For example, if the first seven views are found and cardView2 is not, id equals
      // R.id.cardView2 at the break, and the message names that entry.
      id = R.id.avatar2;
      AvatarImage avatar2 = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.cardAvatar2;
      AvatarImage cardAvatar2 = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar2 == null) {
        break missingId;
      }

      id = R.id.cardFrostedBg2;
      ImageView cardFrostedBg2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardFrostedBg2 == null) {
        break missingId;
      }

      id = R.id.cardLabel2;
      TextView cardLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardLabel2 == null) {
        break missingId;
      }

      id = R.id.cardMainArea2;
      FrameLayout cardMainArea2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardMainArea2 == null) {
        break missingId;
      }

      id = R.id.cardNickname2;
      TextView cardNickname2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNickname2 == null) {
        break missingId;
      }

      id = R.id.cardUserId2;
      TextView cardUserId2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardUserId2 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      LinearLayout cardView2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.contentLy;
      LinearLayout contentLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLy == null) {
        break missingId;
      }

      id = R.id.groupMsgReadReceiptRow;
      LinearLayout groupMsgReadReceiptRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout groupReadAvatarStack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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

      // Reaching this point means all nineteen lookups succeeded. The cast fails with
      // ClassCastException if the layout's root is not a FrameLayout.
      return new LayoutMsgCardRightBinding((FrameLayout) rootView, avatar2, cardAvatar2,
          cardFrostedBg2, cardLabel2, cardMainArea2, cardNickname2, cardUserId2, cardView2,
          contentLy, groupMsgReadReceiptRow, groupReadAvatar1, groupReadAvatar2, groupReadAvatar3,
          groupReadAvatarStack, groupReadReceiptText, msgStatusIcon2, nickName2, readVanishNum2,
          sendState2);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the failure
    // message is readable. It throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so a layout that lacks a
    // required view fails at bind time instead of at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
