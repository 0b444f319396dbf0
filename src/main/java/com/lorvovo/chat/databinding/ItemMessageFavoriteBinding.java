/*
 * Holds every view a favorite-message row can need, so one row layout covers each kind of
 * favorite. Text, an image thumbnail, a video thumbnail with a play icon and a merged-chat block
 * all sit side by side as fields, together with a selection check box. All references are set once
 * by the constructor and never change, and getRoot returns the outer LinearLayout.
 */
package com.lorvovo.chat.databinding;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for R.layout.item_message_favorite, one favorite message (text, image, video or merged chat).
 */
public final class ItemMessageFavoriteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * checkWrap wraps the CheckBox in its own FrameLayout, so the selection area can be shown or
   * hidden as one view while checkbox keeps its checked state.
   */
  @NonNull
  public final FrameLayout checkWrap;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView contentText;

  /**
   * Each thumbnail comes as both its ImageView and its CardView, so an image can be loaded into
   * the inner view while visibility is set on the card.
   */
  @NonNull
  public final ImageView contentThumb;

  @NonNull
  public final CardView contentThumbCard;

  @NonNull
  public final TextView createTime;

  /**
   * mergeBlock is a LinearLayout kept apart from mergeTitle and mergeSummary, so the merged-chat
   * part can be switched as a unit.
   */
  @NonNull
  public final LinearLayout mergeBlock;

  @NonNull
  public final TextView mergeSummary;

  @NonNull
  public final TextView mergeTitle;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView senderName;

  /**
   * The video thumbnail has three levels of fields: the FrameLayout wrap, the CardView and the
   * ImageView. playIcon is a separate field from videoThumb.
   */
  @NonNull
  public final ImageView videoThumb;

  @NonNull
  public final CardView videoThumbCard;

  @NonNull
  public final FrameLayout videoThumbWrap;

  public ItemMessageFavoriteBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout checkWrap, @NonNull CheckBox checkbox, @NonNull TextView contentText, @NonNull ImageView contentThumb, @NonNull CardView contentThumbCard, @NonNull TextView createTime, @NonNull LinearLayout mergeBlock, @NonNull TextView mergeSummary, @NonNull TextView mergeTitle, @NonNull ImageView playIcon, @NonNull TextView senderName, @NonNull ImageView videoThumb, @NonNull CardView videoThumbCard, @NonNull FrameLayout videoThumbWrap) {
    this.rootView = rootView;
    this.checkWrap = checkWrap;
    this.checkbox = checkbox;
    this.contentText = contentText;
    this.contentThumb = contentThumb;
    this.contentThumbCard = contentThumbCard;
    this.createTime = createTime;
    this.mergeBlock = mergeBlock;
    this.mergeSummary = mergeSummary;
    this.mergeTitle = mergeTitle;
    this.playIcon = playIcon;
    this.senderName = senderName;
    this.videoThumb = videoThumb;
    this.videoThumbCard = videoThumbCard;
    this.videoThumbWrap = videoThumbWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
