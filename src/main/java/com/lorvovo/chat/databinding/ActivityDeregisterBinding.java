/*
 * Holds typed references to the views of the activity_deregister layout: the included back view, a
 * button, a checkbox and two text views. Static inflate and bind overloads pass the layout id to
 * ViewDataBinding and return an instance of this type, such as ActivityDeregisterBindingImpl. The
 * constructor stores each view in a public final field once, and callers read the views from these
 * fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;

public abstract class ActivityDeregisterBinding extends ViewDataBinding {
  /**
   * Back view wrapped in a ViewBackBinding; it can be null when mapBindings found nothing for slot
   * 2.
   */
  @NonNull
  public final ViewBackBinding back;

  /**
   * Button with id btnDeregister, taken from slot 6 by the subclass.
   */
  @NonNull
  public final AppCompatButton btnDeregister;

  @NonNull
  public final CheckBox checkAgree;

  @NonNull
  public final TextView linkNotice;

  /**
   * TextView with id phoneMask, taken from slot 3.
   */
  @NonNull
  public final TextView phoneMask;

  /**
   * The order of the view parameters must match the order in which the subclass passes its
   * bindings slots.
   */
  public ActivityDeregisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBackBinding back, AppCompatButton btnDeregister, CheckBox checkAgree, TextView linkNotice,
      TextView phoneMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnDeregister = btnDeregister;
    this.checkAgree = checkAgree;
    this.linkNotice = linkNotice;
    this.phoneMask = phoneMask;
  }

  @NonNull
  public static ActivityDeregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component from DataBindingUtil.getDefaultComponent, which is null unless
    // one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the chained overload uses a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout activity_deregister and creates the matching binding; the root is attached
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityDeregisterBinding>inflateInternal(inflater, R.layout.activity_deregister, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDeregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeregisterBinding>inflateInternal(inflater, R.layout.activity_deregister, null, false, component);
  }

  /**
   * Wraps an existing root view of this layout instead of inflating.
   */
  public static ActivityDeregisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeregisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind selects the binding by layout id, and the result is cast to this type.
    return (ActivityDeregisterBinding)bind(component, view, R.layout.activity_deregister);
  }
}
