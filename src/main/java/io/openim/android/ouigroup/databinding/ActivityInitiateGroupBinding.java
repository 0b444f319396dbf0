/*
 * Exposes typed references to the views of R.layout.activity_initiate_group: title, next-step
 * button, search area, sticky scroll view, swipe list, letter index and the included
 * selected-friends bar. It has no bindable variables. Every inflate and bind overload leads to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the shorter
 * overloads use DataBindingUtil.getDefaultComponent(). ActivityInitiateGroupBindingImpl locates
 * the views and passes them to the constructor, which only stores them.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.StickyNestedScrollView;

import io.openim.android.ouicore.databinding.LayoutSelectedFriendsBinding;
import io.openim.android.ouicore.widget.NarrowTouchSortLetterView;
import io.openim.android.ouicore.widget.SearchView;
import io.openim.android.ouigroup.R;

public abstract class ActivityInitiateGroupBinding extends ViewDataBinding {
  /**
   * Binding of the included layout, built by the subclass with LayoutSelectedFriendsBinding.bind
   * on the include's root view.
   */
  @NonNull
  public final LayoutSelectedFriendsBinding bottom;

  @NonNull
  public final TextView nextStepBtn;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final StickyNestedScrollView scrollView;

  @NonNull
  public final RelativeLayout searchLy;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final NarrowTouchSortLetterView sortView;

  @NonNull
  public final TextView title;

  /**
   * The subclass passes 0 for _localFieldCount, because nothing in this layout is observed.
   */
  public ActivityInitiateGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull LayoutSelectedFriendsBinding bottom,
      @NonNull TextView nextStepBtn, @NonNull SwipeRecyclerView recyclerView,
      @NonNull StickyNestedScrollView scrollView, @NonNull RelativeLayout searchLy,
      @NonNull SearchView searchView, @NonNull NarrowTouchSortLetterView sortView,
      @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.nextStepBtn = nextStepBtn;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.searchLy = searchLy;
    this.searchView = searchView;
    this.sortView = sortView;
    this.title = title;
  }

  @NonNull
  public static ActivityInitiateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInitiateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInitiateGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInitiateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Does the actual inflation of R.layout.activity_initiate_group and returns the binding
    // created for that layout.
    return ViewDataBinding.<ActivityInitiateGroupBinding>inflateInternal(inflater, R.layout.activity_initiate_group, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInitiateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInitiateGroupBinding>inflateInternal(inflater, R.layout.activity_initiate_group, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInitiateGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from R.layout.activity_initiate_group.
    return (ActivityInitiateGroupBinding)bind(component, view, R.layout.activity_initiate_group);
  }
}
