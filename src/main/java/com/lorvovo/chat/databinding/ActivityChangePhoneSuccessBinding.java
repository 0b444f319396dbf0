/*
 * Collects the views of the phone-change success layout into one object: a back bar, a phone
 * display label, an eye toggle image and a got-it button. Callers obtain it only through the
 * static bind and inflate overloads. These call into ViewDataBinding, which builds the subclass
 * registered for activity_change_phone_success. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and defer to the component versions.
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
 * Left abstract so the library can return the subclass that finds the views; fields stay fixed
 * after construction.
 */
public abstract class ActivityChangePhoneSuccessBinding extends ViewDataBinding {
  /**
   * An included layout, so it is held by its own binding type.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final AppCompatButton btnGotIt;

  @NonNull
  public final ImageView eyeToggle;

  @NonNull
  public final TextView phoneDisplay;

  /**
   * The views arrive already located; the count sets how many observable fields the base class
   * watches.
   */
  public ActivityChangePhoneSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewBackBinding back, AppCompatButton btnGotIt, ImageView eyeToggle,
      TextView phoneDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnGotIt = btnGotIt;
    this.eyeToggle = eyeToggle;
    this.phoneDisplay = phoneDisplay;
  }

  @NonNull
  public static ActivityChangePhoneSuccessBinding bind(@NonNull View view) {
    // Adds the default component and defers to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePhoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePhoneSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding class by layout id, so the cast works only for a view inflated
    // from activity_change_phone_success.
    return (ActivityChangePhoneSuccessBinding)ViewDataBinding.bind(component, view, R.layout.activity_change_phone_success);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the tree is returned unattached, and root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityChangePhoneSuccessBinding>inflateInternal(inflater, R.layout.activity_change_phone_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's layout parameters are not applied.
    return ViewDataBinding.<ActivityChangePhoneSuccessBinding>inflateInternal(inflater, R.layout.activity_change_phone_success, null, false, component);
  }
}
