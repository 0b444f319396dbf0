/*
 * Holds direct references to the views of the activity_group_manage layout together with a
 * bindable GroupVM, and offers static factories that either inflate that layout or attach to a
 * view already inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_group_manage, and both bind overloads end in the library bind call with
 * the same layout id, so the object returned is the concrete binding the library builds for that
 * layout. The view fields are set once in the constructor, and the GroupVM is stored by the
 * subclass setter and read back through getGroupVM.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouigroup.R;

public abstract class ActivityGroupManageBinding extends ViewDataBinding {
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final TextView btnDissolve;

  @NonNull
  public final TextView inviteApplyBadge;

  @NonNull
  public final TextView ownerAdminTitle;

  @NonNull
  public final RecyclerView recyclerOwnerAdmin;

  @NonNull
  public final LinearLayout rowAddAdmin;

  @NonNull
  public final LinearLayout rowBlacklist;

  @NonNull
  public final LinearLayout rowInviteApply;

  @NonNull
  public final LinearLayout rowMemberMute;

  @NonNull
  public final CheckBox switchApplyMemberFriend;

  @NonNull
  public final CheckBox switchLookMemberInfo;

  @NonNull
  public final CheckBox switchMuteAll;

  @NonNull
  public final LinearLayout transferPermissions;

  /**
   * Null until a subclass setter stores a model; it is protected so that setter can write it while
   * getGroupVM reads it.
   */
  @Bindable
  protected GroupVM mGroupVM;

  /**
   * _localFieldCount is forwarded to the base class as the number of observable slots the subclass
   * will register; each view argument is kept in a final field, so the set of views never changes
   * after construction.
   */
  public ActivityGroupManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewBackBinding back, TextView btnDissolve, TextView inviteApplyBadge,
      TextView ownerAdminTitle, RecyclerView recyclerOwnerAdmin, LinearLayout rowAddAdmin,
      LinearLayout rowBlacklist, LinearLayout rowInviteApply, LinearLayout rowMemberMute,
      CheckBox switchApplyMemberFriend, CheckBox switchLookMemberInfo, CheckBox switchMuteAll,
      LinearLayout transferPermissions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnDissolve = btnDissolve;
    this.inviteApplyBadge = inviteApplyBadge;
    this.ownerAdminTitle = ownerAdminTitle;
    this.recyclerOwnerAdmin = recyclerOwnerAdmin;
    this.rowAddAdmin = rowAddAdmin;
    this.rowBlacklist = rowBlacklist;
    this.rowInviteApply = rowInviteApply;
    this.rowMemberMute = rowMemberMute;
    this.switchApplyMemberFriend = switchApplyMemberFriend;
    this.switchLookMemberInfo = switchLookMemberInfo;
    this.switchMuteAll = switchMuteAll;
    this.transferPermissions = transferPermissions;
  }

  /**
   * Implementations store the model and schedule a rebind so the view state that depends on it is
   * recomputed.
   */
  public abstract void setGroupVM(@Nullable GroupVM groupVM);

  @Nullable
  public GroupVM getGroupVM() {
    return mGroupVM;
  }

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent: root is null and attachToRoot is false, so the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupManageBinding>inflateInternal(inflater, R.layout.activity_group_manage, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupManageBinding>inflateInternal(inflater, R.layout.activity_group_manage, null, false, component);
  }

  /**
   * Meant for a view already inflated from activity_group_manage; the layout id tells the library
   * which binding to build for it.
   */
  public static ActivityGroupManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupManageBinding)bind(component, view, R.layout.activity_group_manage);
  }
}
