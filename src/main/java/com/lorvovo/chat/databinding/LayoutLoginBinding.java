/*
 * Abstract data binding base for the login layout: it holds final references to the inputs, clear
 * buttons, password eye toggle and action texts, plus a bindable CodeLoginPresenter that the
 * generated subclass receives through setLoginVM. The static inflate and bind overloads route to
 * ViewDataBinding with R.layout.layout_login, using DataBindingUtil's default component when none
 * is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import presenter.CodeLoginPresenter;

@SuppressWarnings("unchecked")
public abstract class LayoutLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView clearPwd;

  @NonNull
  public final TextView countryCodeSelect;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText edt1;

  @NonNull
  public final EditText edt2;

  @NonNull
  public final CheckBox eyes;

  @NonNull
  public final TextView forgotPasswordTv;

  @NonNull
  public final TextView getVC;

  @NonNull
  public final TextView vcLogin;

  @NonNull
  public final TextView vcTitle;

  @Bindable
  protected CodeLoginPresenter mLoginVM;

  /**
   * The view parameters follow the order the generated subclass passes them in; swapping two of
   * the same type would bind the wrong views without any error.
   */
  public LayoutLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clear, ImageView clearPwd, TextView countryCodeSelect, View divider, EditText edt1,
      EditText edt2, CheckBox eyes, TextView forgotPasswordTv, TextView getVC, TextView vcLogin,
      TextView vcTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.clearPwd = clearPwd;
    this.countryCodeSelect = countryCodeSelect;
    this.divider = divider;
    this.edt1 = edt1;
    this.edt2 = edt2;
    this.eyes = eyes;
    this.forgotPasswordTv = forgotPasswordTv;
    this.getVC = getVC;
    this.vcLogin = vcLogin;
    this.vcTitle = vcTitle;
  }

  /**
   * Abstract so the generated subclass decides how a new presenter is applied to the views;
   * getLoginVM only reads mLoginVM.
   */
  public abstract void setLoginVM(@Nullable CodeLoginPresenter loginVM);

  @Nullable
  public CodeLoginPresenter getLoginVM() {
    return mLoginVM;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoginBinding>inflateInternal(inflater, R.layout.layout_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so layout params from a container are not applied until the caller
    // adds the root somewhere.
    return ViewDataBinding.<LayoutLoginBinding>inflateInternal(inflater, R.layout.layout_login, null, false, component);
  }

  public static LayoutLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLoginBinding)bind(component, view, R.layout.layout_login);
  }
}
