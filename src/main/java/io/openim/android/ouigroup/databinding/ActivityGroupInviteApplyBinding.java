/*
 * Exposes the two views of activity_group_invite_apply, the back bar binding and a RecyclerView,
 * together with the static factories that produce the binding. Inflating and binding both go
 * through ViewDataBinding with R.layout.activity_group_invite_apply. That call selects the
 * concrete subclass, which fills these fields.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouigroup.R;

/**
 * Data-binding base for activity_group_invite_apply: the list of invitation requests of a group.
 */
public abstract class ActivityGroupInviteApplyBinding extends ViewDataBinding {
  /**
   * Binding of the included back bar; its own widgets are reached through this object rather than
   * directly.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * No bindable variables are declared, so the class holds only these two final fields.
   */
  protected ActivityGroupInviteApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBackBinding back,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.recyclerView = recyclerView;
  }

  /**
   * The parent supplies layout params; the view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ActivityGroupInviteApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupInviteApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupInviteApplyBinding>inflateInternal(inflater, R.layout.activity_group_invite_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupInviteApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflation with a component chosen by the caller; deprecated in favour of the
   * default-component overload above.
   */
  @NonNull
  @Deprecated
  public static ActivityGroupInviteApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupInviteApplyBinding>inflateInternal(inflater, R.layout.activity_group_invite_apply, null, false, component);
  }

  public static ActivityGroupInviteApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupInviteApplyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupInviteApplyBinding)bind(component, view, R.layout.activity_group_invite_apply);
  }
}
