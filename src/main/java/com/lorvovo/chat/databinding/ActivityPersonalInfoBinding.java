/*
 * Exposes sixteen id'd views of the activity_personal_info layout as public final fields and
 * offers static ways to inflate that layout or to bind an existing view from it. The inflate and
 * bind overloads without a component add DataBindingUtil's default one and forward to the
 * deprecated overloads, which call the library with R.layout.activity_personal_info. The subclass
 * supplies the views, so callers use the fields directly once a factory method returns.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;
import io.openim.android.ouicore.widget.AvatarImage;

/**
 * Holds the views of R.layout.activity_personal_info that have ids.
 */
public abstract class ActivityPersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final LinearLayout avatarLy;

  @NonNull
  public final LinearLayout avatarRow;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView gender;

  @NonNull
  public final LinearLayout genderLy;

  @NonNull
  public final LinearLayout locationLy;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final LinearLayout nickNameLy;

  @NonNull
  public final TextView phoneNumTv;

  /**
   * Typed as an ImageView, unlike phoneNumTv next to it, which is a TextView.
   */
  @NonNull
  public final ImageView phoneToggleMask;

  @NonNull
  public final LinearLayout qrLy;

  @NonNull
  public final LinearLayout signatureLy;

  @NonNull
  public final TextView signatureTv;

  @NonNull
  public final TextView userIdTv;

  /**
   * The parameters run in alphabetical order of field name, not in the slot order of the subclass,
   * so each argument in the subclass names its slot explicitly.
   */
  public ActivityPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarImage avatar, LinearLayout avatarLy, LinearLayout avatarRow, ImageView back, TextView gender, LinearLayout genderLy, LinearLayout locationLy, TextView locationTv, TextView nickName, LinearLayout nickNameLy, TextView phoneNumTv, ImageView phoneToggleMask, LinearLayout qrLy, LinearLayout signatureLy, TextView signatureTv, TextView userIdTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarLy = avatarLy;
    this.avatarRow = avatarRow;
    this.back = back;
    this.gender = gender;
    this.genderLy = genderLy;
    this.locationLy = locationLy;
    this.locationTv = locationTv;
    this.nickName = nickName;
    this.nickNameLy = nickNameLy;
    this.phoneNumTv = phoneNumTv;
    this.phoneToggleMask = phoneToggleMask;
    this.qrLy = qrLy;
    this.signatureLy = signatureLy;
    this.signatureTv = signatureTv;
    this.userIdTv = userIdTv;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root may be null, in which case nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id makes the library build the binding class that belongs to this layout, which
    // is what makes the cast valid.
    return ViewDataBinding.<ActivityPersonalInfoBinding>inflateInternal(inflater, R.layout.activity_personal_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalInfoBinding>inflateInternal(inflater, R.layout.activity_personal_info, null, false, component);
  }

  public static ActivityPersonalInfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_personal_info, because the layout id passed here chooses
    // the binding class that the cast expects.
    return (ActivityPersonalInfoBinding)bind(component, view, R.layout.activity_personal_info);
  }
}
