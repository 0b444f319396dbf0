/*
 * Gives typed access to the views of activity_my_moments. These are a title bar with back, notice
 * and camera icons, a notice badge, a list, and a comment bar wrapped in its own CommentBarBinding
 * inside a container with a dismiss overlay. The static inflate methods create the layout, and the
 * bind methods wrap an existing view, using the default binding component when none is passed. The
 * constructor only stores the ten views given to it, leaving the lookup to a subclass such as the
 * Impl class in this package. None of the fields is marked non-null.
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

/**
 * Base for {@code activity_my_moments}.
 */
public abstract class ActivityMyMomentsBinding extends ViewDataBinding {

  public final ImageView back;

  public final ImageView camera;

  public final FrameLayout commentBarContainer;

  public final View commentBarDismissOverlay;

  /**
   * Nested binding for the included comment bar; the Impl passes null when that include view is
   * not found, so this field can be null.
   */
  public final CommentBarBinding commentBarWrap;

  public final ImageView notice;

  public final TextView noticeBadge;

  public final RecyclerView recycler;

  public final TextView title;

  public final FrameLayout titleBar;

  public ActivityMyMomentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView camera, FrameLayout commentBarContainer,
      View commentBarDismissOverlay, CommentBarBinding commentBarWrap, ImageView notice,
      TextView noticeBadge, RecyclerView recycler, TextView title, FrameLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.camera = camera;
    this.commentBarContainer = commentBarContainer;
    this.commentBarDismissOverlay = commentBarDismissOverlay;
    this.commentBarWrap = commentBarWrap;
    this.notice = notice;
    this.noticeBadge = noticeBadge;
    this.recycler = recycler;
    this.title = title;
    this.titleBar = titleBar;
  }

  /**
   * Inflates into a caller-chosen parent with the given attach flag; the four-argument overload
   * performs the inflation with the default component.
   */
  @NonNull
  public static ActivityMyMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static ActivityMyMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMyMomentsBinding)ViewDataBinding.<ActivityMyMomentsBinding>inflateInternal(inflater, com.jieqiunvshen.app.R.layout.activity_my_moments, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMyMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMyMomentsBinding)ViewDataBinding.<ActivityMyMomentsBinding>inflateInternal(inflater, com.jieqiunvshen.app.R.layout.activity_my_moments, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_my_moments rather than inflating a new one.
   */
  public static ActivityMyMomentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyMomentsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyMomentsBinding)bind(component, view, com.jieqiunvshen.app.R.layout.activity_my_moments);
  }
}
