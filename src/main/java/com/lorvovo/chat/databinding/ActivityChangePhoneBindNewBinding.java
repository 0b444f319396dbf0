/*
 * Collects the views of the new-phone-number layout into one object: a back bar, a country-code
 * label, a phone input and a confirm button. Callers get an instance through the static bind and
 * inflate overloads, which hand the work to ViewDataBinding. ViewDataBinding looks up the concrete
 * binding registered for this layout id, so this abstract type is never constructed directly. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and fall through to
 * the component-taking versions.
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
 * Abstract so the library can return the subclass it registers for this layout; every field is
 * final and is set once in the constructor.
 */
public abstract class ActivityChangePhoneBindNewBinding extends ViewDataBinding {
  /**
   * The back bar is held as a binding of an included layout rather than as a plain view.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView countryCodeSelect;

  @NonNull
  public final EditText edtPhone;

  /**
   * Receives views already located by the subclass; _localFieldCount is the number of observable
   * fields the base class watches for change events.
   */
  public ActivityChangePhoneBindNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewBackBinding back, AppCompatButton btnConfirm,
      TextView countryCodeSelect, EditText edtPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnConfirm = btnConfirm;
    this.countryCodeSelect = countryCodeSelect;
    this.edtPhone = edtPhone;
  }

  @NonNull
  public static ActivityChangePhoneBindNewBinding bind(@NonNull View view) {
    // Delegating keeps one cast and one layout id for both bind paths.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePhoneBindNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePhoneBindNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneBindNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_change_phone_bind_new, because the
    // library picks the binding class by that layout id.
    return (ActivityChangePhoneBindNewBinding)ViewDataBinding.bind(component, view, R.layout.activity_change_phone_bind_new);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneBindNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated tree comes back unattached, and root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityChangePhoneBindNewBinding>inflateInternal(inflater, R.layout.activity_change_phone_bind_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePhoneBindNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the layout without a parent, so the layout parameters on its
    // root element are not applied.
    return ViewDataBinding.<ActivityChangePhoneBindNewBinding>inflateInternal(inflater, R.layout.activity_change_phone_bind_new, null, false, component);
  }
}
