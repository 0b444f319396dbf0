/*
 * Declares the typed handles for the send-verify layout. The layout has two alternative sections,
 * layoutPerson and layoutGroup. Each section has its own hail EditText (hail and hailGroup) and
 * its own back bar, held as a nested ViewBackBinding. The group section also has avatar, name,
 * member-count, join and enter-chat views. A SearchVM is the single layout variable: the abstract
 * setter lets the concrete binding react to a new model, and getSearchVM returns whatever was last
 * stored. The static inflate and bind overloads pass R.layout.activity_send_verify to
 * ViewDataBinding so that the matching concrete binding is built.
 */
package com.lorvovo.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouicore.vm.SearchVM;
import io.openim.android.ouicore.widget.AvatarImage;

public abstract class ActivitySendVerifyBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final ViewBackBinding backGroup;

  @NonNull
  public final AppCompatButton btnEnterGroupChat;

  @NonNull
  public final LinearLayout groupAlreadyJoined;

  @NonNull
  public final TextView groupApplyHint;

  @NonNull
  public final AvatarImage groupAvatar;

  @NonNull
  public final TextView groupMemberCount;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final EditText hail;

  @NonNull
  public final EditText hailGroup;

  @NonNull
  public final LinearLayout layoutGroup;

  @NonNull
  public final LinearLayout layoutPerson;

  @NonNull
  public final TextView send;

  @NonNull
  public final AppCompatButton submitJoinGroup;

  @Bindable
  protected SearchVM mSearchVM;

  public ActivitySendVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBackBinding back, ViewBackBinding backGroup, AppCompatButton btnEnterGroupChat,
      LinearLayout groupAlreadyJoined, TextView groupApplyHint, AvatarImage groupAvatar,
      TextView groupMemberCount, TextView groupName, EditText hail, EditText hailGroup,
      LinearLayout layoutGroup, LinearLayout layoutPerson, TextView send,
      AppCompatButton submitJoinGroup) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 1, for
    // searchVM.hail.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.backGroup = backGroup;
    this.btnEnterGroupChat = btnEnterGroupChat;
    this.groupAlreadyJoined = groupAlreadyJoined;
    this.groupApplyHint = groupApplyHint;
    this.groupAvatar = groupAvatar;
    this.groupMemberCount = groupMemberCount;
    this.groupName = groupName;
    this.hail = hail;
    this.hailGroup = hailGroup;
    this.layoutGroup = layoutGroup;
    this.layoutPerson = layoutPerson;
    this.send = send;
    this.submitJoinGroup = submitJoinGroup;
  }

  @NonNull
  public static ActivitySendVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then uses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with this layout id, so the library returns the matching
    // concrete binding.
    return ViewDataBinding.<ActivitySendVerifyBinding>inflateInternal(inflater, R.layout.activity_send_verify, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySendVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<ActivitySendVerifyBinding>inflateInternal(inflater, R.layout.activity_send_verify, null, false, component);
  }

  public static ActivitySendVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class chooses the binding by layout id; the cast relies on the view coming from
    // this layout.
    return (ActivitySendVerifyBinding)bind(component, view, R.layout.activity_send_verify);
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind, so the views follow the
   * new model on the next pass.
   */
  public abstract void setSearchVM(@Nullable SearchVM searchVM);

  @Nullable
  public SearchVM getSearchVM() {
    // Null until a model has been set.
    return mSearchVM;
  }
}
