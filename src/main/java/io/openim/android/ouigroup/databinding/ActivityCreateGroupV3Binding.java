/*
 * Typed entry point for the activity_create_group_v3 layout, which exposes only its root through
 * getRoot. Each inflate and bind overload passes the layout id to ViewDataBinding to build the
 * concrete binding. The overloads without a component argument supply DataBindingUtil's default
 * component.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouigroup.R;

/**
 * Data-binding base for activity_create_group_v3: the root only; no screen in the app binds its views.
 */
public abstract class ActivityCreateGroupV3Binding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields watched; the concrete class passes 0.
   */
  protected ActivityCreateGroupV3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCreateGroupV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateGroupV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateGroupV3Binding>inflateInternal(inflater, R.layout.activity_create_group_v3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateGroupV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateGroupV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ActivityCreateGroupV3Binding>inflateInternal(inflater, R.layout.activity_create_group_v3, null, false, component);
  }

  public static ActivityCreateGroupV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateGroupV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an activity_create_group_v3 layout.
    return (ActivityCreateGroupV3Binding)bind(component, view, R.layout.activity_create_group_v3);
  }
}
