/*
 * Declares the five view fields of the other-phone layout and the static ways to inflate it or
 * bind an existing view. Every path reaches ViewDataBinding with R.layout.activity_other_phone,
 * which supplies the concrete implementation.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

public abstract class ActivityOtherPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView btnVcLogin;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView title;

  /**
   * The implementation must pass the five views in this order, matching the field assignments
   * below.
   */
  public ActivityOtherPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, AppCompatButton btnConfirm, TextView btnVcLogin, EditText phoneInput,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnConfirm = btnConfirm;
    this.btnVcLogin = btnVcLogin;
    this.phoneInput = phoneInput;
    this.title = title;
  }

  @NonNull
  public static ActivityOtherPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not hold one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOtherPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; layout_ attributes on the root cannot produce layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtherPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which view tree is inflated and which generated class wraps it. With
    // attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ActivityOtherPhoneBinding>inflateInternal(inflater, R.layout.activity_other_phone, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOtherPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOtherPhoneBinding>inflateInternal(inflater, R.layout.activity_other_phone, null, false, component);
  }

  public static ActivityOtherPhoneBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (ActivityOtherPhoneBinding)bind(component, view, R.layout.activity_other_phone);
  }
}
