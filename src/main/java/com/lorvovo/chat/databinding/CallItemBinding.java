/*
 * Holds direct references to the views of one call list row, so callers reach the title, subtitle,
 * avatar, status icon and containers without looking each one up by id. All fields are final and
 * are set once in the constructor.
 */
package com.lorvovo.chat.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CallItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout leftContent;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Each kept argument goes into the field of the same name; callers must pass non-null views, as
   * the annotations require, because the fields cannot be reassigned later.
   */
  public CallItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ImageView avatar, @NonNull ImageView statusIcon, @NonNull FrameLayout iconContainer,
      @NonNull TextView subtitle, @NonNull LinearLayout leftContent,
      @NonNull LinearLayout rightContent, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.title = title;
    this.avatar = avatar;
    this.statusIcon = statusIcon;
    this.iconContainer = iconContainer;
    this.subtitle = subtitle;
    this.leftContent = leftContent;
    this.contentLayout = contentLayout;
  }
}
