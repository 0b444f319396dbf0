/*
 * Collects the Me tab's views into final fields. These cover the profile card (avatar, name, id
 * and region), the moments entry with its notice badge and last-unread avatar wrap, and menu rows
 * for favourites, settings, online support, about and quitting. The constructor stores all
 * eighteen views as given, and getRoot returns the outer LinearLayout.
 */
package com.lorvovo.chat.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.openim.android.ouicore.widget.AvatarImage;

/**
 * View holder for R.layout.fragment_personal (Me tab): the profile card and the menu rows.
 */
public final class PersonalFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutLy;

  @NonNull
  public final LinearLayout accountSetting;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ImageView copyLorvovoId;

  @NonNull
  public final LinearLayout favouriteLy;

  @NonNull
  public final LinearLayout generalSettingLy;

  /**
   * This wrap is a FrameLayout, so the last-unread avatar area can be shown or hidden as a whole.
   */
  @NonNull
  public final FrameLayout momentsLastUnreadAvatarWrap;

  /**
   * momentsLy is the only RelativeLayout among the rows, so code that treats all rows alike cannot
   * assume they are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout momentsLy;

  /**
   * Unlike the plain View badge of the same name in the Discover binding, this one is a TextView,
   * so it can show text.
   */
  @NonNull
  public final TextView momentsNoticeBadge;

  @NonNull
  public final ImageView myQrcode;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout onlineCustomerLy;

  @NonNull
  public final CardView personalCard;

  @NonNull
  public final TextView profileRegion;

  /**
   * The region row and the region text are separate fields, so the whole line can be hidden while
   * the TextView keeps its value.
   */
  @NonNull
  public final LinearLayout profileRegionRow;

  @NonNull
  public final LinearLayout quit;

  @NonNull
  public final TextView userId;

  public PersonalFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutLy, @NonNull LinearLayout accountSetting, @NonNull AvatarImage avatar, @NonNull ImageView copyLorvovoId, @NonNull LinearLayout favouriteLy, @NonNull LinearLayout generalSettingLy, @NonNull FrameLayout momentsLastUnreadAvatarWrap, @NonNull RelativeLayout momentsLy, @NonNull TextView momentsNoticeBadge, @NonNull ImageView myQrcode, @NonNull TextView name, @NonNull LinearLayout onlineCustomerLy, @NonNull CardView personalCard, @NonNull TextView profileRegion, @NonNull LinearLayout profileRegionRow, @NonNull LinearLayout quit, @NonNull TextView userId) {
    this.rootView = rootView;
    this.aboutLy = aboutLy;
    this.accountSetting = accountSetting;
    this.avatar = avatar;
    this.copyLorvovoId = copyLorvovoId;
    this.favouriteLy = favouriteLy;
    this.generalSettingLy = generalSettingLy;
    this.momentsLastUnreadAvatarWrap = momentsLastUnreadAvatarWrap;
    this.momentsLy = momentsLy;
    this.momentsNoticeBadge = momentsNoticeBadge;
    this.myQrcode = myQrcode;
    this.name = name;
    this.onlineCustomerLy = onlineCustomerLy;
    this.personalCard = personalCard;
    this.profileRegion = profileRegion;
    this.profileRegionRow = profileRegionRow;
    this.quit = quit;
    this.userId = userId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
