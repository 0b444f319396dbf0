/*
 * Gives typed access to the activity_device_lock_success layout, holding the included back view
 * and a single button. The static inflate and bind overloads pass the layout id to ViewDataBinding
 * and return a binding of this type. A subclass locates the two views and passes them to the
 * constructor, which stores them in public final fields that never change after construction.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;

public abstract class ActivityDeviceLockSuccessBinding extends ViewDataBinding {
  /**
   * Binding for the included back view.
   */
  @NonNull
  public final ViewBackBinding back;

  /**
   * AppCompatButton with id btnGotIt in this layout.
   */
  @NonNull
  public final AppCompatButton btnGotIt;

  /**
   * Stores both views unchanged; _localFieldCount tells the base class how many observable fields
   * to track.
   */
  public ActivityDeviceLockSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewBackBinding back, AppCompatButton btnGotIt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnGotIt = btnGotIt;
  }

  @NonNull
  public static ActivityDeviceLockSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceLockSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceLockSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_device_lock_success by resource id and returns its
    // binding.
    return ViewDataBinding.<ActivityDeviceLockSuccessBinding>inflateInternal(inflater, R.layout.activity_device_lock_success, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceLockSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceLockSuccessBinding>inflateInternal(inflater, R.layout.activity_device_lock_success, null, false, component);
  }

  /**
   * Binds an existing root view of this layout without inflating again.
   */
  public static ActivityDeviceLockSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceLockSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind picks the binding by layout id, and the result is cast to this type.
    return (ActivityDeviceLockSuccessBinding)bind(component, view, R.layout.activity_device_lock_success);
  }
}
