/*
 * Gives typed access to the views of the activity_friend_request_detail layout and holds the
 * ContactVM that layout binds to. The constructor stores seven view references once, so they stay
 * fixed for the life of the binding. Every static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). Storing the view model
 * and scheduling a rebind is left to the abstract setContactVM, which
 * ActivityFriendRequestDetailBindingImpl implements.
 */
package io.openim.android.ouicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicontact.R;
import io.openim.android.ouicontact.vm.ContactVM;
import io.openim.android.ouicore.widget.AvatarImage;

public abstract class ActivityFriendRequestDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView accept;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView hil;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView verificationName;

  /**
   * The view model read by getContactVM and by the subclass's click dispatch. It stays null until
   * setContactVM is called.
   */
  @Bindable
  protected ContactVM mContactVM;

  /**
   * Receives views the subclass has already looked up. _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  public ActivityFriendRequestDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accept, AvatarImage avatar, TextView hil, TextView nickName,
      TextView refuse, TextView status, TextView verificationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.avatar = avatar;
    this.hil = hil;
    this.nickName = nickName;
    this.refuse = refuse;
    this.status = status;
    this.verificationName = verificationName;
  }

  /**
   * Implementations must store the argument in mContactVM, because getContactVM only returns that
   * field.
   */
  public abstract void setContactVM(@Nullable ContactVM contactVM);

  @Nullable
  public ContactVM getContactVM() {
    return mContactVM;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityFriendRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFriendRequestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an already inflated activity_friend_request_detail layout.
   */
  @NonNull
  public static ActivityFriendRequestDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFriendRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendRequestDetailBinding>inflateInternal(inflater, R.layout.activity_friend_request_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFriendRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendRequestDetailBinding>inflateInternal(inflater, R.layout.activity_friend_request_detail, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFriendRequestDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityFriendRequestDetailBinding)bind(component, view, R.layout.activity_friend_request_detail);
  }
}
