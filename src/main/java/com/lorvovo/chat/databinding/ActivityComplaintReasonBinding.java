/*
 * Gives typed access to the reason list and the notice link of the complaint reason screen. All
 * factories end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_complaint_reason. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). ActivityComplaintReasonBindingImpl locates the two views
 * and passes them to the constructor, which stores them unchanged.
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

/**
 * Holds the views of R.layout.activity_complaint_reason that have ids.
 */
public abstract class ActivityComplaintReasonBinding extends ViewDataBinding {
  /**
   * A RecyclerView shows no rows until the code using this binding gives it a layout manager and
   * an adapter.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView noticeLink;

  /**
   * The views must arrive in the order list, noticeLink, and they stay fixed as final fields.
   */
  public ActivityComplaintReasonBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, TextView noticeLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.noticeLink = noticeLink;
  }

  @NonNull
  public static ActivityComplaintReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityComplaintReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds getRoot() to the screen.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintReasonBinding>inflateInternal(inflater, R.layout.activity_complaint_reason, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityComplaintReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintReasonBinding>inflateInternal(inflater, R.layout.activity_complaint_reason, null, false, component);
  }

  public static ActivityComplaintReasonBinding bind(@NonNull View view) {
    // Used when the layout was inflated elsewhere, for example by setContentView, and only the
    // typed view access is needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplaintReasonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the given view.
    return (ActivityComplaintReasonBinding)bind(component, view, R.layout.activity_complaint_reason);
  }
}
