/*
 * Declares the binding for the "my group" layout. It exposes an optional back bar and a fragment
 * container for the group list. Its static factories inflate or bind R.layout.activity_my_group
 * through ViewDataBinding. Overloads without a component use DataBindingUtil's default component.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicore.databinding.ViewBackBinding;

public abstract class ActivityMyGroupBinding extends ViewDataBinding {
  /**
   * Nullable, because a subclass may pass null when the included bar's view is absent.
   */
  @Nullable
  public final ViewBackBinding back;

  /**
   * A FragmentContainerView, so the group list is shown by a fragment placed in this view rather
   * than by a view bound here.
   */
  @NonNull
  public final FragmentContainerView groupListContainer;

  /**
   * Subclasses supply the back bar and container in this parameter order.
   */
  public ActivityMyGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBackBinding back, FragmentContainerView groupListContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.groupListContainer = groupListContainer;
  }

  public static ActivityMyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyGroupBinding>inflateInternal(inflater, R.layout.activity_my_group, root, attachToRoot, component);
  }

  public static ActivityMyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view gets no container layout params and is left unattached.
    return ViewDataBinding.<ActivityMyGroupBinding>inflateInternal(inflater, R.layout.activity_my_group, null, false, component);
  }

  public static ActivityMyGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from activity_my_group.
    return (ActivityMyGroupBinding)bind(component, view, R.layout.activity_my_group);
  }
}
