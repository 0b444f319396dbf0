/*
 * Holds the mute screen's views as public final fields, plus one bindable GroupVM variable. The
 * views arrive through the constructor in a fixed parameter order that subclasses must follow. The
 * GroupVM is stored in mGroupVM by a subclass's setGroupVM and read back through getGroupVM. All
 * static inflate and bind overloads resolve to R.layout.activity_set_mute, and the short overloads
 * pass DataBindingUtil's default component.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.widget.InterceptLinearLayout;
import io.openim.android.ouigroup.R;

/**
 * Data-binding base for activity_set_mute: the mute durations, each with a tick, a custom day count and submit.
 */
public abstract class ActivitySetMuteBinding extends ViewDataBinding {
  @NonNull
  public final InterceptLinearLayout cancelMute;

  /**
   * An EditText, so the custom day count arrives as a string, and the caller has to parse it.
   */
  @NonNull
  public final EditText customizeDay;

  @NonNull
  public final TextView submit;

  /**
   * The fields tick to tick5 are independent ImageViews; nothing here ties their visibility
   * together.
   */
  @NonNull
  public final ImageView tick;

  @NonNull
  public final ImageView tick2;

  @NonNull
  public final ImageView tick3;

  @NonNull
  public final ImageView tick4;

  @NonNull
  public final ImageView tick5;

  @Bindable
  protected GroupVM mGroupVM;

  protected ActivitySetMuteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InterceptLinearLayout cancelMute,
      EditText customizeDay,
      TextView submit,
      ImageView tick,
      ImageView tick2,
      ImageView tick3,
      ImageView tick4,
      ImageView tick5) {
    // The base class sizes its table of observed fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelMute = cancelMute;
    this.customizeDay = customizeDay;
    this.submit = submit;
    this.tick = tick;
    this.tick2 = tick2;
    this.tick3 = tick3;
    this.tick4 = tick4;
    this.tick5 = tick5;
  }

  /**
   * Subclasses decide what storing the VM triggers; this class only declares the setter.
   */
  public abstract void setGroupVM(@Nullable GroupVM GroupVM);

  @Nullable
  public GroupVM getGroupVM() {
    return mGroupVM;
  }

  @NonNull
  public static ActivitySetMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form with an explicit component, which the three-argument overload calls.
    return ViewDataBinding.<ActivitySetMuteBinding>inflateInternal(inflater, R.layout.activity_set_mute, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetMuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetMuteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ActivitySetMuteBinding>inflateInternal(inflater, R.layout.activity_set_mute, null, false, component);
  }

  public static ActivitySetMuteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetMuteBinding bind(@NonNull View view, @Nullable Object component) {
    // Holds only when the view is the root of an inflated activity_set_mute layout.
    return (ActivitySetMuteBinding)bind(component, view, R.layout.activity_set_mute);
  }
}
