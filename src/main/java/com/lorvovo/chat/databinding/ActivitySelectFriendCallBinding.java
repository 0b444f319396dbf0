/*
 * Declares the typed handles for the select-friend-call layout: a back bar held as its own nested
 * ViewBackBinding, a RecyclerView, a search EditText, a SortLetterView and a title TextView. Every
 * static inflate and bind overload ends in ViewDataBinding with
 * R.layout.activity_select_friend_call, so the library builds the matching concrete binding. The
 * overloads without a component argument fill it from DataBindingUtil.getDefaultComponent().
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

public abstract class ActivitySelectFriendCallBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final SortLetterView sortView;

  @NonNull
  public final TextView title;

  /**
   * The subclass has already located and cast the views; they are only stored here.
   * _localFieldCount tells the base class how many observed fields to track.
   */
  public ActivitySelectFriendCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBackBinding back, RecyclerView recyclerView, EditText searchInput, SortLetterView sortView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.sortView = sortView;
    this.title = title;
  }

  @NonNull
  public static ActivitySelectFriendCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectFriendCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectFriendCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectFriendCallBinding>inflateInternal(inflater, R.layout.activity_select_friend_call, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectFriendCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters apply and the view is not attached.
    return ViewDataBinding.<ActivitySelectFriendCallBinding>inflateInternal(inflater, R.layout.activity_select_friend_call, null, false, component);
  }

  public static ActivitySelectFriendCallBinding bind(@NonNull View view) {
    // Plain entry point for a view that is already inflated, for example one set as an activity's
    // content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectFriendCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class picks the binding from the layout id; the cast relies on the view having been
    // inflated from this layout.
    return (ActivitySelectFriendCallBinding)bind(component, view, R.layout.activity_select_friend_call);
  }
}
