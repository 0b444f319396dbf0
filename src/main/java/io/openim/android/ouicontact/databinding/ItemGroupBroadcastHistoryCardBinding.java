/*
 * Wraps the broadcast history card, whose root is a CardView holding recall and send-again text
 * views, a content image inside its own frame, a video play icon, a content text and a recipient
 * line. inflate builds the tree and calls bind, which resolves the seven children in a fixed order
 * before the constructor stores them. Image and frame are separate fields, so callers can reach
 * the image and its container apart.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import io.openim.android.ouicontact.R;

public final class ItemGroupBroadcastHistoryCardBinding {
  /**
   * Typed as CardView, so getRoot returns a CardView rather than a LinearLayout as the other row
   * bindings do.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnRecall;

  @NonNull
  public final TextView btnSendAgain;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final FrameLayout contentImageFrame;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView contentVideoPlay;

  @NonNull
  public final TextView recipientLine;

  private ItemGroupBroadcastHistoryCardBinding(@NonNull CardView rootView,
      @NonNull TextView btnRecall, @NonNull TextView btnSendAgain, @NonNull ImageView contentImage,
      @NonNull FrameLayout contentImageFrame, @NonNull TextView contentText,
      @NonNull ImageView contentVideoPlay, @NonNull TextView recipientLine) {
    this.rootView = rootView;
    this.btnRecall = btnRecall;
    this.btnSendAgain = btnSendAgain;
    this.contentImage = contentImage;
    this.contentImageFrame = contentImageFrame;
    this.contentText = contentText;
    this.contentVideoPlay = contentVideoPlay;
    this.recipientLine = recipientLine;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBroadcastHistoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached card with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBroadcastHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching is done below and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.item_group_broadcast_history_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBroadcastHistoryCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one throws with its resource name.
    int id;
    // A failed lookup leaves id at that view's ID, so the first missing child in lookup order is
    // named; if contentImage and recipientLine are both absent, the message names contentImage.
    missingId: {
      id = R.id.btnRecall;
      TextView btnRecall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRecall == null) {
        break missingId;
      }

      id = R.id.btnSendAgain;
      TextView btnSendAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSendAgain == null) {
        break missingId;
      }

      // The image and its frame are looked up separately, so the layout needs both IDs even though
      // the frame may contain the image.
      id = R.id.contentImage;
      ImageView contentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.contentImageFrame;
      FrameLayout contentImageFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentImageFrame == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Must be an ImageView or subclass, or this cast throws ClassCastException.
      id = R.id.contentVideoPlay;
      ImageView contentVideoPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentVideoPlay == null) {
        break missingId;
      }

      id = R.id.recipientLine;
      TextView recipientLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recipientLine == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a CardView or the cast
      // throws.
      return new ItemGroupBroadcastHistoryCardBinding((CardView) rootView, btnRecall, btnSendAgain,
          contentImage, contentImageFrame, contentText, contentVideoPlay, recipientLine);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
