/*
 * Gathers the views of one call-record row so the code that fills it can set the contact,
 * call-type icon, status and time, and wire up the more and delete controls. The constructor
 * stores each view as given. getRoot returns the swipeable root rather than a plain layout.
 */
package com.lorvovo.chat.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import io.openim.android.ouicore.widget.AvatarImage;

/**
 * View holder for R.layout.item_call_record, one call record row that swipes to show delete.
 */
public final class ItemCallRecordBinding implements ViewBinding {
  /**
   * The root is a SwipeRevealLayout, so getRoot returns that type and callers can open or close
   * the swipe on it directly, with no cast.
   */
  @NonNull
  public final SwipeRevealLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView callTypeIcon;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final LinearLayout contentRow;

  /**
   * deleteBackground and contentRow are separate fields, so the delete area and the main row can
   * each get their own handling.
   */
  @NonNull
  public final LinearLayout deleteBackground;

  @NonNull
  public final ImageView itemDeleteFlag;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  public ItemCallRecordBinding(@NonNull SwipeRevealLayout rootView, @NonNull AvatarImage avatar, @NonNull ImageView btnMore, @NonNull ImageView callTypeIcon, @NonNull TextView contactName, @NonNull LinearLayout contentRow, @NonNull LinearLayout deleteBackground, @NonNull ImageView itemDeleteFlag, @NonNull TextView statusText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnMore = btnMore;
    this.callTypeIcon = callTypeIcon;
    this.contactName = contactName;
    this.contentRow = contentRow;
    this.deleteBackground = deleteBackground;
    this.itemDeleteFlag = itemDeleteFlag;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }
}
