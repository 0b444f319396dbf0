/*
 * Abstract holder for the main screen's views that have ids. These are the bottom area with the
 * men1 to men4 checkboxes, a friend badge exposed through a nested ViewBadgeBinding, and a
 * session-recovery panel with a progress bar, title, message, and retry and relogin texts. It also
 * keeps one bindable MainVM reference, which the subclass sets through setMainVM and getMainVM
 * returns. The inflate and bind factories resolve R.layout.activity_main through ViewDataBinding
 * and cast the result.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;
import io.openim.android.ouicore.databinding.ViewBadgeBinding;
import mainvm.MainVM;

/**
 * Holds the views of R.layout.activity_main that have ids.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final FrameLayout friendBadgeContainer;

  /**
   * Nested binding for the included badge layout; its views are reached through this object, not
   * directly from here.
   */
  @NonNull
  public final ViewBadgeBinding friendBadgeText;

  @NonNull
  public final CheckBox men1;

  @NonNull
  public final CheckBox men2;

  @NonNull
  public final CheckBox men3;

  @NonNull
  public final CheckBox men4;

  @NonNull
  public final LinearLayout sessionRecoveryActions;

  @NonNull
  public final TextView sessionRecoveryMessage;

  @NonNull
  public final LinearLayout sessionRecoveryPanel;

  @NonNull
  public final ProgressBar sessionRecoveryProgress;

  @NonNull
  public final TextView sessionRecoveryRelogin;

  @NonNull
  public final TextView sessionRecoveryRetry;

  @NonNull
  public final TextView sessionRecoveryTitle;

  /**
   * Null until setMainVM stores a value; getMainVM returns it unchanged.
   */
  @Bindable
  protected MainVM mMainVM;

  /**
   * Arguments arrive in alphabetical field order; the subclass picks each from its array slot, so
   * the order here and there must agree.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomArea, FrameLayout friendBadgeContainer, ViewBadgeBinding friendBadgeText, CheckBox men1, CheckBox men2, CheckBox men3, CheckBox men4, LinearLayout sessionRecoveryActions, TextView sessionRecoveryMessage, LinearLayout sessionRecoveryPanel, ProgressBar sessionRecoveryProgress, TextView sessionRecoveryRelogin, TextView sessionRecoveryRetry, TextView sessionRecoveryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomArea = bottomArea;
    this.friendBadgeContainer = friendBadgeContainer;
    this.friendBadgeText = friendBadgeText;
    this.men1 = men1;
    this.men2 = men2;
    this.men3 = men3;
    this.men4 = men4;
    this.sessionRecoveryActions = sessionRecoveryActions;
    this.sessionRecoveryMessage = sessionRecoveryMessage;
    this.sessionRecoveryPanel = sessionRecoveryPanel;
    this.sessionRecoveryProgress = sessionRecoveryProgress;
    this.sessionRecoveryRelogin = sessionRecoveryRelogin;
    this.sessionRecoveryRetry = sessionRecoveryRetry;
    this.sessionRecoveryTitle = sessionRecoveryTitle;
  }

  /**
   * Where this parameter is in scope, the simple name MainVM is read as the variable, so
   * implementations spell the type as mainvm.MainVM.
   */
  public abstract void setMainVM(@Nullable MainVM MainVM);

  @Nullable
  public MainVM getMainVM() {
    return mMainVM;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; add getRoot() to a container or pass it to
    // setContentView.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type; the layout id tells ViewDataBinding which concrete binding to
    // build for the view.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
