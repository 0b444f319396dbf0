/*
 * Exposes the single bound back area of the activity_real_name_auditing layout as a nested
 * ViewBackBinding. It also gives static factories that either inflate that layout or bind a view
 * already inflated from it. Every factory ends in one library call keyed by
 * R.layout.activity_real_name_auditing, and the default DataBindingUtil component is added when
 * none is passed.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;
import io.openim.android.ouicore.databinding.ViewBackBinding;

/**
 * Holds the views of R.layout.activity_real_name_auditing that have ids.
 */
public abstract class ActivityRealNameAuditingBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  /**
   * The only field is set here once; the subclass supplies the nested binding.
   */
  public ActivityRealNameAuditingBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewBackBinding back) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
  }

  @NonNull
  public static ActivityRealNameAuditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRealNameAuditingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameAuditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses the binding class, which is what makes this cast hold.
    return ViewDataBinding.<ActivityRealNameAuditingBinding>inflateInternal(inflater, R.layout.activity_real_name_auditing, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRealNameAuditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRealNameAuditingBinding>inflateInternal(inflater, R.layout.activity_real_name_auditing, null, false, component);
  }

  public static ActivityRealNameAuditingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealNameAuditingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_real_name_auditing for the cast to succeed.
    return (ActivityRealNameAuditingBinding)bind(component, view, R.layout.activity_real_name_auditing);
  }
}
