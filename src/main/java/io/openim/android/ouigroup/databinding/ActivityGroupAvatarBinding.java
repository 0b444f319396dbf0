/*
 * Gives callers typed access to the views of the activity_group_avatar layout, along with the
 * factory methods that create or attach such a binding. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. Either route
 * returns the subclass, whose constructor fills the three view fields.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouigroup.R;

/**
 * Data-binding base for activity_group_avatar: the group avatar preview with its more-menu button.
 */
public abstract class ActivityGroupAvatarBinding extends ViewDataBinding {
  /**
   * Binding of the included back bar rather than a plain View; its own widgets are reached through
   * this object.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final AvatarImage groupAvatar;

  @NonNull
  public final ImageView menuMore;

  /**
   * The fields are final and set only here; _localFieldCount is handed to ViewDataBinding, which
   * sizes its table of observed fields from it.
   */
  protected ActivityGroupAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBackBinding back,
      AvatarImage groupAvatar,
      ImageView menuMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.groupAvatar = groupAvatar;
    this.menuMore = menuMore;
  }

  /**
   * Uses the DataBindingComponent registered through DataBindingUtil; when attachToRoot is false,
   * the parent only supplies layout params.
   */
  @NonNull
  public static ActivityGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupAvatarBinding>inflateInternal(inflater, R.layout.activity_group_avatar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add the returned getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityGroupAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupAvatarBinding>inflateInternal(inflater, R.layout.activity_group_avatar, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_group_avatar instead of inflating a new one.
   */
  public static ActivityGroupAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupAvatarBinding)bind(component, view, R.layout.activity_group_avatar);
  }
}
