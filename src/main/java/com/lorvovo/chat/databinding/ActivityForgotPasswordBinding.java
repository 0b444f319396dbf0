/*
 * Gives typed access to the password reset form: a back image, a phone number field with a country
 * code selector, a code field with a get-code control, two password fields each with a CheckBox,
 * and a confirm button. All factories end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_forgot_password. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the ten views it is given.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

/**
 * Holds the views of R.layout.activity_forgot_password that have ids.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  /**
   * A plain ImageView here, not an included ViewBackBinding, so it has no inner views to reach.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Typed as a TextView despite its name; clicks are handled through View listeners.
   */
  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final TextView countryCodeSelect;

  /**
   * Nothing in this binding links eyes1 or eyes2 to a password field; any effect of toggling them
   * is set up by the caller.
   */
  @NonNull
  public final CheckBox eyes1;

  @NonNull
  public final CheckBox eyes2;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText phoneInput;

  /**
   * Views arrive in the alphabetical order of their field names. Four of them are EditTexts, so a
   * mix-up in this order compiles but wires the wrong field.
   */
  public ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, AppCompatButton btnConfirm, TextView btnGetCode, EditText codeInput, EditText confirmPasswordInput, TextView countryCodeSelect, CheckBox eyes1, CheckBox eyes2, EditText passwordInput, EditText phoneInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnConfirm = btnConfirm;
    this.btnGetCode = btnGetCode;
    this.codeInput = codeInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.countryCodeSelect = countryCodeSelect;
    this.eyes1 = eyes1;
    this.eyes2 = eyes2;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params; attachToRoot true also adds the tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library builds the concrete binding for this layout and returns it typed as this class.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, null, false, component);
  }

  public static ActivityForgotPasswordBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view.
    return (ActivityForgotPasswordBinding)bind(component, view, R.layout.activity_forgot_password);
  }
}
