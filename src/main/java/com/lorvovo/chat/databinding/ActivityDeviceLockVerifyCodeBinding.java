/*
 * Gives typed access to the device lock code check screen: the included back bar, the text for the
 * destination, the code entry widget, the resend control and the confirm button. All factories end
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_device_lock_verify_code. Calls without a component use
 * DataBindingUtil.getDefaultComponent(). ActivityDeviceLockVerifyCodeBindingImpl collects the five
 * views and passes them in, and the constructor stores them.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;
import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouicore.widget.CodeEditText;

/**
 * Holds the views of R.layout.activity_device_lock_verify_code that have ids.
 */
public abstract class ActivityDeviceLockVerifyCodeBinding extends ViewDataBinding {
  /**
   * Held as the included layout's binding, so the views inside the back bar are reachable through
   * it.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Typed as a TextView despite its name, so it offers only TextView and View methods, for example
   * setOnClickListener.
   */
  @NonNull
  public final TextView btnResend;

  /**
   * Kept as CodeEditText rather than a plain EditText, so that class's own methods can be called
   * without a cast.
   */
  @NonNull
  public final CodeEditText codeEditText;

  @NonNull
  public final TextView sentTo;

  /**
   * The order is back, btnConfirm, btnResend, codeEditText, sentTo; btnResend and sentTo are both
   * TextViews, so swapping them would compile unnoticed.
   */
  public ActivityDeviceLockVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewBackBinding back, AppCompatButton btnConfirm, TextView btnResend, CodeEditText codeEditText, TextView sentTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnConfirm = btnConfirm;
    this.btnResend = btnResend;
    this.codeEditText = codeEditText;
    this.sentTo = sentTo;
  }

  @NonNull
  public static ActivityDeviceLockVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params, and attachToRoot true also adds the tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceLockVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach; the caller places getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceLockVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns whichever concrete binding the library builds for this layout.
    return ViewDataBinding.<ActivityDeviceLockVerifyCodeBinding>inflateInternal(inflater, R.layout.activity_device_lock_verify_code, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceLockVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceLockVerifyCodeBinding>inflateInternal(inflater, R.layout.activity_device_lock_verify_code, null, false, component);
  }

  public static ActivityDeviceLockVerifyCodeBinding bind(@NonNull View view) {
    // Wraps an already inflated tree of this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceLockVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeviceLockVerifyCodeBinding)bind(component, view, R.layout.activity_device_lock_verify_code);
  }
}
