/*
 * Holds typed references to the views of the moments screen layout and offers static entry points
 * that either inflate that layout or attach to a view tree that is already inflated. The overloads
 * without a component pass DataBindingUtil's default component on to the deprecated overloads,
 * which call ViewDataBinding to build the concrete binding for R.layout.activity_moments. Every
 * view field is final and set once in the constructor, so each reference stays fixed for the life
 * of the binding.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jieqiunvshen.app.R;

/**
 * Abstract so that callers work with this type while a concrete subclass supplies the dirty-flag
 * and rebind logic.
 */
public abstract class ActivityMomentsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final FrameLayout commentBarContainer;

  @NonNull
  public final View commentBarDismissOverlay;

  @NonNull
  public final LinearLayout commentBarWrap;

  @NonNull
  public final EditText momentsCommentInput;

  @NonNull
  public final TextView momentsCommentSend;

  @NonNull
  public final ImageView notice;

  @NonNull
  public final TextView noticeBadge;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleBar;

  /**
   * The local field count goes to ViewDataBinding unchanged, and each view argument is stored in
   * the field of the same name.
   */
  public ActivityMomentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView camera, FrameLayout commentBarContainer,
      View commentBarDismissOverlay, LinearLayout commentBarWrap, EditText momentsCommentInput,
      TextView momentsCommentSend, ImageView notice, TextView noticeBadge, RecyclerView recycler,
      SwipeRefreshLayout swipeRefresh, TextView title, FrameLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.camera = camera;
    this.commentBarContainer = commentBarContainer;
    this.commentBarDismissOverlay = commentBarDismissOverlay;
    this.commentBarWrap = commentBarWrap;
    this.momentsCommentInput = momentsCommentInput;
    this.momentsCommentSend = momentsCommentSend;
    this.notice = notice;
    this.noticeBadge = noticeBadge;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; root may be null, in which
    // case nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding registered for the
    // activity_moments layout id.
    return (ActivityMomentsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_moments, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with the default component rather than taking a root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the returned tree has no parent and
    // LayoutInflater creates no layout params for its root.
    return (ActivityMomentsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_moments, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_moments layout for the lookup to yield this
   * binding type.
   */
  public static ActivityMomentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMomentsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind matches the view against the activity_moments layout id before
    // the result is cast.
    return (ActivityMomentsBinding)bind(component, view, R.layout.activity_moments);
  }
}
