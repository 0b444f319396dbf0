/*
 * Declares the binding for the group notice detail layout. It exposes the avatar and the included
 * back bar, and it holds the ContactVM variable that the layout reads. Its static factories
 * inflate or bind R.layout.activity_group_notice_detail through ViewDataBinding, which creates the
 * concrete subclass. Overloads without a component fall through to the ones that take
 * DataBindingUtil's default component.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicontact.vm.ContactVM;
import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouicore.widget.AvatarImage;

public abstract class ActivityGroupNoticeDetailBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImage avatar;

  /**
   * Stays null until setContactVM runs. The getter returns it as stored.
   */
  @Bindable
  protected ContactVM mContactVM;

  public ActivityGroupNoticeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImage avatar, ViewBackBinding back) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.back = back;
  }

  public ContactVM getContactVM() {
    return mContactVM;
  }

  /**
   * Abstract so that the concrete class can mark the variable dirty and request a rebind whenever
   * it changes.
   */
  public abstract void setContactVM(@Nullable ContactVM contactVM);

  /**
   * The concrete constructor passes null when slot 7 holds no view, so callers must check it
   * before use.
   */
  @Nullable
  public final ViewBackBinding back;

  public static ActivityGroupNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupNoticeDetailBinding>inflateInternal(inflater, R.layout.activity_group_notice_detail, root, attachToRoot, component);
  }

  public static ActivityGroupNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view gets no layout params from a container and is left unattached.
    return ViewDataBinding.<ActivityGroupNoticeDetailBinding>inflateInternal(inflater, R.layout.activity_group_notice_detail, null, false, component);
  }

  public static ActivityGroupNoticeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupNoticeDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root inflated from activity_group_notice_detail, because the
    // layout id selects the binding class.
    return (ActivityGroupNoticeDetailBinding)bind(component, view, R.layout.activity_group_notice_detail);
  }
}
