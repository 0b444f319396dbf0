/*
 * Holds final references to the views of one swipeable call row: the SwipeRevealLayout root, a
 * content area with avatar, texts and icons, and an action area holding a delete icon.
 */
package com.lorvovo.chat.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import io.openim.android.ouicore.widget.AvatarImage;

public final class SwipeCallItemBinding {
  @NonNull
  public final SwipeRevealLayout rootView;

  /** The same view as rootView (the row's swipe layout). */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final AvatarImage avatarImage;

  @NonNull
  public final ImageView callTypeIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  /**
   * Every view must be non-null; each is stored once here and cannot be replaced afterwards.
   */
  public SwipeCallItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull AvatarImage avatarImage, @NonNull ImageView callTypeIcon,
      @NonNull ImageView deleteIcon, @NonNull TextView durationText,
      @NonNull LinearLayout actionLayout, @NonNull LinearLayout contentLayout,
      @NonNull ImageView muteIcon, @NonNull TextView nameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    // Both fields point at the same object, so opening or closing the swipe through either one
    // affects the same row.
    this.swipeLayout = rootView;
    this.avatarImage = avatarImage;
    this.callTypeIcon = callTypeIcon;
    this.deleteIcon = deleteIcon;
    this.durationText = durationText;
    this.actionLayout = actionLayout;
    this.contentLayout = contentLayout;
    this.muteIcon = muteIcon;
    this.nameText = nameText;
    this.timeText = timeText;
  }
}
