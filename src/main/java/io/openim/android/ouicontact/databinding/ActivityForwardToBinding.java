/*
 * The typed handle for the activity_forward_to layout. It holds a RadioGroup with two
 * RadioButtons, the two views named as their backgrounds, and a FrameLayout used as a fragment
 * container. Every field is final and is set once by the implementation's constructor. The static
 * bind and inflate methods pass R.layout.activity_forward_to to ViewDataBinding's bind or
 * inflateInternal and cast the result. The overloads without a component supply DataBindingUtil's
 * default component.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.openim.android.ouicontact.R;

public abstract class ActivityForwardToBinding extends androidx.databinding.ViewDataBinding {

  public final FrameLayout fragmentContainer;

  public final RadioButton men1;

  public final RadioButton men2;

  public final View menBg1;

  public final View menBg2;

  public final RadioGroup menuGroup;

  /**
   * Parameters are in alphabetical order, and the implementation reorders its slots to fit. A new
   * field must be added to both in the same position.
   */
  public ActivityForwardToBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout fragmentContainer
      , RadioButton men1
      , RadioButton men2
      , View menBg1
      , View menBg2
      , RadioGroup menuGroup
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.men1 = men1;
    this.men2 = men2;
    this.menBg1 = menBg1;
    this.menBg2 = menBg2;
    this.menuGroup = menuGroup;
  }

  public static ActivityForwardToBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForwardToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForwardToBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_forward_to hierarchy.
    return (ActivityForwardToBinding)bind(component, view, R.layout.activity_forward_to);
  }

  @NonNull
  @Deprecated
  public static ActivityForwardToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the attach flag has no effect, and the root view gets no parent layout
    // params.
    return (ActivityForwardToBinding)inflateInternal(inflater, R.layout.activity_forward_to, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForwardToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForwardToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller is responsible for adding the root view to a window or
    // parent.
    return (ActivityForwardToBinding)inflateInternal(inflater, R.layout.activity_forward_to, null, false, component);
  }
}
