/*
 * Exposes the six id'd views of the set-password layout as public final fields: two password
 * inputs, two eye check boxes, a confirm button and a skip text. It also provides static inflate
 * and bind factories for R.layout.activity_set_password. The non-deprecated factories only supply
 * DataBindingUtil's default component and forward to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind, which create the concrete subclass, and the subclass
 * calls this constructor with the views it located.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

/**
 * Holds the views of R.layout.activity_set_password that have ids.
 */
public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final CheckBox eyes;

  @NonNull
  public final CheckBox eyes2;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView skip;

  /**
   * Parameters follow the field order, not the slot order of the subclass.
   * ActivitySetPasswordBindingImpl therefore passes bindings[6] first, for btnConfirm, and
   * bindings[1] last, for skip.
   */
  public ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnConfirm, EditText confirmPasswordInput, CheckBox eyes, CheckBox eyes2, EditText passwordInput, TextView skip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.confirmPasswordInput = confirmPasswordInput;
    this.eyes = eyes;
    this.eyes2 = eyes2;
    this.passwordInput = passwordInput;
    this.skip = skip;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. With false, root only resolves layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params on the layout's root tag stay unresolved until the caller
    // adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetPasswordBinding>inflateInternal(inflater, R.layout.activity_set_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetPasswordBinding>inflateInternal(inflater, R.layout.activity_set_password, null, false, component);
  }

  public static ActivitySetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass returns a general ViewDataBinding for the layout id. The cast assumes view
    // was inflated from activity_set_password.
    return (ActivitySetPasswordBinding)bind(component, view, R.layout.activity_set_password);
  }
}
