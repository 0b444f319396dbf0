/*
 * Binds the dialog_progress layout to typed references for its outer area, an info text view and a
 * progress image. The no-component inflate and bind methods pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads hand R.layout.dialog_progress to
 * ViewDataBinding, which builds the concrete binding, and its constructor fills the three final
 * fields.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicore.R;

public abstract class DialogProgressBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout areaOutside;

  @NonNull
  public final TextView dialogInfo;

  @NonNull
  public final ImageView progress;

  /**
   * The three views arrive already located by the caller; _localFieldCount goes to ViewDataBinding
   * as the number of observable fields it tracks for this binding.
   */
  public DialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout areaOutside, TextView dialogInfo, ImageView progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaOutside = areaOutside;
    this.dialogInfo = dialogInfo;
    this.progress = progress;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is not added to root, which then only supplies
    // layout parameters.
    return ViewDataBinding.<DialogProgressBinding>inflateInternal(inflater, R.layout.dialog_progress, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach mean the view is inflated with no parent, so it gets no parent
    // layout parameters.
    return ViewDataBinding.<DialogProgressBinding>inflateInternal(inflater, R.layout.dialog_progress, null, false, component);
  }

  @Nullable
  @Deprecated
  public static DialogProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for view, and the cast relies on
    // that id resolving to a DialogProgressBinding subclass.
    return (DialogProgressBinding)bind(component, view, R.layout.dialog_progress);
  }
}
