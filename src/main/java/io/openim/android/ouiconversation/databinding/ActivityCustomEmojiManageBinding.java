/*
 * Abstract data-binding type for the activity_custom_emoji_manage layout that exposes only its
 * root view. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's
 * resource id. The bind overloads recover the binding of a view that is already inflated.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(), and the generated
 * subclass supplies the dirty-flag and variable handling.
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
 * Data-binding base for activity_custom_emoji_manage: the root only; no screen in the app binds its views.
 */
public abstract class ActivityCustomEmojiManageBinding extends ViewDataBinding {
  /**
   * Only a generated subclass calls this; _localFieldCount is the number of observable fields it
   * watches, and the subclass passes zero.
   */
  protected ActivityCustomEmojiManageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCustomEmojiManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added under root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomEmojiManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomEmojiManageBinding>inflateInternal(inflater, R.layout.activity_custom_emoji_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomEmojiManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomEmojiManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the root's layout attributes are not resolved against any
    // container, and the caller places the root itself.
    return ViewDataBinding.<ActivityCustomEmojiManageBinding>inflateInternal(inflater, R.layout.activity_custom_emoji_manage, null, false, component);
  }

  public static ActivityCustomEmojiManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomEmojiManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout as inflated by data binding; the binding found for
    // it is cast to this type.
    return (ActivityCustomEmojiManageBinding)bind(component, view, R.layout.activity_custom_emoji_manage);
  }
}
