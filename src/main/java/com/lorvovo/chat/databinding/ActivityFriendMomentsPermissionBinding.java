/*
 * Gives typed access to the views of the friend moments permission layout. These are a title bar
 * with an included back bar, a finish label, a remark field, a verification message, two
 * selectable permission rows each with a check image, and two check boxes. No field is Bindable,
 * so the class carries view references only. The static inflate methods create the view tree
 * through the data binding library. The bind methods wrap a tree already inflated from the same
 * layout.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.openim.android.ouicore.databinding.ViewBackBinding;

public abstract class ActivityFriendMomentsPermissionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acceptanceOptions;

  /**
   * Nested binding of the included back bar, so its child views are reached through this object
   * rather than directly.
   */
  @NonNull
  public final ViewBackBinding back;

  /**
   * Check images for the two permission rows. The binding sets no state on them, so showing which
   * row is chosen is left to the code that handles the rows.
   */
  @NonNull
  public final ImageView checkChatAndMoments;

  @NonNull
  public final ImageView checkChatOnly;

  @NonNull
  public final TextView finishAcceptance;

  /**
   * Editable remark field. The binding neither reads nor writes its text, so callers collect its
   * contents themselves.
   */
  @NonNull
  public final EditText friendRemark;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final LinearLayout rowPermChatAndMoments;

  @NonNull
  public final LinearLayout rowPermChatOnly;

  /**
   * Plain check boxes whose checked state is not tied to any variable. Callers read isChecked and
   * attach listeners directly.
   */
  @NonNull
  public final CheckBox switchBlockMyPostsToFriend;

  @NonNull
  public final CheckBox switchIgnoreFriendPosts;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView verificationMessage;

  /**
   * Receives thirteen views in parameter order and stores each in its final field. Several
   * parameters share a type, so a caller that swaps two of them would not be stopped by the
   * compiler.
   */
  public ActivityFriendMomentsPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout acceptanceOptions, ViewBackBinding back,
      ImageView checkChatAndMoments, ImageView checkChatOnly, TextView finishAcceptance,
      EditText friendRemark, TextView permissionTitle, LinearLayout rowPermChatAndMoments,
      LinearLayout rowPermChatOnly, CheckBox switchBlockMyPostsToFriend,
      CheckBox switchIgnoreFriendPosts, FrameLayout titleBar, TextView verificationMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptanceOptions = acceptanceOptions;
    this.back = back;
    this.checkChatAndMoments = checkChatAndMoments;
    this.checkChatOnly = checkChatOnly;
    this.finishAcceptance = finishAcceptance;
    this.friendRemark = friendRemark;
    this.permissionTitle = permissionTitle;
    this.rowPermChatAndMoments = rowPermChatAndMoments;
    this.rowPermChatOnly = rowPermChatOnly;
    this.switchBlockMyPostsToFriend = switchBlockMyPostsToFriend;
    this.switchIgnoreFriendPosts = switchIgnoreFriendPosts;
    this.titleBar = titleBar;
    this.verificationMessage = verificationMessage;
  }

  @NonNull
  public static ActivityFriendMomentsPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFriendMomentsPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendMomentsPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the permission layout and attaches it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityFriendMomentsPermissionBinding>inflateInternal(inflater, com.jieqiunvshen.app.R.layout.activity_friend_moments_permission, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFriendMomentsPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<ActivityFriendMomentsPermissionBinding>inflateInternal(inflater, com.jieqiunvshen.app.R.layout.activity_friend_moments_permission, null, false, component);
  }

  public static ActivityFriendMomentsPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendMomentsPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from the permission layout; a view from another layout does
    // not yield this type.
    return (ActivityFriendMomentsPermissionBinding)bind(component, view, com.jieqiunvshen.app.R.layout.activity_friend_moments_permission);
  }
}
