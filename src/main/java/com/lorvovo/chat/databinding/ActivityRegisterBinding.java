/*
 * Exposes the registration layout's views that have ids: a clear icon, a country-code picker, a
 * text field, a protocol checkbox, a submit button and a tips label. It also holds the
 * CodeLoginPresenter that the layout declares as a variable. The concrete subclass fills the view
 * fields through the constructor and implements setLoginVM, and getLoginVM reads the same
 * protected field. Static inflate and bind overloads load R.layout.activity_register, adding
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.jieqiunvshen.app.R;
import presenter.CodeLoginPresenter;

/**
 * Holds the views of R.layout.activity_register that have ids.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clear;

  @NonNull
  public final CountryCodePicker countryCode;

  @NonNull
  public final EditText edt1;

  @NonNull
  public final CheckBox protocol;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView tips;

  @Bindable
  protected CodeLoginPresenter mLoginVM;

  /**
   * The parameter order after _localFieldCount must match the subclass's super call, which passes
   * the slots in the order 1, 3, 4, 5, 6, 2.
   */
  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView clear, CountryCodePicker countryCode, EditText edt1, CheckBox protocol, AppCompatButton submit, TextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.countryCode = countryCode;
    this.edt1 = edt1;
    this.protocol = protocol;
    this.submit = submit;
    this.tips = tips;
  }

  /**
   * The subclass stores the presenter here, and setVariable routes to this method as well.
   */
  public abstract void setLoginVM(@Nullable CodeLoginPresenter loginVM);

  @Nullable
  public CodeLoginPresenter getLoginVM() {
    // Returns null until setLoginVM has been called.
    return mLoginVM;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated view is returned unattached.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_register.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
