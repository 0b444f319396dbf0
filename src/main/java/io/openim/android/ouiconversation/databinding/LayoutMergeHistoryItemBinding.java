/*
 * Wraps one inflated layout_merge_history_item view tree so callers get typed references to its
 * eleven child views and its LinearLayout root without repeated lookups. Both inflate overloads
 * end in bind, and callers holding an already inflated root can call bind directly. bind resolves
 * every child by ID in a fixed order and either builds the binding or throws naming the first ID
 * it could not find, so an instance never holds a null view.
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

public final class LayoutMergeHistoryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final FrameLayout contentMediaContainer;

  @NonNull
  public final LinearLayout mergeCardContainer;

  @NonNull
  public final TextView mergeCardFooter;

  @NonNull
  public final LinearLayout mergeCardLinesContainer;

  @NonNull
  public final TextView mergeCardTitle;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView videoPlayIcon;

  /**
   * Only bind calls this, and only after every lookup succeeded, which is what makes all fields
   * non-null.
   */
  private LayoutMergeHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarImage avatar,
      @NonNull TextView content, @NonNull ImageView contentImage,
      @NonNull FrameLayout contentMediaContainer, @NonNull LinearLayout mergeCardContainer,
      @NonNull TextView mergeCardFooter, @NonNull LinearLayout mergeCardLinesContainer,
      @NonNull TextView mergeCardTitle, @NonNull TextView nickName, @NonNull TextView time,
      @NonNull ImageView videoPlayIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.contentImage = contentImage;
    this.contentMediaContainer = contentMediaContainer;
    this.mergeCardContainer = mergeCardContainer;
    this.mergeCardFooter = mergeCardFooter;
    this.mergeCardLinesContainer = mergeCardLinesContainer;
    this.mergeCardTitle = mergeCardTitle;
    this.nickName = nickName;
    this.time = time;
    this.videoPlayIcon = videoPlayIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMergeHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment: the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMergeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can size the root against it
    // while the attachment is done separately below. A true attachToParent therefore requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_merge_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view was added, so a missing ID still throws even though the view
    // already sits in parent.
    return bind(root);
  }

  @NonNull
  public static LayoutMergeHistoryItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so that, after leaving the block, the error message
    // can name the view that was not found.
    int id;
    // Any null lookup breaks out to the throw below; the return is reached only when all eleven
    // views exist. For example, if nickName is absent, id is R.id.nickName at the break, and the
    // eight views found before it are discarded.
    missingId: {
      id = R.id.avatar;
      AvatarImage avatar = (AvatarImage) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentImage;
      ImageView contentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.contentMediaContainer;
      FrameLayout contentMediaContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentMediaContainer == null) {
        break missingId;
      }

      id = R.id.mergeCardContainer;
      LinearLayout mergeCardContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mergeCardContainer == null) {
        break missingId;
      }

      id = R.id.mergeCardFooter;
      TextView mergeCardFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mergeCardFooter == null) {
        break missingId;
      }

      id = R.id.mergeCardLinesContainer;
      LinearLayout mergeCardLinesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mergeCardLinesContainer == null) {
        break missingId;
      }

      id = R.id.mergeCardTitle;
      TextView mergeCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mergeCardTitle == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.videoPlayIcon;
      ImageView videoPlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other root type fails here with a
      // ClassCastException after all child lookups succeeded.
      return new LayoutMergeHistoryItemBinding((LinearLayout) rootView, avatar, content,
          contentImage, contentMediaContainer, mergeCardContainer, mergeCardFooter,
          mergeCardLinesContainer, mergeCardTitle, nickName, time, videoPlayIcon);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the exception
    // states which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
