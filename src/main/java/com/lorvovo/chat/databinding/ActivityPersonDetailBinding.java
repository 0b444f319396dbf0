/*
 * Holds typed handles for the views of the activity_person_detail layout: a back ImageView, an
 * AvatarImage and eight TextViews. The static inflate and bind helpers hand off to
 * ViewDataBinding, which inflates or binds that layout and returns the concrete binding built from
 * its views. The constructor only stores the views. The fields are public and final, so screens
 * read them directly and cannot swap a view after construction.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

/**
 * Holds the views of R.layout.activity_person_detail that have ids.
 */
public abstract class ActivityPersonDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final io.openim.android.ouicore.widget.AvatarImage avatar;

  @NonNull
  public final android.widget.TextView nickName;

  @NonNull
  public final android.widget.TextView userId;

  @NonNull
  public final android.widget.TextView remark;

  @NonNull
  public final android.widget.TextView rowFriendSettings;

  @NonNull
  public final android.widget.TextView rowMutualGroups;

  @NonNull
  public final android.widget.TextView sendMessage;

  /**
   * Both addFriend and sendMessage are held here; which one is shown for a given person is decided
   * outside this class.
   */
  @NonNull
  public final android.widget.TextView addFriend;

  @NonNull
  public final android.widget.TextView voiceCall;

  /**
   * Unlike the other bindings, the parameters follow field declaration order, not alphabetical
   * order. A subclass must pass back, avatar, nickName, userId, remark, rowFriendSettings,
   * rowMutualGroups, sendMessage, addFriend, voiceCall.
   */
  public ActivityPersonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView back, io.openim.android.ouicore.widget.AvatarImage avatar, android.widget.TextView nickName, android.widget.TextView userId, android.widget.TextView remark, android.widget.TextView rowFriendSettings, android.widget.TextView rowMutualGroups, android.widget.TextView sendMessage, android.widget.TextView addFriend, android.widget.TextView voiceCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.avatar = avatar;
    this.nickName = nickName;
    this.userId = userId;
    this.remark = remark;
    this.rowFriendSettings = rowFriendSettings;
    this.rowMutualGroups = rowMutualGroups;
    this.sendMessage = sendMessage;
    this.addFriend = addFriend;
    this.voiceCall = voiceCall;  }

  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a view tree with no parent that is not attached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonDetailBinding>inflateInternal(inflater, R.layout.activity_person_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonDetailBinding>inflateInternal(inflater, R.layout.activity_person_detail, null, false, component);
  }

  public static ActivityPersonDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view tree having been inflated from activity_person_detail.
    return (ActivityPersonDetailBinding)bind(component, view, R.layout.activity_person_detail);
  }
}
