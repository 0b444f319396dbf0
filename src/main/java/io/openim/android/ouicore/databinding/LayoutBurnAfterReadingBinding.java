/*
 * Gives typed access to the views of the burn-after-reading layout: two text views and two wheel
 * pickers. Every inflate overload ends in inflateInternal with the layout_burn_after_reading
 * resource id, and overloads without a component pass the default binding component. bind wraps a
 * view that is already inflated. A concrete subclass fills the final view fields, which are set
 * once and never reassigned.
 */
package io.openim.android.ouicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;

import io.openim.android.ouicore.R;

public abstract class LayoutBurnAfterReadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final WheelView roller;

  @NonNull
  public final WheelView roller2;

  @NonNull
  public final TextView title;

  /**
   * The local field count goes straight to ViewDataBinding. Each view argument is stored as given.
   */
  public LayoutBurnAfterReadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, WheelView roller, WheelView roller2, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.roller = roller;
    this.roller2 = roller2;
    this.title = title;
  }

  @NonNull
  public static LayoutBurnAfterReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBurnAfterReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBurnAfterReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The component may be null.
    return ViewDataBinding.<LayoutBurnAfterReadingBinding>inflateInternal(inflater, R.layout.layout_burn_after_reading, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static LayoutBurnAfterReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBurnAfterReadingBinding>inflateInternal(inflater, R.layout.layout_burn_after_reading, null, false, component);
  }

  public static LayoutBurnAfterReadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBurnAfterReadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view should be the root of layout_burn_after_reading.
    return (LayoutBurnAfterReadingBinding)bind(component, view, R.layout.layout_burn_after_reading);
  }
}
