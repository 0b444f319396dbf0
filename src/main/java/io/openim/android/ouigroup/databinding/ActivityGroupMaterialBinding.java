/*
 * Holds typed references to views of R.layout.activity_group_material, plus a bindable GroupVM
 * variable, so an activity can inflate the layout once and reach its rows, switches, texts and
 * member list directly. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The abstract setGroupVM
 * is implemented by ActivityGroupMaterialBindingImpl, which stores the model in mGroupVM and
 * schedules a rebind; getGroupVM reads that field back.
 */
package io.openim.android.ouigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.databinding.ViewBackBinding;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouigroup.R;

public abstract class ActivityGroupMaterialBinding extends ViewDataBinding {
  @NonNull
  public final TextView all;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final RelativeLayout avatarEdit;

  /**
   * Binding of the included back-bar layout; the subclass builds it with ViewBackBinding.bind on
   * the include's root view.
   */
  @NonNull
  public final ViewBackBinding back;

  @NonNull
  public final LinearLayout clearChatHistory;

  @NonNull
  public final LinearLayout complain;

  @NonNull
  public final TextView deleteAndExit;

  @NonNull
  public final LinearLayout dissolveGroup;

  @NonNull
  public final LinearLayout findChatContent;

  @NonNull
  public final LinearLayout groupAnnouncement;

  @NonNull
  public final TextView groupAnnouncementText;

  @NonNull
  public final ScrollView groupDetailsScroll;

  @NonNull
  public final TextView groupId;

  @NonNull
  public final TextView groupManageBadge;

  @NonNull
  public final LinearLayout groupMember;

  /**
   * An ImageView, not text; the subclass's executeBindings shows or hides it from
   * GroupVM.isOwnerOrAdmin.
   */
  @NonNull
  public final ImageView groupName;

  @NonNull
  public final LinearLayout groupNameRow;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final LinearLayout groupNote;

  @NonNull
  public final LinearLayout groupNoteQrcodeAvatarManageBlock;

  @NonNull
  public final LinearLayout groupRemarkSettingRow;

  @NonNull
  public final TextView groupRemarkSettingText;

  @NonNull
  public final TextView groupRemarkText;

  @NonNull
  public final TextView memberCountLabel;

  @NonNull
  public final TextView memberLoadStatus;

  @NonNull
  public final LinearLayout quitGroup;

  @NonNull
  public final TextView quitGroupText;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Shown or hidden together with groupName, from the same isOwnerOrAdmin value.
   */
  @NonNull
  public final LinearLayout rowGroupManageEntry;

  @NonNull
  public final LinearLayout rowSetChatBackground;

  @NonNull
  public final CheckBox switchDnd;

  @NonNull
  public final CheckBox switchNickname;

  @NonNull
  public final CheckBox switchPin;

  @NonNull
  public final TextView titleBarTitle;

  @Bindable
  protected GroupVM mGroupVM;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass passes
   * 1, for the isOwnerOrAdmin LiveData. The views arrive already located by the subclass's
   * mapBindings call and are only stored here.
   */
  public ActivityGroupMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView all, @NonNull AvatarImage avatar, @NonNull RelativeLayout avatarEdit,
      @Nullable ViewBackBinding back, @NonNull LinearLayout clearChatHistory,
      @NonNull LinearLayout complain, @NonNull TextView deleteAndExit,
      @NonNull LinearLayout dissolveGroup, @NonNull LinearLayout findChatContent,
      @NonNull LinearLayout groupAnnouncement, @NonNull TextView groupAnnouncementText,
      @NonNull ScrollView groupDetailsScroll, @NonNull TextView groupId,
      @NonNull TextView groupManageBadge, @NonNull LinearLayout groupMember,
      @NonNull ImageView groupName, @NonNull LinearLayout groupNameRow,
      @NonNull TextView groupNameText, @NonNull LinearLayout groupNote,
      @NonNull LinearLayout groupNoteQrcodeAvatarManageBlock,
      @NonNull LinearLayout groupRemarkSettingRow, @NonNull TextView groupRemarkSettingText,
      @NonNull TextView groupRemarkText, @NonNull TextView memberCountLabel,
      @NonNull TextView memberLoadStatus, @NonNull LinearLayout quitGroup,
      @NonNull TextView quitGroupText, @NonNull RecyclerView recyclerview,
      @NonNull LinearLayout rowGroupManageEntry, @NonNull LinearLayout rowSetChatBackground,
      @NonNull CheckBox switchDnd, @NonNull CheckBox switchNickname,
      @NonNull CheckBox switchPin, @NonNull TextView titleBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.avatar = avatar;
    this.avatarEdit = avatarEdit;
    this.back = back;
    this.clearChatHistory = clearChatHistory;
    this.complain = complain;
    this.deleteAndExit = deleteAndExit;
    this.dissolveGroup = dissolveGroup;
    this.findChatContent = findChatContent;
    this.groupAnnouncement = groupAnnouncement;
    this.groupAnnouncementText = groupAnnouncementText;
    this.groupDetailsScroll = groupDetailsScroll;
    this.groupId = groupId;
    this.groupManageBadge = groupManageBadge;
    this.groupMember = groupMember;
    this.groupName = groupName;
    this.groupNameRow = groupNameRow;
    this.groupNameText = groupNameText;
    this.groupNote = groupNote;
    this.groupNoteQrcodeAvatarManageBlock = groupNoteQrcodeAvatarManageBlock;
    this.groupRemarkSettingRow = groupRemarkSettingRow;
    this.groupRemarkSettingText = groupRemarkSettingText;
    this.groupRemarkText = groupRemarkText;
    this.memberCountLabel = memberCountLabel;
    this.memberLoadStatus = memberLoadStatus;
    this.quitGroup = quitGroup;
    this.quitGroupText = quitGroupText;
    this.recyclerview = recyclerview;
    this.rowGroupManageEntry = rowGroupManageEntry;
    this.rowSetChatBackground = rowSetChatBackground;
    this.switchDnd = switchDnd;
    this.switchNickname = switchNickname;
    this.switchPin = switchPin;
    this.titleBarTitle = titleBarTitle;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind. Passing null hides
   * groupName and rowGroupManageEntry, because safeUnbox turns the missing value into false.
   */
  public abstract void setGroupVM(@Nullable GroupVM groupVM);

  @Nullable
  public GroupVM getGroupVM() {
    // Returns whatever setGroupVM last stored, or null before any call.
    return mGroupVM;
  }

  @NonNull
  public static ActivityGroupMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupMaterialBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, for example one set as the activity content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads taking an explicit component do the work: inflateInternal inflates
    // R.layout.activity_group_material and returns the binding created for that layout.
    return ViewDataBinding.<ActivityGroupMaterialBinding>inflateInternal(inflater, R.layout.activity_group_material, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupMaterialBinding>inflateInternal(inflater, R.layout.activity_group_material, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.activity_group_material, since
    // bind picks the binding class by that layout id.
    return (ActivityGroupMaterialBinding)bind(component, view, R.layout.activity_group_material);
  }
}
