/*
 * Declares the nine id-bearing views of the call-detail layout, including an AvatarImage, a
 * RecyclerView and the included back bar, plus static factories to inflate or bind it. Each
 * overload without a component supplies DataBindingUtil.getDefaultComponent() and forwards, so all
 * paths reach inflateInternal or the base bind with R.layout.activity_call_detail.
 * ActivityCallDetailBindingImpl is the subclass that passes the views in.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jieqiunvshen.app.R;
import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouicore.widget.AvatarImage;

/**
 * Holds the views of R.layout.activity_call_detail that have ids.
 */
public abstract class ActivityCallDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionBlacklist;

  @NonNull
  public final TextView actionReport;

  @NonNull
  public final TextView actionUnfriend;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final TextView btnChat;

  @NonNull
  public final TextView btnVideoCall;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Views arrive in alphabetical name order, actionBlacklist first and recyclerView last. This
   * differs from their slot order in the layout table.
   */
  public ActivityCallDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionBlacklist, TextView actionReport, TextView actionUnfriend, AvatarImage avatar, ViewBackBinding back, TextView btnChat, TextView btnVideoCall, TextView contactName, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBlacklist = actionBlacklist;
    this.actionReport = actionReport;
    this.actionUnfriend = actionUnfriend;
    this.avatar = avatar;
    this.back = back;
    this.btnChat = btnChat;
    this.btnVideoCall = btnVideoCall;
    this.contactName = contactName;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityCallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and attachToRoot is false, which leaves the caller to place the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component. The shorter overloads call it.
   */
  @Deprecated
  @NonNull
  public static ActivityCallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCallDetailBinding>inflateInternal(inflater, R.layout.activity_call_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCallDetailBinding>inflateInternal(inflater, R.layout.activity_call_detail, null, false, component);
  }

  public static ActivityCallDetailBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Sends the view and this layout's id to the base bind and casts the result.
    return (ActivityCallDetailBinding)bind(component, view, R.layout.activity_call_detail);
  }
}
