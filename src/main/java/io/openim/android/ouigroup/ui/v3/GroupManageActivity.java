/*
 * Shows a group's management page and keeps its three on/off switches, its admin and muted-member
 * counts and its owner-only actions in step with a shared GroupVM. Group data arrives through
 * LiveData observers into applyGroupInfo, which sets the switches with guard flags raised so their
 * listeners ignore the change. A user toggle sends one SDK request whose callback either patches
 * the cached GroupInfo or rolls the switch back. The manager and muted counts are loaded by
 * refreshSummary at most once per resumed period, with a counter that voids results arriving after
 * a pause or a newer load. Each action first checks that the VM still holds the group this page
 * opened with and that the user has the needed role.
 */
package io.openim.android.ouigroup.ui.v3;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.utils.GroupAllowTypeUtil;
import io.openim.android.ouicore.utils.GroupMemberDirectory;
import io.openim.android.ouicore.utils.OnDedrepClickListener;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouigroup.databinding.ActivityGroupManageBinding;
import io.openim.android.ouigroup.ui.GroupInviteApplyActivity;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupManageActivity extends BaseActivity<GroupVM, ActivityGroupManageBinding> {
    private static final int REQUEST_TRANSFER_OWNER = 1001;

    /**
     * Group this page was opened for, copied from the VM in onCreate; later compared with
     * vm.groupId so actions stop if the shared VM moves to another group.
     */
    private String groupId;
    /**
     * Raised while applyGroupInfo sets a switch, so the switch's listener, fired synchronously by
     * setChecked, does not send that value back to the server; the next two flags do the same for
     * the other switches.
     */
    private boolean updatingLookMemberInfoFromVm;
    private boolean updatingApplyMemberFriendFromVm;
    private boolean updatingMuteAllFromVm;
    /**
     * Raised while a failed save flips its switch back, so the rollback is not saved as a new
     * request.
     */
    private boolean restoringSwitch;
    /**
     * Switches with a save in flight; they stay disabled, ignore their listener and are not
     * overwritten by incoming group data until the callback removes them.
     */
    private final Set<CheckBox> savingSwitches = new HashSet<>();
    /**
     * Generation of the summary load; each load takes a new value and onPause bumps it, so a
     * callback whose captured value no longer matches is dropped.
     */
    private int summaryRequest;
    private boolean summaryVisible;
    /**
     * Set once a summary load starts and cleared only in onPause, so the several observers that
     * call refreshSummary start at most one load per resumed period.
     */
    private boolean summaryRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Reuses the GroupVM already registered by the calling screen; only when the lookup
            // throws is a fresh one installed.
            vm = Easy.find(GroupVM.class);
        } catch (RuntimeException e) {
            vm = Easy.installVM(GroupVM.class);
        }
        String intentGroupId = getIntent().getStringExtra("group_id");
        // A group_id extra overrides the VM's current group; without one the page manages whatever
        // group the VM already holds, and with neither it closes.
        if (!TextUtils.isEmpty(intentGroupId)) {
            vm.groupId = intentGroupId;
        }
        if (TextUtils.isEmpty(vm.groupId)) {
            toast(getString(R.string.group_manage_open_failed));
            finish();
            return;
        }
        groupId = vm.groupId;
        vm.setContext(this);

        useContentStatusBar(R.color.grouped_page_bg);
        bindViewDataBinding(ActivityGroupManageBinding.inflate(getLayoutInflater()));
        view.setGroupVM(vm);
        // Maximum number of group admins
        ((TextView) view.getRoot().findViewById(io.openim.android.ouigroup.R.id.adminDescription)).setText(getString(R.string.group_admin_cap, 10));

        bindFromVM();
        click();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the page once the owner-transfer screen reports success.
        if (requestCode == REQUEST_TRANSFER_OWNER && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // view is null when onCreate returned early without binding the layout.
        if (view == null) {
            return;
        }
        // Marks the page visible before refreshing, so the summary load below and any
        // observer-triggered one are allowed to start.
        summaryVisible = true;
        vm.getMyMemberInfo();
        vm.getGroupsInfo();
        refreshSummary();
    }

    @Override
    public void onPause() {
        summaryVisible = false;
        summaryRequested = false;
        // Clearing the flag lets the next onResume load again, and bumping the counter voids any
        // load still in flight.
        summaryRequest++;
        super.onPause();
    }

    private void bindFromVM() {
        // The observers are tied to this activity's lifecycle, so they receive the current value
        // when the page starts and stop once it is destroyed.
        vm.groupsInfo.observe(this, groupInfo -> applyGroupInfo(this, groupInfo));
        // Both role flags only trigger refreshSummary; the summary waits until isOwnerOrAdmin is
        // true, because isManagingThisGroup fails while it is null or false.
        vm.isOwnerOrAdmin.observe(this, e -> onSummaryFlagChanged(this, e));
        vm.isOwner.observe(this, e -> refreshSummary());
    }

    private void click() {
        view.getRoot().findViewById(R.id.back).setOnClickListener(new OnDedrepClickListener() {
            @Override
            public void click(View v) {
                finish();
            }
        });

        view.switchLookMemberInfo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skips changes made by code, changes while a save is pending, and toggles before
            // group data has loaded; in that last case nothing is sent and the switch keeps its
            // new state until applyGroupInfo next runs.
            if (updatingLookMemberInfoFromVm || restoringSwitch || savingSwitches.contains(view.switchLookMemberInfo)) {
                return;
            }
            GroupInfo info = vm.groupsInfo.getValue();
            if (info == null) {
                return;
            }
            // allowTypeSwitchCallback disables the switch and registers it as saving before the
            // request is sent.
            vm.setGroupLookMemberInfo(isChecked,
                allowTypeSwitchCallback(view.switchLookMemberInfo, isChecked));
        });

        view.switchApplyMemberFriend.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (updatingApplyMemberFriendFromVm || restoringSwitch || savingSwitches.contains(view.switchApplyMemberFriend)) {
                return;
            }
            GroupInfo info = vm.groupsInfo.getValue();
            if (info == null) {
                return;
            }
            vm.setGroupApplyMemberFriend(isChecked,
                allowTypeSwitchCallback(view.switchApplyMemberFriend, isChecked));
        });

        view.switchMuteAll.setOnCheckedChangeListener(this::muteAllChanged);

        view.rowMemberMute.setOnClickListener(this::memberMuteClicked);

        view.transferPermissions.setOnClickListener(this::transferClicked);

        view.rowAddAdmin.setOnClickListener(v -> gotoAddAdmin());

        view.rowInviteApply.setOnClickListener(v -> startActivity(new Intent(this, GroupInviteApplyActivity.class).putExtra("group_id", groupId)));

        view.rowBlacklist.setOnClickListener(v -> startActivity(new Intent(this, GroupBlacklistActivity.class).putExtra("group_id", groupId)));

        view.btnDissolve.setOnClickListener(this::dissolveClicked);
    }

    private void applyGroupInfo(GroupInfo groupInfo) {
        // A null value from the observer leaves all switches as they are.
        if (groupInfo == null) {
            return;
        }
        // A switch with a save pending keeps the user's choice, so data arriving before the server
        // answers cannot flip it back.
        if (!savingSwitches.contains(view.switchLookMemberInfo)) {
            updatingLookMemberInfoFromVm = true;
            view.switchLookMemberInfo.setChecked(
                GroupAllowTypeUtil.isAllowed(groupInfo.getLookMemberInfo()));
            updatingLookMemberInfoFromVm = false;
        }
        if (!savingSwitches.contains(view.switchApplyMemberFriend)) {
            updatingApplyMemberFriendFromVm = true;
            view.switchApplyMemberFriend.setChecked(
                GroupAllowTypeUtil.isAllowed(groupInfo.getApplyMemberFriend()));
            updatingApplyMemberFriendFromVm = false;
        }
        // Comparing with Integer.valueOf(3) keeps a null status from unboxing; a null or any other
        // status leaves the switch unchecked.
        if (!savingSwitches.contains(view.switchMuteAll)) {
            updatingMuteAllFromVm = true;
            // Status 3 means the whole group is muted
            view.switchMuteAll.setChecked(
                Integer.valueOf(3).equals(groupInfo.getStatus()));
            updatingMuteAllFromVm = false;
        }
    }

    /**
     * Static entry that forwards to the instance method; the other static methods below take the
     * activity the same way.
     */
    public static void applyGroupInfo(GroupManageActivity activity, GroupInfo groupInfo) {
        activity.applyGroupInfo(groupInfo);
    }

    private void onSummaryFlagChanged(Boolean isOwnerOrAdmin) {
        refreshSummary();
    }

    public static void onSummaryFlagChanged(GroupManageActivity activity, Boolean isOwnerOrAdmin) {
        activity.onSummaryFlagChanged(isOwnerOrAdmin);
    }

    private void muteAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Same guards as the other two switches: programmatic updates, rollbacks, pending saves
        // and missing group data send nothing.
        if (updatingMuteAllFromVm || restoringSwitch || savingSwitches.contains(view.switchMuteAll)) {
            return;
        }
        GroupInfo info = vm.groupsInfo.getValue();
        if (info == null) {
            return;
        }
        vm.setGroupMuteAll(isChecked, allowTypeSwitchCallback(view.switchMuteAll, isChecked));
    }

    public static void onMuteAllChanged(GroupManageActivity activity, CompoundButton buttonView, boolean isChecked) {
        activity.muteAllChanged(buttonView, isChecked);
    }

    /**
     * Called while the request is being built, so the switch is locked and marked saving before
     * the SDK can answer.
     */
    private OnBase<String> allowTypeSwitchCallback(CheckBox sw, boolean isChecked) {
        savingSwitches.add(sw);
        sw.setEnabled(false);
        // Captured now so a success is applied to the cached GroupInfo only if the VM still holds
        // the same group when the answer arrives.
        String requestGroupId = vm.groupId;
        return new OnBase<String>() {
            // Makes the callback act once: whichever of onError or onSuccess runs first takes
            // effect, and later calls are ignored.
            private boolean completed;

            @Override
            public void onError(int code, String error) {
                // Posted to the UI thread because it changes views and, on success, calls
                // LiveData.setValue, which must run on the main thread; results reaching a
                // finishing or destroyed page are dropped.
                runOnUiThread(() -> {
                    if (completed || isFinishing() || isDestroyed()) {
                        return;
                    }
                    completed = true;
                    savingSwitches.remove(sw);
                    // Rollback example: the user turned the switch on and the save failed, so it
                    // is set back off with restoringSwitch raised and no second request goes out.
                    restoringSwitch = true;
                    sw.setChecked(!isChecked);
                    restoringSwitch = false;
                    sw.setEnabled(true);
                    toast(OpenImSdkUserError.toastMessage(code, error));
                });
            }

            @Override
            public void onSuccess(String data) {
                runOnUiThread(() -> {
                    if (completed || isFinishing() || isDestroyed()) {
                        return;
                    }
                    completed = true;
                    savingSwitches.remove(sw);
                    sw.setEnabled(true);
                    // Patching the cached info and reposting it makes the observer run
                    // applyGroupInfo; the switch already shows the saved value and is no longer
                    // saving, so it stays as it is.
                    GroupInfo info = vm.groupsInfo.getValue();
                    if (info != null && TextUtils.equals(requestGroupId, info.getGroupID())) {
                        if (sw == view.switchLookMemberInfo) {
                            info.setLookMemberInfo(GroupAllowTypeUtil.toAllowTypeValue(isChecked));
                        } else if (sw == view.switchApplyMemberFriend) {
                            info.setApplyMemberFriend(GroupAllowTypeUtil.toAllowTypeValue(isChecked));
                        } else if (sw == view.switchMuteAll) {
                            // Mirrors the check in applyGroupInfo: checked stores status 3,
                            // unchecked stores 0.
                            info.setStatus(isChecked ? 3 : 0);
                        }
                        vm.groupsInfo.setValue(info);
                    }
                    toast(getString(R.string.set_succ));
                });
            }
        };
    }

    private void memberMuteClicked(View v) {
        gotoMemberMuteList();
    }

    public static void onMemberMuteClick(GroupManageActivity activity, View v) {
        activity.memberMuteClicked(v);
    }

    private void transferClicked(View v) {
        gotoTransfer();
    }

    public static void onTransferClick(GroupManageActivity activity, View v) {
        activity.transferClicked(v);
    }

    private void dissolveClicked(View v) {
        // Only the owner of the group this page opened with can dissolve it; for anyone else the
        // click does nothing.
        if (isOwnerOfThisGroup()) {
            vm.dissolveGroup();
        }
    }

    public static void onDissolveClick(GroupManageActivity activity, View v) {
        activity.dissolveClicked(v);
    }

    private void gotoAddAdmin() {
        if (isOwnerOfThisGroup()) {
            startActivity(new Intent(this, AddAdminActivity.class)
                .putExtra("group_id", groupId));
        }
    }

    private void gotoMemberMuteList() {
        // Owners and admins may open the mute list, unlike the owner-only actions.
        if (isManagingThisGroup()) {
            startActivity(new Intent(this, GroupMemberMuteListActivity.class)
                .putExtra("group_id", groupId));
        }
    }

    private void gotoTransfer() {
        if (isOwnerOfThisGroup()) {
            // Started for a result so onActivityResult can close this page when the transfer
            // succeeds.
            startActivityForResult(new Intent(this, TransferOwnerActivity.class), REQUEST_TRANSFER_OWNER);
        }
    }

    private boolean isManagingThisGroup() {
        // Boolean.TRUE.equals treats a not-yet-loaded null flag as false.
        return TextUtils.equals(groupId, vm.groupId) && Boolean.TRUE.equals(vm.isOwnerOrAdmin.getValue());
    }

    private boolean isOwnerOfThisGroup() {
        return TextUtils.equals(groupId, vm.groupId) && Boolean.TRUE.equals(vm.isOwner.getValue());
    }

    private void refreshSummary() {
        // Runs only while resumed, once per resumed period, and only for a manager of this group;
        // a call that fails the role check leaves summaryRequested false, so a later flag change
        // can still start the load.
        if (!summaryVisible || summaryRequested || !isManagingThisGroup()) {
            return;
        }
        summaryRequested = true;
        // Both loads below share this token, so a pause or a newer load voids both results.
        final int request = ++summaryRequest;
        GroupMemberDirectory.loadManagers(groupId, new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onSuccess(List<GroupMembersInfo> list) {
                // Dropped if the page paused or a newer load began, or if the user lost manager
                // rights in the meantime.
                if (request != summaryRequest || !isManagingThisGroup()) {
                    return;
                }
                // Only role level 60 is counted; for example, members with levels 60, 60 and any
                // other level give a count of 2.
                int adminCount = 0;
                for (GroupMembersInfo member : list) {
                    // Role level 60 is a group admin
                    if (member.getRoleLevel() == 60) {
                        adminCount++;
                    }
                }
                ((TextView) view.getRoot().findViewById(io.openim.android.ouigroup.R.id.adminCount)).setText(getString(R.string.group_manage_count, adminCount));
            }
        });

        // Null when there is no login certificate; passed to the mute check along with each
        // member.
        String myUserId = BaseApp.inst().loginCertificate == null ? null : BaseApp.inst().loginCertificate.userID;
        // The predicate lets the loader stop once this load is voided, using the same checks as
        // the managers callback.
        GroupMemberDirectory.loadWhileActive(groupId, () -> request == summaryRequest && isManagingThisGroup(),
            new OnBase<List<GroupMembersInfo>>() {
                @Override
                public void onSuccess(List<GroupMembersInfo> list) {
                    // Read once so every member's mute is judged against the same instant.
                    long now = System.currentTimeMillis();
                    // Zero muted members clears the count text instead of showing 0.
                    int mutedMemberCount = 0;
                    for (GroupMembersInfo member : list) {
                        if (GroupMemberMuteListActivity.isOtherMutedMember(member, myUserId, now)) {
                            mutedMemberCount++;
                        }
                    }
                    ((TextView) view.getRoot().findViewById(io.openim.android.ouigroup.R.id.muteCount)).setText(mutedMemberCount > 0
                        ? getString(R.string.group_manage_count, mutedMemberCount) : "");
                }
            });
    }

    /** The "members may add each other" switch changed: saved like the switch's own listener. */
    public static void onApplyMemberFriendChangedBridge(GroupManageActivity activity, CompoundButton buttonView, boolean isChecked) {
        // A null group info is folded into the same early return, so nothing is sent before data
        // loads.
        if (activity.updatingApplyMemberFriendFromVm || activity.restoringSwitch
                || activity.savingSwitches.contains(activity.view.switchApplyMemberFriend)
                || activity.vm.groupsInfo.getValue() == null) {
            return;
        }
        activity.vm.setGroupApplyMemberFriend(isChecked,
            activity.allowTypeSwitchCallback(activity.view.switchApplyMemberFriend, isChecked));
    }

    public static void onOwnerAdminsChangedBridge(GroupManageActivity activity, List<GroupMembersInfo> list) {
        // Reloads only if refreshSummary's guards allow it, so a call in a period whose summary
        // has already started does nothing.
        activity.refreshSummary();
    }

    /** The back button. */
    public static void e(GroupManageActivity activity, View v) {
        activity.finish();
    }
}
