/*
 * Holds typed handles for the activity_more_data layout: one AvatarImage and five TextViews. The
 * static inflate and bind helpers delegate to ViewDataBinding, which inflates or binds that layout
 * and returns the concrete binding built from its views. The constructor only stores what it is
 * given.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;
import io.openim.android.ouicore.widget.AvatarImage;

/**
 * Holds the views of R.layout.activity_more_data that have ids.
 */
public abstract class ActivityMoreDataBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView mailTv;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView phoneTv;

  /**
   * Subclasses must pass views in this parameter order (avatar, birthday, gender, mailTv,
   * nickName, phoneTv), which is alphabetical rather than the layout's order.
   */
  public ActivityMoreDataBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarImage avatar, TextView birthday, TextView gender, TextView mailTv, TextView nickName, TextView phoneTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.birthday = birthday;
    this.gender = gender;
    this.mailTv = mailTv;
    this.nickName = nickName;
    this.phoneTv = phoneTv;
  }

  @NonNull
  public static ActivityMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMoreDataBinding>inflateInternal(inflater, R.layout.activity_more_data, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMoreDataBinding>inflateInternal(inflater, R.layout.activity_more_data, null, false, component);
  }

  public static ActivityMoreDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view tree that came from activity_more_data; the cast assumes the base bind
    // returns this binding type.
    return (ActivityMoreDataBinding)bind(component, view, R.layout.activity_more_data);
  }
}
