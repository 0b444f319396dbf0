/*
 * Collects the views of the layout for verifying the old number into one object. These are a back
 * bar, four single code inputs, a sent-to label, and resend and confirm buttons. Instances come
 * only from the static bind and inflate overloads, which hand off to ViewDataBinding.
 * ViewDataBinding builds the subclass registered for activity_change_phone_verify_old. The
 * overloads without a component add DataBindingUtil.getDefaultComponent() and defer to the
 * component-taking forms, so every path ends in one of two library calls.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;

/**
 * Abstract so the library can supply the subclass that locates the views; every field is set once
 * in the constructor.
 */
public abstract class ActivityChangePhoneVerifyOldBinding extends ViewDataBinding {
  /**
   * An included layout, reached through its own binding type.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton btnResend;

  /**
   * The four code inputs are separate views, so a caller joins code1 to code4 in order to get the
   * full code.
   */
  @NonNull
  public final EditText code1;

  @NonNull
  public final EditText code2;

  @NonNull
  public final EditText code3;

  @NonNull
  public final EditText code4;

  /**
   * A label in the layout; this class only exposes it.
   */
  @NonNull
  public final TextView sentTo;

  /**
   * The subclass passes views it has already found; the count tells the base class how many
   * observable fields to track.
   */
  public ActivityChangePhoneVerifyOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewBackBinding back, AppCompatButton btnConfirm,
      AppCompatButton btnResend, EditText code1, EditText code2, EditText code3, EditText code4,
      TextView sentTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnConfirm = btnConfirm;
    this.btnResend = btnResend;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.sentTo = sentTo;
  }

  @NonNull
  public static ActivityChangePhoneVerifyOldBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePhoneVerifyOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePhoneVerifyOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneVerifyOldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library resolves the class by layout id, so this cast holds only for a view from
    // activity_change_phone_verify_old.
    return (ActivityChangePhoneVerifyOldBinding)ViewDataBinding.bind(component, view, R.layout.activity_change_phone_verify_old);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneVerifyOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the inflated tree is
    // not added to it.
    return ViewDataBinding.<ActivityChangePhoneVerifyOldBinding>inflateInternal(inflater, R.layout.activity_change_phone_verify_old, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneVerifyOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false together inflate a detached tree whose root layout parameters are
    // dropped.
    return ViewDataBinding.<ActivityChangePhoneVerifyOldBinding>inflateInternal(inflater, R.layout.activity_change_phone_verify_old, null, false, component);
  }
}
