/*
 * Gives typed access to the views of activity_group_msg_send_import_group_friends: the included
 * back bar, btnAdd, noticeBar, titleText and a RecyclerView. The class declares no bindable
 * variable. The constructor stores each reference once, and the remaining members are static
 * factories. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicore.databinding.ViewBackBinding;

public abstract class ActivityGroupMsgSendImportGroupFriendsBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView noticeBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Receives views already looked up. back is the binding of an included layout, so its own views
   * are reached through it.
   */
  public ActivityGroupMsgSendImportGroupFriendsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewBackBinding back, TextView btnAdd, TextView noticeBar,
      RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnAdd = btnAdd;
    this.noticeBar = noticeBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  /**
   * With attachToRoot true the layout is added to root. With false, root only provides layout
   * parameters, and a null root gives none.
   */
  @NonNull
  public static ActivityGroupMsgSendImportGroupFriendsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static ActivityGroupMsgSendImportGroupFriendsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing root view of this layout instead of inflating a new one.
   */
  @NonNull
  public static ActivityGroupMsgSendImportGroupFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload takes an explicit binding component. The non-deprecated inflate overloads call
   * it with the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupMsgSendImportGroupFriendsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupMsgSendImportGroupFriendsBinding>inflateInternal(inflater, R.layout.activity_group_msg_send_import_group_friends, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupMsgSendImportGroupFriendsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupMsgSendImportGroupFriendsBinding>inflateInternal(inflater, R.layout.activity_group_msg_send_import_group_friends, null, false, component);
  }

  /**
   * Delegates to the base bind with this layout id and casts the result to this type.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupMsgSendImportGroupFriendsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGroupMsgSendImportGroupFriendsBinding)bind(component, view, R.layout.activity_group_msg_send_import_group_friends);
  }
}
