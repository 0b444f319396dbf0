/*
 * Holds the two views of one group search result: the outer LinearLayout and the TextView for the
 * id. getRoot returns the root exactly as the constructor received it.
 */
package com.lorvovo.chat.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for R.layout.layout_search_item, one group found by ID.
 */
public final class SearchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView userId;

  public SearchItemBinding(@NonNull LinearLayout root, @NonNull TextView userId) {
    this.root = root;
    this.userId = userId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
