/*
 * Gives typed access to the views of the activity_moments_notice layout: a back bar held as a
 * nested ViewBackBinding, a title, a clear button, a swipe-to-refresh list, a status text and a
 * centered loading container. The static inflate methods inflate that layout, and the bind methods
 * wrap an already inflated view; when no binding component is given, both use the default one. The
 * constructor only stores the views handed to it, so a subclass must find them first. The Impl
 * class in this package does that by slot index, and every field is final and set once.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.openim.android.ouicore.databinding.ViewBackBinding;

/**
 * Base for {@code activity_moments_notice}.
 */
public abstract class ActivityMomentsNoticeBinding extends ViewDataBinding {

  /**
   * Nested binding for the included back bar. Unlike the other fields it is not marked non-null,
   * because the Impl passes null when the include view is absent.
   */
  public final ViewBackBinding back;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final LinearLayout loadingCenter;

  @NonNull
  public final TextView noticeStatus;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  public ActivityMomentsNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBackBinding back, TextView clearBtn, LinearLayout loadingCenter, TextView noticeStatus,
      RecyclerView recycler, SwipeRefreshLayout swipeRefresh, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.clearBtn = clearBtn;
    this.loadingCenter = loadingCenter;
    this.noticeStatus = noticeStatus;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
  }

  /**
   * Inflates into a caller-chosen parent, with attachToRoot following the usual LayoutInflater
   * rules; the four-argument overload does the work with the default component.
   */
  @NonNull
  public static ActivityMomentsNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static ActivityMomentsNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentsNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMomentsNoticeBinding)ViewDataBinding.<ActivityMomentsNoticeBinding>inflateInternal(inflater, com.jieqiunvshen.app.R.layout.activity_moments_notice, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMomentsNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMomentsNoticeBinding)ViewDataBinding.<ActivityMomentsNoticeBinding>inflateInternal(inflater, com.jieqiunvshen.app.R.layout.activity_moments_notice, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_moments_notice instead of inflating a new one.
   */
  public static ActivityMomentsNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMomentsNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMomentsNoticeBinding)bind(component, view, com.jieqiunvshen.app.R.layout.activity_moments_notice);
  }
}
