/*
 * Declares typed handles for the views of the message-notification layout: a back bar held as its
 * own ViewBackBinding and eight CheckBox toggles. The static inflate and bind helpers all end in
 * the base ViewDataBinding, which inflates or binds the activity_message_notification layout and
 * returns the concrete binding built from that view tree. The constructor only stores the views it
 * is given.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;
import io.openim.android.ouicore.databinding.ViewBackBinding;

/**
 * Holds the views of R.layout.activity_message_notification that have ids.
 */
public abstract class ActivityMessageNotificationBinding extends ViewDataBinding {
  /**
   * This is the binding of the back bar rather than a single view, and the subclass creates it
   * from the view with that id.
   */
  @NonNull
  public final ViewBackBinding back;

  /**
   * Each CheckBox is stored once in the constructor, and this class attaches no listener or bound
   * value to any of them.
   */
  @NonNull
  public final CheckBox switchBanner;

  @NonNull
  public final CheckBox switchBannerDetail;

  @NonNull
  public final CheckBox switchGroupInvite;

  @NonNull
  public final CheckBox switchMessageNotify;

  @NonNull
  public final CheckBox switchNotifyDetail;

  @NonNull
  public final CheckBox switchReadReceipt;

  @NonNull
  public final CheckBox switchSound;

  @NonNull
  public final CheckBox switchVibration;

  /**
   * This parameter order fixes the order in which any subclass must pass views; it is alphabetical
   * by field name, not the layout's order.
   */
  public ActivityMessageNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewBackBinding back, CheckBox switchBanner, CheckBox switchBannerDetail, CheckBox switchGroupInvite, CheckBox switchMessageNotify, CheckBox switchNotifyDetail, CheckBox switchReadReceipt, CheckBox switchSound, CheckBox switchVibration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.switchBanner = switchBanner;
    this.switchBannerDetail = switchBannerDetail;
    this.switchGroupInvite = switchGroupInvite;
    this.switchMessageNotify = switchMessageNotify;
    this.switchNotifyDetail = switchNotifyDetail;
    this.switchReadReceipt = switchReadReceipt;
    this.switchSound = switchSound;
    this.switchVibration = switchVibration;
  }

  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id and attaches it to root only when attachToRoot is
    // true; the returned object is the binding created for that layout.
    return ViewDataBinding.<ActivityMessageNotificationBinding>inflateInternal(inflater, R.layout.activity_message_notification, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageNotificationBinding>inflateInternal(inflater, R.layout.activity_message_notification, null, false, component);
  }

  public static ActivityMessageNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from this layout instead of inflating a new one.
    return (ActivityMessageNotificationBinding)bind(component, view, R.layout.activity_message_notification);
  }
}
