/*
 * Collects the views of the current-phone layout into one object: a back bar, a phone display
 * label, an eye toggle image and a one-click button. The static bind and inflate overloads are the
 * only entry points. They pass through ViewDataBinding, which creates whichever subclass is
 * registered for activity_change_phone_current. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), so both families end in the same two library calls.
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

/**
 * Abstract so the library can supply the subclass that locates the views; fields are fixed once
 * the constructor returns.
 */
public abstract class ActivityChangePhoneCurrentBinding extends ViewDataBinding {
  /**
   * An included layout, so it is reached through its own binding type rather than as a view.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final AppCompatButton btnOneClick;

  @NonNull
  public final ImageView eyeToggle;

  @NonNull
  public final TextView phoneDisplay;

  /**
   * The subclass passes views it has already found; the count tells the base class how many
   * observable fields to track.
   */
  public ActivityChangePhoneCurrentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewBackBinding back, AppCompatButton btnOneClick, ImageView eyeToggle,
      TextView phoneDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnOneClick = btnOneClick;
    this.eyeToggle = eyeToggle;
    this.phoneDisplay = phoneDisplay;
  }

  @NonNull
  public static ActivityChangePhoneCurrentBinding bind(@NonNull View view) {
    // Same as the two-argument form with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePhoneCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePhoneCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneCurrentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding class from the layout id, so the view must come
    // from activity_change_phone_current for this cast to succeed.
    return (ActivityChangePhoneCurrentBinding)ViewDataBinding.bind(component, view, R.layout.activity_change_phone_current);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the returned tree is
    // not added to it.
    return ViewDataBinding.<ActivityChangePhoneCurrentBinding>inflateInternal(inflater, R.layout.activity_change_phone_current, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the layout parameters declared on the root element are
    // dropped.
    return ViewDataBinding.<ActivityChangePhoneCurrentBinding>inflateInternal(inflater, R.layout.activity_change_phone_current, null, false, component);
  }
}
