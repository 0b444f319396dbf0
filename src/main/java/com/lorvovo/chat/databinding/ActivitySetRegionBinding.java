/*
 * Exposes the region layout's cancel and done texts and its RecyclerView as public final fields.
 * It also provides static factories that inflate R.layout.activity_set_region or bind an existing
 * root. Each public factory fills in DataBindingUtil's default component and forwards to a
 * deprecated overload. That overload's ViewDataBinding call creates the concrete subclass, which
 * supplies these views to the constructor.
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
 * Holds the views of R.layout.activity_set_region that have ids.
 */
public abstract class ActivitySetRegionBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView done;

  @NonNull
  public final RecyclerView list;

  /**
   * Only stores the views. The RecyclerView gets no adapter or layout manager here, so the caller
   * must set both.
   */
  public ActivitySetRegionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancel, TextView done, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.done = done;
    this.list = list;
  }

  @NonNull
  public static ActivitySetRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false lets the caller add the returned root to a container later, with root
    // used only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so root layout params from the XML are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetRegionBinding>inflateInternal(inflater, R.layout.activity_set_region, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySetRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetRegionBinding>inflateInternal(inflater, R.layout.activity_set_region, null, false, component);
  }

  public static ActivitySetRegionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetRegionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts on the assumption that view is the root of an activity_set_region tree.
    return (ActivitySetRegionBinding)bind(component, view, R.layout.activity_set_region);
  }
}
