/*
 * Groups the views of one blocked-user row so the code that fills the row can set the avatar and
 * nickname and hook up the remove control without repeated lookups.
 */
package com.lorvovo.chat.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for R.layout.item_black_list, one blocked user with a remove button.
 */
public final class ItemBlackListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * btnRemove is a TextView, not a Button, so the remove action is clickable text and takes any
   * View click listener.
   */
  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final TextView nickName;

  public ItemBlackListBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView btnRemove, @NonNull TextView nickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnRemove = btnRemove;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
