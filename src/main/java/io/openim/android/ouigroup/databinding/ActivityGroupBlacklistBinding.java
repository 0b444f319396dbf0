/*
 * Exposes the views of the activity_group_blacklist layout as final fields: the back bar, a
 * RecyclerView and an add button. It also provides the static ways to obtain the binding. Callers
 * either inflate the layout fresh or bind a view tree that already exists. Both routes resolve
 * through ViewDataBinding with R.layout.activity_group_blacklist and return the concrete subclass.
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
 * Data-binding base for activity_group_blacklist: the group blacklist with its add button.
 */
public abstract class ActivityGroupBlacklistBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final TextView btnAddBlacklist;

  /**
   * The list view; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the views that the subclass pulled from its mapped array; after this they can't be
   * replaced.
   */
  protected ActivityGroupBlacklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBackBinding back,
      TextView btnAddBlacklist,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnAddBlacklist = btnAddBlacklist;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityGroupBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a custom component is deprecated; the non-deprecated overloads call this one with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityGroupBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupBlacklistBinding>inflateInternal(inflater, R.layout.activity_group_blacklist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates detached, with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityGroupBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupBlacklistBinding>inflateInternal(inflater, R.layout.activity_group_blacklist, null, false, component);
  }

  public static ActivityGroupBlacklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for this layout id to the concrete type.
   */
  @Deprecated
  public static ActivityGroupBlacklistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupBlacklistBinding)bind(component, view, R.layout.activity_group_blacklist);
  }
}
