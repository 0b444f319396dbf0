/*
 * Bundles the views of one user search result: the avatar, the name and id texts, and a divider.
 * It does nothing beyond holding the references set once in the constructor, with the outer
 * LinearLayout returned by getRoot.
 */
package com.lorvovo.chat.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.widget.AvatarImage;

/**
 * View holder for R.layout.item_friend_search_result, one user found by the search.
 */
public final class ItemFriendSearchResultBinding implements ViewBinding {
  /**
   * This field is named root rather than rootView. getRoot returns this same LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AvatarImage resultAvatar;

  @NonNull
  public final View resultDivider;

  @NonNull
  public final TextView resultId;

  @NonNull
  public final TextView resultName;

  public ItemFriendSearchResultBinding(@NonNull LinearLayout root, @NonNull AvatarImage resultAvatar, @NonNull View resultDivider, @NonNull TextView resultId, @NonNull TextView resultName) {
    this.root = root;
    this.resultAvatar = resultAvatar;
    this.resultDivider = resultDivider;
    this.resultId = resultId;
    this.resultName = resultName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
