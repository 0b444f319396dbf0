/*
 * Holds typed references for a layout_msg_card_left row: the sender avatar and nickname, a
 * read-count badge, and the nested card's views (avatar, frosted background, label, nickname, user
 * ID, main area and outer container). Either inflate overload builds the view and passes it to
 * bind, and bind can also wrap a view the caller inflated. bind resolves ten children by ID and
 * builds the binding only when all are present; otherwise it throws with the name of the first
 * missing ID.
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
import io.openim.android.ouicore.widget.AvatarImage;

import androidx.viewbinding.ViewBindings;

public final class LayoutMsgCardLeftBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Sender avatar, looked up by a different ID from cardAvatar; both share the AvatarImage type,
   * so swapping the two still compiles but binds the wrong view.
   */
  @NonNull
  public final AvatarImage avatar;

  /**
   * The avatar shown inside the card, distinct from the row's sender avatar above.
   */
  @NonNull
  public final AvatarImage cardAvatar;

  @NonNull
  public final ImageView cardFrostedBg;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final FrameLayout cardMainArea;

  @NonNull
  public final TextView cardNickname;

  @NonNull
  public final TextView cardUserId;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView groupMsgReadCountBadge;

  @NonNull
  public final TextView nickName;

  /**
   * Reached only from bind after all ten lookups returned a view, which keeps every field
   * non-null.
   */
  private LayoutMsgCardLeftBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar,
      @NonNull AvatarImage cardAvatar, @NonNull ImageView cardFrostedBg,
      @NonNull TextView cardLabel, @NonNull FrameLayout cardMainArea,
      @NonNull TextView cardNickname, @NonNull TextView cardUserId, @NonNull LinearLayout cardView,
      @NonNull TextView groupMsgReadCountBadge, @NonNull TextView nickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cardAvatar = cardAvatar;
    this.cardFrostedBg = cardFrostedBg;
    this.cardLabel = cardLabel;
    this.cardMainArea = cardMainArea;
    this.cardNickname = cardNickname;
    this.cardUserId = cardUserId;
    this.cardView = cardView;
    this.groupMsgReadCountBadge = groupMsgReadCountBadge;
    this.nickName = nickName;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgCardLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that neither supplies a parent nor attaches; the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgCardLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the addView below control attachment;
    // it dereferences parent, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_msg_card_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after attachment, so a failing bind can leave the new view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutMsgCardLeftBinding bind(@NonNull View rootView) {
    // Records the ID currently being resolved, which the code after the block uses to build the
    // error message.
    int id;
    // Each failed lookup breaks here, skipping the remaining ones. For example, a layout without
    // cardLabel leaves id at R.id.cardLabel, and the three views found before it are dropped.
    missingId: {
      id = R.id.avatar;
      AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cardAvatar;
      AvatarImage cardAvatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.cardFrostedBg;
      ImageView cardFrostedBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardFrostedBg == null) {
        break missingId;
      }

      id = R.id.cardLabel;
      TextView cardLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.cardMainArea;
      FrameLayout cardMainArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardMainArea == null) {
        break missingId;
      }

      id = R.id.cardNickname;
      TextView cardNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNickname == null) {
        break missingId;
      }

      id = R.id.cardUserId;
      TextView cardUserId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardUserId == null) {
        break missingId;
      }

      id = R.id.cardView;
      LinearLayout cardView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.groupMsgReadCountBadge;
      TextView groupMsgReadCountBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupMsgReadCountBadge == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // Requires the inflated root to be a FrameLayout; otherwise the cast throws a
      // ClassCastException even though all children were found.
      return new LayoutMsgCardLeftBinding((FrameLayout) rootView, avatar, cardAvatar, cardFrostedBg,
          cardLabel, cardMainArea, cardNickname, cardUserId, cardView, groupMsgReadCountBadge,
          nickName);
    }
    // Turns the numeric ID into its resource name so the NullPointerException message tells which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
