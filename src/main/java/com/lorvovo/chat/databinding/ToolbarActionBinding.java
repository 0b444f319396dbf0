/*
 * Keeps the toolbar layout's MaterialButton in a final field so callers can set its text, state or
 * click handling after construction.
 */
package com.lorvovo.chat.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

public final class ToolbarActionBinding {
  @NonNull
  public final MaterialButton actionButton;

  public ToolbarActionBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull MaterialButton actionButton, @NonNull TextView hintText,
      @NonNull NestedScrollView scrollView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    // Only the action button is stored from the given views.
    this.actionButton = actionButton;
  }
}
