/*
 * Gives typed access to ten views of the fragment_call_history layout: a title bar with two button
 * groups, a search field, a tab bar and a ViewPager2. Instances are made only through the static
 * inflate and bind methods. Each of these methods ends in the ViewDataBinding base class with
 * R.layout.fragment_call_history. The overloads that take no component fill in DataBindingUtil's
 * default component first. The view fields are final and are assigned exactly once, in the
 * constructor.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jieqiunvshen.app.R;

/**
 * Abstract; a concrete subclass must provide all ten views, and it calls the constructor with them
 * in declaration order.
 */
public abstract class FragmentCallHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClearAll;

  @NonNull
  public final ImageView btnDeleteAll;

  @NonNull
  public final TextView btnEditDone;

  @NonNull
  public final ImageView btnNewCall;

  @NonNull
  public final ViewPager2 callViewPager;

  @NonNull
  public final LinearLayout editModeButtons;

  @NonNull
  public final LinearLayout normalRightButtons;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleBar;

  /**
   * The arguments are positional, so a subclass passing views in a different order would put the
   * wrong view into each field. Mismatched types would fail when the caller casts them.
   */
  public FragmentCallHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClearAll, ImageView btnDeleteAll, TextView btnEditDone, ImageView btnNewCall,
      ViewPager2 callViewPager, LinearLayout editModeButtons, LinearLayout normalRightButtons,
      EditText searchInput, TabLayout tabLayout, LinearLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearAll = btnClearAll;
    this.btnDeleteAll = btnDeleteAll;
    this.btnEditDone = btnEditDone;
    this.btnNewCall = btnNewCall;
    this.callViewPager = callViewPager;
    this.editModeButtons = editModeButtons;
    this.normalRightButtons = normalRightButtons;
    this.searchInput = searchInput;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the newly inflated layout; when attachToRoot is true, the root is
    // also added to root.
    return ViewDataBinding.<FragmentCallHistoryBinding>inflateInternal(inflater, R.layout.fragment_call_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root is detached and has no layout params
    // from a parent. The caller must add it to a container itself.
    return ViewDataBinding.<FragmentCallHistoryBinding>inflateInternal(inflater, R.layout.fragment_call_history, null, false, component);
  }

  public static FragmentCallHistoryBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which layout the view should come from; the result is
    // cast to this binding type.
    return (FragmentCallHistoryBinding)bind(component, view, R.layout.fragment_call_history);
  }
}
