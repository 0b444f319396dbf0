/*
 * Holds typed references to the views of the activity_account_security layout: the back bar, five
 * row cards, their status texts and the logout button. The static inflate and bind methods all
 * pass R.layout.activity_account_security to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The concrete subclass fills the fields through the constructor. Methods
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;

/**
 * The back field is the binding of an included layout, so its own views are reached through it,
 * not directly.
 */
public abstract class ActivityAccountSecurityBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView deviceLockStatus;

  @NonNull
  public final TextView loginPwdStatus;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final TextView realNameStatus;

  @NonNull
  public final CardView rowChangePhone;

  @NonNull
  public final CardView rowDeregister;

  @NonNull
  public final CardView rowDeviceLock;

  @NonNull
  public final CardView rowLoginPwd;

  @NonNull
  public final CardView rowRealName;

  /**
   * Parameter order must match the subclass call exactly. Five TextViews and five CardViews share
   * types, so a swapped pair would compile but bind the wrong view.
   */
  public ActivityAccountSecurityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewBackBinding back, TextView btnLogout, TextView deviceLockStatus,
      TextView loginPwdStatus, TextView phoneValue, TextView realNameStatus,
      CardView rowChangePhone, CardView rowDeregister, CardView rowDeviceLock, CardView rowLoginPwd,
      CardView rowRealName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnLogout = btnLogout;
    this.deviceLockStatus = deviceLockStatus;
    this.loginPwdStatus = loginPwdStatus;
    this.phoneValue = phoneValue;
    this.realNameStatus = realNameStatus;
    this.rowChangePhone = rowChangePhone;
    this.rowDeregister = rowDeregister;
    this.rowDeviceLock = rowDeviceLock;
    this.rowLoginPwd = rowLoginPwd;
    this.rowRealName = rowRealName;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the layout is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountSecurityBinding>inflateInternal(inflater, R.layout.activity_account_security, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountSecurityBinding>inflateInternal(inflater, R.layout.activity_account_security, root, attachToRoot, component);
  }

  public static ActivityAccountSecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountSecurityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id to this binding type.
    return (ActivityAccountSecurityBinding)bind(component, view, R.layout.activity_account_security);
  }
}
