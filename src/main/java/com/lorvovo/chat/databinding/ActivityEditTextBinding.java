/*
 * Gives typed access to the one EditText of the activity_edit_text layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_edit_text, and
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 * ActivityEditTextBindingImpl finds the field and passes it to the constructor.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

/**
 * Holds the views of R.layout.activity_edit_text that have ids.
 */
public abstract class ActivityEditTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText edit;

  /**
   * Stores the single view; the reference never changes after construction.
   */
  public ActivityEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params; attachToRoot true also adds the tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library creates the concrete binding and returns it through this type.
    return ViewDataBinding.<ActivityEditTextBinding>inflateInternal(inflater, R.layout.activity_edit_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditTextBinding>inflateInternal(inflater, R.layout.activity_edit_text, null, false, component);
  }

  public static ActivityEditTextBinding bind(@NonNull View view) {
    // For a tree that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditTextBinding)bind(component, view, R.layout.activity_edit_text);
  }
}
