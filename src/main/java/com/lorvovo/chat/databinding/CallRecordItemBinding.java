/*
 * Holds final references to the views of one call record row, grouping the selection check box,
 * avatar card, text fields and more card so code that fills the row need not find them by id. It
 * is built once per row through the constructor and only read afterwards.
 */
package com.lorvovo.chat.databinding;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class CallRecordItemBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final CardView moreCard;

  /**
   * Every view passed must be non-null; each one the class keeps is copied into its field of the
   * same name, and none of the fields can change after this constructor returns.
   */
  public CallRecordItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull CheckBox selectCheckBox, @NonNull TextView countText, @NonNull ImageView avatarIcon,
      @NonNull CardView avatarCard, @NonNull TextView dateText, @NonNull LinearLayout infoLayout,
      @NonNull TextView nameText, @NonNull TextView statusText, @NonNull ImageView arrowIcon,
      @NonNull TextView typeText, @NonNull ImageView moreIcon, @NonNull CardView moreCard,
      @NonNull FrameLayout footerLayout) {
    this.container = container;
    this.selectCheckBox = selectCheckBox;
    this.countText = countText;
    this.avatarIcon = avatarIcon;
    this.avatarCard = avatarCard;
    this.dateText = dateText;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.statusText = statusText;
    this.typeText = typeText;
    this.moreIcon = moreIcon;
    this.moreCard = moreCard;
  }
}
