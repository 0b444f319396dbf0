/*
 * Abstract holder for the login screen. It exposes the views that have ids, including the included
 * login form as a nested LayoutLoginBinding, plus one bindable CodeLoginPresenter reference. The
 * subclass decides how setLoginVM stores the presenter, and getLoginVM returns whatever was last
 * stored. The inflate and bind factories resolve R.layout.activity_login through ViewDataBinding
 * and cast the result to this type.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.databinding.LayoutLoginBinding;
import presenter.CodeLoginPresenter;

/**
 * Holds the views of R.layout.activity_login that have ids.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeLoginType;

  /**
   * This is a binding of its own for the included form rather than a plain view, so its inner
   * views are reached through this object.
   */
  @NonNull
  public final LayoutLoginBinding loginContent;

  @NonNull
  public final TextView mailTv;

  @NonNull
  public final View mailVv;

  @NonNull
  public final TextView oneClickLogin;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final View phoneVv;

  @NonNull
  public final CheckBox protocol;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView version;

  /**
   * Written by the subclass's setLoginVM and read by getLoginVM; null until a presenter is set.
   */
  @Bindable
  protected CodeLoginPresenter mLoginVM;

  /**
   * Parameters follow alphabetical field order, not on-screen order; the subclass supplies each
   * one from its mapped array slot.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView changeLoginType, LayoutLoginBinding loginContent, TextView mailTv, View mailVv, TextView oneClickLogin, TextView phoneTv, View phoneVv, CheckBox protocol, TextView registerTv, AppCompatButton submit, TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLoginType = changeLoginType;
    this.loginContent = loginContent;
    this.mailTv = mailTv;
    this.mailVv = mailVv;
    this.oneClickLogin = oneClickLogin;
    this.phoneTv = phoneTv;
    this.phoneVv = phoneVv;
    this.protocol = protocol;
    this.registerTv = registerTv;
    this.submit = submit;
    this.version = version;
  }

  /**
   * Abstract so the subclass can route its setVariable id to this same setter.
   */
  public abstract void setLoginVM(@Nullable CodeLoginPresenter loginVM);

  @Nullable
  public CodeLoginPresenter getLoginVM() {
    return mLoginVM;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was inflated from activity_login, for example one set with setContentView.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
