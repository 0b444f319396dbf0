/*
 * Exposes the back bar, the btnGotIt button and the desc text of the real-name success layout,
 * with factories that inflate or bind R.layout.activity_real_name_success. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * forms. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind, while the concrete
 * subclass supplies the mapped views through the constructor.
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

/**
 * Holds the views of R.layout.activity_real_name_success that have ids.
 */
public abstract class ActivityRealNameSuccessBinding extends ViewDataBinding {
  /**
   * This is the included back bar's binding, not a view; it is null when no view with that id was
   * mapped.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final AppCompatButton btnGotIt;

  @NonNull
  public final TextView desc;

  /**
   * The parameter order must match the subclass's super call, which passes slot 3 as btnGotIt and
   * slot 2 as desc.
   */
  public ActivityRealNameSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewBackBinding back, AppCompatButton btnGotIt, TextView desc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnGotIt = btnGotIt;
    this.desc = desc;
  }

  @NonNull
  public static ActivityRealNameSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRealNameSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params; with attachToRoot true, the inflated view is also added to
    // root.
    return ViewDataBinding.<ActivityRealNameSuccessBinding>inflateInternal(inflater, R.layout.activity_real_name_success, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRealNameSuccessBinding>inflateInternal(inflater, R.layout.activity_real_name_success, null, false, component);
  }

  public static ActivityRealNameSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_real_name_success.
    return (ActivityRealNameSuccessBinding)bind(component, view, R.layout.activity_real_name_success);
  }
}
