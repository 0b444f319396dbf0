/*
 * Gives typed access to the views of the activity_dark_mode_settings layout. The static inflate
 * and bind methods pass that layout id to the AndroidX ViewDataBinding machinery, which returns an
 * instance of this type, such as ActivityDarkModeSettingsBindingImpl below. That subclass finds
 * the views and passes them to the constructor, which stores each one in a public final field.
 * Callers read views straight from these fields after inflation, and the fields never change
 * afterwards.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;

public abstract class ActivityDarkModeSettingsBinding extends ViewDataBinding {
  /**
   * Wraps the view with id back in a ViewBackBinding; the subclass passes null here when
   * mapBindings found no view for that slot.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final ImageView checkDarkMode;

  @NonNull
  public final ImageView checkNormalMode;

  @NonNull
  public final LinearLayout manualSection;

  @NonNull
  public final LinearLayout rowDarkMode;

  @NonNull
  public final LinearLayout rowNormalMode;

  /**
   * CheckBox with id switchFollowSystem; the subclass takes it from slot 4 of its bindings array.
   */
  @NonNull
  public final CheckBox switchFollowSystem;

  @NonNull
  public final CardView titleBarCard;

  /**
   * Receives views already located in the inflated tree. _localFieldCount is the number of
   * observable fields the binding watches, and the subclass passes 0.
   */
  public ActivityDarkModeSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewBackBinding back, ImageView checkDarkMode,
      ImageView checkNormalMode, LinearLayout manualSection, LinearLayout rowDarkMode,
      LinearLayout rowNormalMode, CheckBox switchFollowSystem, CardView titleBarCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.checkDarkMode = checkDarkMode;
    this.checkNormalMode = checkNormalMode;
    this.manualSection = manualSection;
    this.rowDarkMode = rowDarkMode;
    this.rowNormalMode = rowNormalMode;
    this.switchFollowSystem = switchFollowSystem;
    this.titleBarCard = titleBarCard;
  }

  /**
   * Uses the component registered through DataBindingUtil.setDefaultComponent, which is null when
   * none was registered.
   */
  @NonNull
  public static ActivityDarkModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, because the two-argument overload passes a null root and
   * attachToRoot false.
   */
  @NonNull
  public static ActivityDarkModeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDarkModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns its binding; when
    // attachToRoot is true, the inflated root is added to root.
    return ViewDataBinding.<ActivityDarkModeSettingsBinding>inflateInternal(inflater, R.layout.activity_dark_mode_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDarkModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDarkModeSettingsBinding>inflateInternal(inflater, R.layout.activity_dark_mode_settings, null, false, component);
  }

  /**
   * Binds a view that is already the root of this layout, so nothing is inflated again.
   */
  public static ActivityDarkModeSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDarkModeSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding by layout id, and the result is cast to this type.
    return (ActivityDarkModeSettingsBinding)bind(component, view, R.layout.activity_dark_mode_settings);
  }
}
