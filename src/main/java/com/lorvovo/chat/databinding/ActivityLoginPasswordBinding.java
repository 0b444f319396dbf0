/*
 * Abstract holder for the password-login screen's six views with ids: the back image, password
 * field, eyes checkbox, login button and two text links. It has no bindable variables. Callers
 * obtain it through the inflate or bind factories, which pass R.layout.activity_login_password to
 * ViewDataBinding and cast the result, and then work with the public view fields directly.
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
 * Holds the views of R.layout.activity_login_password that have ids.
 */
public abstract class ActivityLoginPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final CheckBox eyes;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView vcLogin;

  /**
   * Each argument is kept in a final field; the subclass passes them in this alphabetical order
   * from its mapped slots.
   */
  public ActivityLoginPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, AppCompatButton btnLogin, CheckBox eyes, TextView forgotPassword, EditText passwordInput, TextView vcLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnLogin = btnLogin;
    this.eyes = eyes;
    this.forgotPassword = forgotPassword;
    this.passwordInput = passwordInput;
    this.vcLogin = vcLogin;
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component, so all
    // inflation goes through one call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginPasswordBinding>inflateInternal(inflater, R.layout.activity_login_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller adds getRoot() to a container itself.
    return ViewDataBinding.<ActivityLoginPasswordBinding>inflateInternal(inflater, R.layout.activity_login_password, null, false, component);
  }

  public static ActivityLoginPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_login_password; the layout id picks the concrete
    // binding class to create.
    return (ActivityLoginPasswordBinding)bind(component, view, R.layout.activity_login_password);
  }
}
