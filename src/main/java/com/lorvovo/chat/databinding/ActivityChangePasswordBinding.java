/*
 * Declares the ten id-bearing views of the change-password layout: three EditTexts, three
 * CheckBoxes, the old-password row, a title, a confirm button and the back bar. Static factories
 * inflate or bind it. Overloads without a component supply DataBindingUtil.getDefaultComponent()
 * and forward to inflateInternal or the base bind with R.layout.activity_change_password.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;
import io.openim.android.ouicore.databinding.ViewBackBinding;

/**
 * Holds the views of R.layout.activity_change_password that have ids.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final EditText edtConfirmPwd;

  @NonNull
  public final EditText edtNewPwd;

  @NonNull
  public final EditText edtOldPwd;

  @NonNull
  public final CheckBox eyesConfirm;

  @NonNull
  public final CheckBox eyesNew;

  @NonNull
  public final CheckBox eyesOld;

  @NonNull
  public final LinearLayout oldPwdRow;

  @NonNull
  public final TextView titleChangePwd;

  /**
   * Views come in alphabetical name order, so edtConfirmPwd precedes edtNewPwd and edtOldPwd. A
   * subclass must pass each view in its matching position, because the same-typed EditTexts and
   * CheckBoxes could be swapped without a type error.
   */
  public ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewBackBinding back, AppCompatButton btnConfirm, EditText edtConfirmPwd, EditText edtNewPwd, EditText edtOldPwd, CheckBox eyesConfirm, CheckBox eyesNew, CheckBox eyesOld, LinearLayout oldPwdRow, TextView titleChangePwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnConfirm = btnConfirm;
    this.edtConfirmPwd = edtConfirmPwd;
    this.edtNewPwd = edtNewPwd;
    this.edtOldPwd = edtOldPwd;
    this.eyesConfirm = eyesConfirm;
    this.eyesNew = eyesNew;
    this.eyesOld = eyesOld;
    this.oldPwdRow = oldPwdRow;
    this.titleChangePwd = titleChangePwd;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with attachToRoot false, so the root is not added anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with this layout's id.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind gets the component, view and layout id, and its result is cast to this type.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
