/*
 * Gives typed access to the views of activity_my_qrcode. These are a back icon, a profile header
 * with avatar, nickname and region, a QR image with status, hint and account texts, and scan and
 * save actions. The static inflate methods create the layout, and the bind methods wrap an
 * existing view, using the default binding component when the caller gives none. The constructor
 * only stores the eleven views passed in; the Impl class in this package finds them and supplies
 * them in parameter order. No field is marked non-null.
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

import io.openim.android.ouicore.widget.AvatarImage;

/**
 * Base for {@code activity_my_qrcode}.
 */
public abstract class ActivityMyQrcodeBinding extends ViewDataBinding {

  public final ImageView back;

  /**
   * A custom AvatarImage widget rather than a plain ImageView.
   */
  public final AvatarImage headerAvatar;

  public final TextView headerNickname;

  public final TextView headerRegion;

  public final LinearLayout profileHeader;

  public final TextView profileQrStatus;

  public final TextView qrAccountId;

  public final ImageView qrImage;

  public final TextView saveQrcode;

  public final TextView scanHint;

  public final TextView scanQrcode;

  /**
   * Views are passed by position, and eight of the parameters are TextViews. Reordering them would
   * still compile but would store the wrong views in these fields.
   */
  public ActivityMyQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, AvatarImage headerAvatar, TextView headerNickname, TextView headerRegion,
      LinearLayout profileHeader, TextView profileQrStatus, TextView qrAccountId, ImageView qrImage,
      TextView saveQrcode, TextView scanHint, TextView scanQrcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.headerAvatar = headerAvatar;
    this.headerNickname = headerNickname;
    this.headerRegion = headerRegion;
    this.profileHeader = profileHeader;
    this.profileQrStatus = profileQrStatus;
    this.qrAccountId = qrAccountId;
    this.qrImage = qrImage;
    this.saveQrcode = saveQrcode;
    this.scanHint = scanHint;
    this.scanQrcode = scanQrcode;
  }

  /**
   * Inflates into a caller-chosen parent; the four-argument overload performs the inflation with
   * the default component.
   */
  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMyQrcodeBinding)ViewDataBinding.<ActivityMyQrcodeBinding>inflateInternal(inflater, com.jieqiunvshen.app.R.layout.activity_my_qrcode, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMyQrcodeBinding)ViewDataBinding.<ActivityMyQrcodeBinding>inflateInternal(inflater, com.jieqiunvshen.app.R.layout.activity_my_qrcode, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_my_qrcode rather than inflating a new one.
   */
  public static ActivityMyQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyQrcodeBinding)bind(component, view, com.jieqiunvshen.app.R.layout.activity_my_qrcode);
  }
}
