/*
 * Collects the views of the layout for verifying a new number into one object. These are a back
 * bar, four single code inputs, a sent-to label, and resend and confirm buttons. The static bind
 * and inflate overloads are the only way to get one. They go through ViewDataBinding, which
 * creates the subclass registered for activity_change_phone_verify_new. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and fall through to the component-taking
 * forms.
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
 * Abstract so the library can return the subclass that finds these views; each field is final.
 */
public abstract class ActivityChangePhoneVerifyNewBinding extends ViewDataBinding {
  /**
   * An included layout, held through its own binding type.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton btnResend;

  /**
   * code1 to code4 are separate inputs, so reading a full code means joining all four in order.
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
   * Holds a label in the layout; nothing here writes to it.
   */
  @NonNull
  public final TextView sentTo;

  /**
   * Views arrive already found by the subclass; parameter order matches the fields, not the layout
   * order.
   */
  public ActivityChangePhoneVerifyNewBinding(Object _bindingComponent, View _root,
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
  public static ActivityChangePhoneVerifyNewBinding bind(@NonNull View view) {
    // Defers to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePhoneVerifyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePhoneVerifyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneVerifyNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding class is chosen by layout id, so the cast holds only for a view inflated from
    // activity_change_phone_verify_new.
    return (ActivityChangePhoneVerifyNewBinding)ViewDataBinding.bind(component, view, R.layout.activity_change_phone_verify_new);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneVerifyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the tree is returned
    // unattached.
    return ViewDataBinding.<ActivityChangePhoneVerifyNewBinding>inflateInternal(inflater, R.layout.activity_change_phone_verify_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneVerifyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout parameters are ignored.
    return ViewDataBinding.<ActivityChangePhoneVerifyNewBinding>inflateInternal(inflater, R.layout.activity_change_phone_verify_new, null, false, component);
  }
}
