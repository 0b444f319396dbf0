/*
 * Gives typed access to the views of the friend moments layout: a title bar with back and camera
 * icons, a RecyclerView, and a comment bar held in a container with an overlay view. No field is
 * Bindable, so the class carries view references only. The static inflate methods create the view
 * tree through the data binding library. The bind methods wrap a tree already inflated from the
 * same layout.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityFriendMomentsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final FrameLayout commentBarContainer;

  @NonNull
  public final View commentBarDismissOverlay;

  /**
   * Nested binding of the included comment bar layout, so that bar's child views are reached
   * through this object rather than directly.
   */
  @NonNull
  public final CommentBarBinding commentBarWrap;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleBar;

  /**
   * Called by the concrete subclass with views it has already found. The local field count tells
   * the base class how many observable fields to track.
   */
  public ActivityFriendMomentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView camera, FrameLayout commentBarContainer,
      View commentBarDismissOverlay, CommentBarBinding commentBarWrap, RecyclerView recycler,
      TextView title, FrameLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.camera = camera;
    this.commentBarContainer = commentBarContainer;
    this.commentBarDismissOverlay = commentBarDismissOverlay;
    this.commentBarWrap = commentBarWrap;
    this.recycler = recycler;
    this.title = title;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityFriendMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFriendMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the friend moments layout and attaches it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityFriendMomentsBinding>inflateInternal(inflater, com.jieqiunvshen.app.R.layout.activity_friend_moments, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFriendMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<ActivityFriendMomentsBinding>inflateInternal(inflater, com.jieqiunvshen.app.R.layout.activity_friend_moments, null, false, component);
  }

  public static ActivityFriendMomentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendMomentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the friend moments layout; a view from another layout
    // does not yield this type.
    return (ActivityFriendMomentsBinding)bind(component, view, com.jieqiunvshen.app.R.layout.activity_friend_moments);
  }
}
