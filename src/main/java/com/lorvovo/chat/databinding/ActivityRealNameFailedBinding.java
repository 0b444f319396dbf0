/*
 * Exposes the back bar, retry button and failure description of the real-name failure layout, plus
 * factories that inflate or bind R.layout.activity_real_name_failed. The short inflate and bind
 * overloads add DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. Those
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the concrete subclass supplies
 * the mapped views through the constructor.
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
 * Holds the views of R.layout.activity_real_name_failed that have ids.
 */
public abstract class ActivityRealNameFailedBinding extends ViewDataBinding {
  /**
   * This is the included back bar's binding, not a view; it is null if the layout holds no view
   * with that id.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final TextView tvFailedDesc;

  /**
   * The parameter order after _localFieldCount must match the subclass's super call, which passes
   * slot 3 as btnRetry and slot 2 as tvFailedDesc.
   */
  public ActivityRealNameFailedBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewBackBinding back, AppCompatButton btnRetry, TextView tvFailedDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnRetry = btnRetry;
    this.tvFailedDesc = tvFailedDesc;
  }

  @NonNull
  public static ActivityRealNameFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRealNameFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRealNameFailedBinding>inflateInternal(inflater, R.layout.activity_real_name_failed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated view is returned unattached.
    return ViewDataBinding.<ActivityRealNameFailedBinding>inflateInternal(inflater, R.layout.activity_real_name_failed, null, false, component);
  }

  public static ActivityRealNameFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameFailedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_real_name_failed.
    return (ActivityRealNameFailedBinding)bind(component, view, R.layout.activity_real_name_failed);
  }
}
