/*
 * Gives typed access to the seven views of the activity_vc_login layout and builds that binding by
 * inflating the layout or by wrapping an already-inflated root view. Every public factory passes
 * DataBindingUtil's default component down to a component-taking overload, which hands
 * R.layout.activity_vc_login to the ViewDataBinding base class. The view references are filled
 * once by the constructor and never change afterwards.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.widget.CodeEditText;

/**
 * Abstract, so a concrete subclass supplies the views and the binding logic; callers reach it only
 * through the static inflate and bind methods.
 */
public abstract class ActivityVcLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CodeEditText codeEditText;

  @NonNull
  public final TextView passwordLogin;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView sentTo;

  @NonNull
  public final TextView title;

  /**
   * The view arguments arrive in the order a subclass lists them, so that order must match the
   * parameter order here; _localFieldCount goes to the base class unchanged.
   */
  public ActivityVcLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, AppCompatButton btnConfirm, CodeEditText codeEditText,
      TextView passwordLogin, TextView resend, TextView sentTo, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnConfirm = btnConfirm;
    this.codeEditText = codeEditText;
    this.passwordLogin = passwordLogin;
    this.resend = resend;
    this.sentTo = sentTo;
    this.title = title;
  }

  @NonNull
  public static ActivityVcLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a caller that doesn't have one gets the same result as the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVcLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument form, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVcLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVcLoginBinding>inflateInternal(inflater, R.layout.activity_vc_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVcLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the new root is not added to any view group, and
    // no parent layout params are applied.
    return ViewDataBinding.<ActivityVcLoginBinding>inflateInternal(inflater, R.layout.activity_vc_login, null, false, component);
  }

  public static ActivityVcLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVcLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which layout the given root view must belong to; the
    // result is cast to this type.
    return (ActivityVcLoginBinding)bind(component, view, R.layout.activity_vc_login);
  }
}
