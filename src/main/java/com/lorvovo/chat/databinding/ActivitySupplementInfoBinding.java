/*
 * Exposes the supplement-info layout's nickname EditText and submit AppCompatButton as public
 * final fields. Static factories inflate R.layout.activity_supplement_info or bind an existing
 * root. The non-deprecated ones add DataBindingUtil's default component and forward to deprecated
 * overloads. Those reach ViewDataBinding, which builds the concrete subclass, and that subclass
 * calls this constructor.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

/**
 * Holds the views of R.layout.activity_supplement_info that have ids.
 */
public abstract class ActivitySupplementInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText nickName;

  @NonNull
  public final AppCompatButton submit;

  /**
   * Stores the two views. The concrete subclass passes 0 for _localFieldCount because nothing is
   * observed.
   */
  public ActivitySupplementInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText nickName, AppCompatButton submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nickName = nickName;
    this.submit = submit;
  }

  @NonNull
  public static ActivitySupplementInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root. With false, root only resolves layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySupplementInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout params from the XML are not applied until the view is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySupplementInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySupplementInfoBinding>inflateInternal(inflater, R.layout.activity_supplement_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySupplementInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySupplementInfoBinding>inflateInternal(inflater, R.layout.activity_supplement_info, null, false, component);
  }

  public static ActivitySupplementInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySupplementInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_supplement_info tree.
    return (ActivitySupplementInfoBinding)bind(component, view, R.layout.activity_supplement_info);
  }
}
