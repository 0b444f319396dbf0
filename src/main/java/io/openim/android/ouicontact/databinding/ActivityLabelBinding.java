/*
 * Declares the binding for the label screen layout. It exposes the add button, optional back bar,
 * search input and swipe list. Its static factories inflate or bind R.layout.activity_label
 * through ViewDataBinding. Overloads without a component use DataBindingUtil's default component.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouicore.widget.SearchView;

public abstract class ActivityLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView add;

  /**
   * The concrete constructor passes null when the included bar's view is not found, so callers
   * must check it.
   */
  @Nullable
  public final ViewBackBinding back;

  @NonNull
  public final SearchView input;

  /**
   * A swipe-capable list from the SwipeRecyclerView library.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  /**
   * The concrete constructor supplies its arguments in exactly this order. Reordering the
   * parameters would put views of the wrong type into these fields.
   */
  public ActivityLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView add, ViewBackBinding back, SearchView input, SwipeRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.back = back;
    this.input = input;
    this.recyclerView = recyclerView;
  }

  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLabelBinding>inflateInternal(inflater, R.layout.activity_label, root, attachToRoot, component);
  }

  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view gets no container layout params and is left unattached.
    return ViewDataBinding.<ActivityLabelBinding>inflateInternal(inflater, R.layout.activity_label, null, false, component);
  }

  public static ActivityLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from activity_label.
    return (ActivityLabelBinding)bind(component, view, R.layout.activity_label);
  }
}
