/*
 * Declares the seven id-bearing views of the chat-only-friends layout, among them a
 * SortLetterView, a search EditText and a RecyclerView, plus static factories to inflate or bind
 * it. Overloads without a component add DataBindingUtil.getDefaultComponent() and forward, so
 * every path ends in inflateInternal or the base bind with R.layout.activity_chat_only_friends.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jieqiunvshen.app.R;
import com.mao.sortletterlib.SortLetterView;
import io.openim.android.ouicore.databinding.ViewBackBinding;

/**
 * Holds the views of R.layout.activity_chat_only_friends that have ids.
 */
public abstract class ActivityChatOnlyFriendsBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final SortLetterView sortView;

  @NonNull
  public final TextView titleText;

  /**
   * Views come in alphabetical name order, back first and titleText last. The two TextViews btnAdd
   * and btnRemove share a type, so swapping them would still compile.
   */
  public ActivityChatOnlyFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewBackBinding back, TextView btnAdd, TextView btnRemove, RecyclerView recyclerView, EditText searchEdit, SortLetterView sortView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnAdd = btnAdd;
    this.btnRemove = btnRemove;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.sortView = sortView;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityChatOnlyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatOnlyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatOnlyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with this layout's id.
    return ViewDataBinding.<ActivityChatOnlyFriendsBinding>inflateInternal(inflater, R.layout.activity_chat_only_friends, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatOnlyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatOnlyFriendsBinding>inflateInternal(inflater, R.layout.activity_chat_only_friends, null, false, component);
  }

  public static ActivityChatOnlyFriendsBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatOnlyFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component, view and layout id to the base bind and casts what it returns.
    return (ActivityChatOnlyFriendsBinding)bind(component, view, R.layout.activity_chat_only_friends);
  }
}
