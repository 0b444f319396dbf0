/*
 * Exposes the views of activity_group_detail as final fields: an avatar, several text views and a
 * LinearLayout named root. It also declares one bindable GroupVM variable named GroupVM. The
 * variable lives in mGroupVM, which only the subclass's setGroupVM writes and getGroupVM returns.
 * Each static inflate or bind overload delegates to ViewDataBinding with this layout's id and
 * returns the concrete subclass.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouigroup.R;

/**
 * Data-binding base for activity_group_detail: the group card of a group the user may join.
 */
public abstract class ActivityGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView createDate;

  @NonNull
  public final TextView groupCardName;

  @NonNull
  public final TextView invitationNotice;

  @NonNull
  public final TextView openGroupChat;

  /**
   * Passed separately from the constructor's _root, which is the view that getRoot() returns.
   */
  @NonNull
  public final LinearLayout root;

  @Bindable
  protected GroupVM mGroupVM;

  protected ActivityGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar,
      TextView createDate,
      TextView groupCardName,
      TextView invitationNotice,
      TextView openGroupChat,
      LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.createDate = createDate;
    this.groupCardName = groupCardName;
    this.invitationNotice = invitationNotice;
    this.openGroupChat = openGroupChat;
    this.root = root;
  }

  /**
   * The subclass implements this by storing the value, marking it dirty and requesting a rebind.
   */
  public abstract void setGroupVM(@Nullable GroupVM GroupVM);

  /**
   * Returns null until setGroupVM has been called.
   */
  @Nullable
  public GroupVM getGroupVM() {
    return mGroupVM;
  }

  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component overloads are deprecated; the plain overloads pass
   * DataBindingUtil.getDefaultComponent() into them.
   */
  @NonNull
  @Deprecated
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupDetailBinding>inflateInternal(inflater, R.layout.activity_group_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupDetailBinding>inflateInternal(inflater, R.layout.activity_group_detail, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_group_detail.
   */
  public static ActivityGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupDetailBinding)bind(component, view, R.layout.activity_group_detail);
  }
}
