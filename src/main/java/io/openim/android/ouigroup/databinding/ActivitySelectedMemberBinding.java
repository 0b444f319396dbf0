/*
 * Declares the views the selected-member screen reaches by field: an included back bar, a
 * RecyclerView and a submit TextView. Every inflate and bind overload ends in the data-binding
 * library with R.layout.activity_selected_member. The overloads that take no component pass
 * DataBindingUtil's default one.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouigroup.R;

/**
 * Data-binding base for activity_selected_member: the chosen members with a submit button.
 */
public abstract class ActivitySelectedMemberBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submit;

  protected ActivitySelectedMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBackBinding back,
      RecyclerView recyclerView,
      TextView submit) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass shown passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.recyclerView = recyclerView;
    this.submit = submit;
  }

  @NonNull
  public static ActivitySelectedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload does no work of its own beyond supplying the default component to the
    // deprecated one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the parent still supplies layout params without
    // the view being added to it; with true, the view is added to root.
    return ViewDataBinding.<ActivitySelectedMemberBinding>inflateInternal(inflater, R.layout.activity_selected_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectedMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectedMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attaching, so the caller must add the returned root view itself,
    // and the view gets no parent layout params.
    return ViewDataBinding.<ActivitySelectedMemberBinding>inflateInternal(inflater, R.layout.activity_selected_member, null, false, component);
  }

  public static ActivitySelectedMemberBinding bind(@NonNull View view) {
    // Supplies the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectedMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_selected_member layout for this cast to
    // hold.
    return (ActivitySelectedMemberBinding)bind(component, view, R.layout.activity_selected_member);
  }
}
