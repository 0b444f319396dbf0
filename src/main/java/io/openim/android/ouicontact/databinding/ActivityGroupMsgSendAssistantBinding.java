/*
 * Gives typed access to the three named views of the activity_group_msg_send_assistant layout: the
 * included back bar, the history RecyclerView and the newBroadcast text. The class declares no
 * bindable variable, so its constructor only stores these references. All static inflate and bind
 * overloads go to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and
 * the short ones supply DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityGroupMsgSendAssistantBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView newBroadcast;

  /**
   * Called by the subclass with views already found. back is itself a binding of an included
   * layout, so its inner views are reached through it.
   */
  public ActivityGroupMsgSendAssistantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewBackBinding back, RecyclerView historyList, TextView newBroadcast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.historyList = historyList;
    this.newBroadcast = newBroadcast;
  }

  @NonNull
  public static ActivityGroupMsgSendAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityGroupMsgSendAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupMsgSendAssistantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupMsgSendAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupMsgSendAssistantBinding>inflateInternal(inflater, R.layout.activity_group_msg_send_assistant, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupMsgSendAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupMsgSendAssistantBinding>inflateInternal(inflater, R.layout.activity_group_msg_send_assistant, null, false, component);
  }

  /**
   * Delegates to the base bind with this layout id and casts the result to this type.
   */
  @Deprecated
  @NonNull
  public static ActivityGroupMsgSendAssistantBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGroupMsgSendAssistantBinding)bind(component, view, R.layout.activity_group_msg_send_assistant);
  }
}
