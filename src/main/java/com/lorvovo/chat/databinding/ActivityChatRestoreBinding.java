/*
 * Gives typed, final access to the back bar, the empty-state text and the list of the chat restore
 * screen once its layout is inflated or bound. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_chat_restore.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent().
 * ActivityChatRestoreBindingImpl finds the views and passes them to the constructor, which only
 * stores them.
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

/**
 * Holds the views of R.layout.activity_chat_restore that have ids.
 */
public abstract class ActivityChatRestoreBinding extends ViewDataBinding {
  /**
   * Held as the included layout's own binding rather than a bare View, so the views inside the
   * back bar are reachable through it.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Callers must pass the views in the declared order back, emptyHint, recycler; the fields are
   * final and keep these references for the life of the binding.
   */
  public ActivityChatRestoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewBackBinding back, TextView emptyHint, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.emptyHint = emptyHint;
    this.recycler = recycler;
  }

  @NonNull
  public static ActivityChatRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies layout params, and with attachToRoot true the new tree is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() itself,
    // for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the concrete binding type for this layout and returns it typed as this
    // abstract class.
    return ViewDataBinding.<ActivityChatRestoreBinding>inflateInternal(inflater, R.layout.activity_chat_restore, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatRestoreBinding>inflateInternal(inflater, R.layout.activity_chat_restore, null, false, component);
  }

  public static ActivityChatRestoreBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatRestoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChatRestoreBinding)bind(component, view, R.layout.activity_chat_restore);
  }
}
