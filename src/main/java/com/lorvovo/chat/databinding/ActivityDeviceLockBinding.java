/*
 * Exposes the views of the activity_device_lock layout as fields: the back view, an action button,
 * an icon and two text views. The inflate and bind overloads hand the layout id to
 * ViewDataBinding, which returns an instance such as ActivityDeviceLockBindingImpl. That subclass
 * locates the views and passes them to this constructor, which stores each one in a public final
 * field.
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

import io.openim.android.ouicore.databinding.ViewBackBinding;

public abstract class ActivityDeviceLockBinding extends ViewDataBinding {
  /**
   * Included back view binding; it is null if slot 2 was empty after mapping.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final AppCompatButton btnAction;

  /**
   * ImageView with id iconState, read from slot 3.
   */
  @NonNull
  public final ImageView iconState;

  /**
   * TextView with id statusDesc, read from slot 5.
   */
  @NonNull
  public final TextView statusDesc;

  @NonNull
  public final TextView statusTitle;

  /**
   * Each view argument is stored unchanged, and the order must match what the subclass passes.
   */
  public ActivityDeviceLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBackBinding back, AppCompatButton btnAction, ImageView iconState, TextView statusDesc,
      TextView statusTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnAction = btnAction;
    this.iconState = iconState;
    this.statusDesc = statusDesc;
    this.statusTitle = statusTitle;
  }

  @NonNull
  public static ActivityDeviceLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: root is null and attachToRoot is false in the chained overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_device_lock and creates the matching binding.
    return ViewDataBinding.<ActivityDeviceLockBinding>inflateInternal(inflater, R.layout.activity_device_lock, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceLockBinding>inflateInternal(inflater, R.layout.activity_device_lock, null, false, component);
  }

  /**
   * For a view that is already the root of this layout; no inflation happens.
   */
  public static ActivityDeviceLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceLockBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by layout id, and the result is cast here.
    return (ActivityDeviceLockBinding)bind(component, view, R.layout.activity_device_lock);
  }
}
