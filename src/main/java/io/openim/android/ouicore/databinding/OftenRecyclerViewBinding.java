/*
 * Abstract data-binding holder for the often recycler view layout. It exposes a root-level
 * LinearLayout named parent, a RecyclerView, and an included title layout as a nested
 * ViewOftenTitleBinding. The static inflate and bind methods all go through ViewDataBinding with
 * this layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass such as OftenRecyclerViewBindingImpl
 * supplies the field values to the constructor after the view tree is mapped.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.R;

public abstract class OftenRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewOftenTitleBinding top;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; it is forwarded
   * unchanged to ViewDataBinding.
   */
  public OftenRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout parent, RecyclerView recyclerView, ViewOftenTitleBinding top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.recyclerView = recyclerView;
    this.top = top;
  }

  @NonNull
  public static OftenRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OftenRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OftenRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the view-binding holders, attaching to the parent is left to inflateInternal rather
    // than done by an explicit addView.
    return ViewDataBinding.<OftenRecyclerViewBinding>inflateInternal(inflater, R.layout.often_recycler_view, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static OftenRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OftenRecyclerViewBinding>inflateInternal(inflater, R.layout.often_recycler_view, null, false, component);
  }

  public static OftenRecyclerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OftenRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves a binding for this layout id from the view; the cast assumes
    // the result is of this type.
    return (OftenRecyclerViewBinding)bind(component, view, R.layout.often_recycler_view);
  }
}
