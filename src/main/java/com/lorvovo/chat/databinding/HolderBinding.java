/*
 * Wraps the root LinearLayout of a holder layout in a final field.
 */
package com.lorvovo.chat.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class HolderBinding {
  @NonNull
  public final LinearLayout rootView;

  public HolderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }
}
