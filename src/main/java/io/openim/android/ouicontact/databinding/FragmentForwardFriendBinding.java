package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mao.sortletterlib.SortLetterView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.StickyNestedScrollView;

import io.openim.android.ouicontact.R;

/**
 * Data binding base for fragment_forward_friend. The generated Impl supplies the three views, and
 * they stay fixed after construction.
 */
public abstract class FragmentForwardFriendBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final StickyNestedScrollView scrollView;

  @NonNull
  public final SortLetterView sortView;

  /**
   * _localFieldCount is the number of observed fields. The Impl passes 0, so nothing is observed.
   */
  public FragmentForwardFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRecyclerView recyclerView, StickyNestedScrollView scrollView, SortLetterView sortView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.sortView = sortView;
  }

  /**
   * Uses the default binding component. Unlike the view binding classes, attachToRoot is passed to
   * inflateInternal rather than handled with a separate addView.
   */
  @NonNull
  public static FragmentForwardFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForwardFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForwardFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater The LayoutInflater used to inflate the view.
   * @param root The parent. Can be {@code null}.
   * @param attachToRoot {@code true} if the inflated view should be attached to the
   * {@code root} layout. If {@code false}, the returned view will be unattached and
   * not part of the view hierarchy.
   * @param component The binding component to use. Can be {@code null}.
   * @return The binding for the new View.
   */
  @Deprecated
  @NonNull
  public static FragmentForwardFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells data binding which generated binding to build. A layout that produces a
    // different binding class fails the implicit cast.
    return ViewDataBinding.<FragmentForwardFriendBinding>inflateInternal(inflater, R.layout.fragment_forward_friend,
      root, attachToRoot, component);
  }

  /**
   * @param inflater The LayoutInflater used to inflate the view.
   * @param component The binding component to use. Can be {@code null}.
   * @return The binding for the new View.
   */
  @Deprecated
  @NonNull
  public static FragmentForwardFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForwardFriendBinding>inflateInternal(inflater, R.layout.fragment_forward_friend,
      null, false, component);
  }

  /**
   * @param view The view to be bound.
   * @param component The binding component to use. Can be {@code null}.
   * @return The binding associated with {@code view}.
   */
  @Deprecated
  @NonNull
  public static FragmentForwardFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from fragment_forward_friend. The layout id is passed so
    // the matching binding is created or reused.
    return (FragmentForwardFriendBinding)bind(component, view, R.layout.fragment_forward_friend);
  }
}
