/*
 * Declares the binding for the group notice list layout, exposing its list and title bar as
 * fields. It declares no variables. Its static inflate and bind factories target
 * R.layout.activity_group_notice_list through ViewDataBinding. Overloads without a component pass
 * DataBindingUtil's default component to the ones that take a component.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicontact.R;

public abstract class ActivityGroupNoticeListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The concrete class finds this title bar by tag in slot 1. It holds the included back bar.
   */
  @NonNull
  public final RelativeLayout title;

  /**
   * The concrete constructor passes its values in this parameter order, reading the list from slot
   * 3 and the title from slot 1.
   */
  public ActivityGroupNoticeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RelativeLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
  }

  public static ActivityGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupNoticeListBinding>inflateInternal(inflater, R.layout.activity_group_notice_list, root, attachToRoot, component);
  }

  public static ActivityGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view gets no container layout params and is not attached.
    return ViewDataBinding.<ActivityGroupNoticeListBinding>inflateInternal(inflater, R.layout.activity_group_notice_list, null, false, component);
  }

  public static ActivityGroupNoticeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupNoticeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root inflated from activity_group_notice_list.
    return (ActivityGroupNoticeListBinding)bind(component, view, R.layout.activity_group_notice_list);
  }
}
