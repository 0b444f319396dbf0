/*
 * Abstract data-binding type for activity_msg_read_status that exposes only the root view.
 * Inflating routes to ViewDataBinding.inflateInternal with this layout's id. Binding looks up the
 * binding already attached to a root. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package io.openim.android.ouiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouiconversation.R;

/**
 * Data-binding base for activity_msg_read_status: the root only; no screen in the app binds its views.
 */
public abstract class ActivityMsgReadStatusBinding extends ViewDataBinding {
  /**
   * Only the generated subclass calls this, and it passes zero local fields.
   */
  protected ActivityMsgReadStatusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMsgReadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree under root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMsgReadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMsgReadStatusBinding>inflateInternal(inflater, R.layout.activity_msg_read_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMsgReadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMsgReadStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the root's layout attributes have no container to resolve
    // against.
    return ViewDataBinding.<ActivityMsgReadStatusBinding>inflateInternal(inflater, R.layout.activity_msg_read_status, null, false, component);
  }

  public static ActivityMsgReadStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgReadStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be a root that this layout inflated; the binding found for it is cast to
    // this type.
    return (ActivityMsgReadStatusBinding)bind(component, view, R.layout.activity_msg_read_status);
  }
}
