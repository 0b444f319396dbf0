/*
 * Drives a group's settings screen from a GroupVM set up with the group_id extra. onCreate wires
 * each row to one of a few listener classes keyed by an index, and observes the VM's group info,
 * role flags and application count. onResume refetches the info and the caller's member record and
 * refreshes the member preview, whose loader is given runDeferredTask as its completion hook.
 * Sub-screens that can change the group are started through one result launcher, and the static
 * handlers read and write the activity's fields directly. The chat switches act on conversation
 * sg_<groupId>, and do-not-disturb and nickname display are also kept in local preferences.
 */
package io.openim.android.ouigroup.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jieqiunvshen.app.R;

import java.util.List;
import java.util.Map;

import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.utils.GroupMemberDirectory;
import io.openim.android.ouicore.vm.GroupMemberVM;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouigroup.databinding.ActivityGroupMaterialBinding;
import io.openim.android.ouigroup.ui.v3.GroupManageActivity;
import io.openim.android.ouigroup.utils.GroupMemberPreviewLoader;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnFileUploadProgressListener;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.PutArgs;

/**
 * A group's settings: its info (avatar, name, ID, bulletin, QR code), a preview of its members,
 * the chat's switches, the owner's and admins' entries (manage, join applications, rename) and
 * leaving or dissolving the group. Its GroupVM is kept in Easy for the screens it opens.
 */
@Route(path = "/group/GroupMaterialActivity")
public class GroupMaterialActivity extends BaseActivity<GroupVM, ActivityGroupMaterialBinding> {
    /**
     * The most members fetched for the horizontal preview.
     */
    private static final int PREVIEW_SIZE = 15;
    /**
     * The SharedPreferences file for this screen's local switches, keyed per group as dnd_<id> and
     * nickname_<id>.
     */
    private static final String PREFS = "group_material";

    private GroupMemberPreviewLoader previewLoader;
    private RecyclerViewAdapter<GroupMembersInfo, ViewHol.ItemViewHo> previewAdapter;
    /**
     * One launcher for every sub-screen whose return should trigger a refetch; its results go to
     * GroupMaterialPickListener.
     */
    private ActivityResultLauncher<Intent> subScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed here and removed in onDestroy only when the activity is finishing, so the
        // instance outlives a recreation. Its id, context and view are set before super.onCreate
        // runs.
        vm = Easy.installVM(GroupVM.class);
        vm.groupId = getIntent().getStringExtra("group_id");
        vm.setContext(this);
        vm.setIView(this);
        super.onCreate(savedInstanceState);
        // Without a group id nothing is bound and the activity closes; onResume's check for a null
        // view covers the calls that follow.
        if (TextUtils.isEmpty(vm.groupId)) {
            finish();
            return;
        }
        bindViewDataBinding(ActivityGroupMaterialBinding.inflate(getLayoutInflater()));
        view.setGroupVM(vm);
        // Must be registered during onCreate, before the activity reaches STARTED, because
        // registering later throws.
        subScreen = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new GroupMaterialPickListener(this));
        view.back.back.setOnClickListener(v -> finish());
        view.titleBarTitle.setText(R.string.chat_setting);
        view.quitGroupText.setText(R.string.quit_group);
        view.deleteAndExit.setText(R.string.quit_group2);
        view.all.setText(R.string.group_members_with_count);
        // When the group has no stored value, do-not-disturb defaults to off and nickname display
        // to on.
        view.switchDnd.setChecked(prefs(this).getBoolean("dnd_" + vm.groupId, false));
        view.switchNickname.setChecked(prefs(this).getBoolean("nickname_" + vm.groupId, true));

        previewAdapter = new RecyclerViewAdapter<GroupMembersInfo, ViewHol.ItemViewHo>(ViewHol.ItemViewHo.class) {
            @Override
            public void onBindView(ViewHol.ItemViewHo holder, GroupMembersInfo data, int position) {
                holder.view.avatar.load(data.getFaceURL());
                holder.view.nickName.setText(TextUtils.isEmpty(data.getNickname()) ? data.getUserID() : data.getNickname());
                holder.view.select.setVisibility(View.GONE);
                // A row of the horizontal preview takes its content's width, so the members sit side by side.
                holder.view.getRoot().getLayoutParams().width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.view.getRoot().setOnClickListener(v -> ARouter.getInstance().build("/main/PersonDetailActivity")
                        .withString("Id", data.getUserID()).withString("group_id", vm.groupId).navigation());
            }
        };
        view.recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        view.recyclerview.setAdapter(previewAdapter);
        // Captured so that the guard below can tell whether vm.groupId has changed since.
        final String groupId = vm.groupId;
        // The guard is true only while a login certificate exists and vm.groupId still equals the
        // captured id. The loader fetches up to PREVIEW_SIZE members through GroupMemberDirectory,
        // with a no-op list callback, and runDeferredTask is its completion hook.
        previewLoader = new GroupMemberPreviewLoader(groupId,
                () -> BaseApp.inst().loginCertificate != null && groupId.equals(vm.groupId),
                (id, callback) -> GroupMemberDirectory.load(id, PREVIEW_SIZE, list -> {
                }, callback),
                () -> runDeferredTask(this));

        // groupMember and all get the same listener class with the same index, so a tap on either
        // does the same thing.
        view.groupMember.setOnClickListener(new GroupMaterialClickListener(this, 0));
        view.all.setOnClickListener(new GroupMaterialClickListener(this, 0));
        view.avatarEdit.setOnClickListener(new GroupMaterialClickListener(this, 1));
        view.groupNote.setOnClickListener(new GroupMaterialClickListener(this, 2));
        view.groupAnnouncement.setOnClickListener(new GroupMaterialClickListener(this, 3));
        view.rowGroupManageEntry.setOnClickListener(new GroupMaterialClickListener(this, 4));
        view.groupNameRow.setOnClickListener(new GroupMaterialEditClickListener(this, 0));
        view.groupName.setOnClickListener(new GroupMaterialEditClickListener(this, 1));
        view.groupManageBadge.setOnClickListener(new GroupMaterialPairClickListener(this, 0));
        view.groupRemarkSettingRow.setOnClickListener(new GroupMaterialPairClickListener(this, 1));
        view.findChatContent.setOnClickListener(new GroupMaterialActionClickListener(this, 0));
        view.complain.setOnClickListener(new GroupMaterialActionClickListener(this, 1));
        view.clearChatHistory.setOnClickListener(new GroupMaterialActionClickListener(this, 2));
        view.switchPin.setOnClickListener(new GroupMaterialSwitchClickListener(this, 0));
        view.switchDnd.setOnClickListener(new GroupMaterialSwitchClickListener(this, 1));
        view.switchNickname.setOnClickListener(new GroupMaterialToggleClickListener(this, 0));
        view.rowSetChatBackground.setOnClickListener(new GroupMaterialToggleClickListener(this, 1));
        view.quitGroup.setOnClickListener(new GroupMaterialThreeClickListener(this, 0));
        view.dissolveGroup.setOnClickListener(new GroupMaterialThreeClickListener(this, 1));
        view.deleteAndExit.setOnClickListener(new GroupMaterialThreeClickListener(this, 2));

        vm.groupsInfo.observe(this, new GroupMaterialObserver(this, 0));
        vm.isOwnerOrAdmin.observe(this, new GroupMaterialObserver(this, 1));
        vm.isOwnerOrAdmin.observe(this, new GroupMultiObserver(this, 1));
        vm.isOwner.observe(this, new ActivityChangeObserver(this, 2));
        // Runs on every count change; the role is read at that moment, not observed.
        vm.groupApplicationCount.observe(this, count -> {
            view.groupManageBadge.setText(String.valueOf(count));
            // The badge shows only for a count above zero from an owner or admin; a count of 3
            // seen by a plain member stays hidden.
            view.groupManageBadge.setVisibility(count > 0 && Boolean.TRUE.equals(vm.isOwnerOrAdmin.val())
                    ? View.VISIBLE : View.GONE);
        });
        // A GROUP_LEFT event closes this screen, and other subjects are ignored.
        subscribe(subject -> {
            if (GroupVM.GROUP_LEFT.equals(subject.key)) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // view is null when onCreate returned early for a missing group id, and nothing below may
        // run in that case.
        if (view == null) {
            return;
        }
        vm.setContext(this);
        vm.setIView(this);
        // Refetched on every return to the screen, so changes made on other screens show up.
        vm.getGroupsInfo();
        vm.getMyMemberInfo();
        previewLoader.refresh();
    }

    @Override
    public void onDestroy() {
        // Null when onCreate finished before the loader was created.
        if (previewLoader != null) {
            previewLoader.close();
        }
        super.onDestroy();
        // Only a real finish drops the VM from Easy; a configuration change keeps it for the
        // recreated activity.
        if (isFinishing()) {
            Easy.delete(GroupVM.class);
        }
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String conversationId() {
        // The group conversation id, which the pin, do-not-disturb, clear, search and background
        // actions all use.
        return "sg_" + vm.groupId;
    }

    private Intent screen(Class<?> cls) {
        return new Intent(this, cls).putExtra("group_id", vm.groupId);
    }

    private boolean ownerOrAdmin() {
        // A null flag, while the role is still unknown, counts as false, so the role-gated entries
        // do nothing until the role arrives.
        return Boolean.TRUE.equals(vm.isOwnerOrAdmin.val());
    }

    /**
     * Builds a new callback on each call; it toasts the SDK's mapped error or the success text and
     * keeps no state.
     */
    private OnBase<String> done() {
        return new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                toast(OpenImSdkUserError.toastMessage(code, error));
            }

            @Override
            public void onSuccess(String data) {
                toast(getString(R.string.set_succ));
            }
        };
    }

    /** Asks for a text (prefilled), then hands it to action. */
    private void askText(int title, String current, java.util.function.Consumer<String> action) {
        EditText input = new EditText(this);
        input.setText(current);
        // The typed text is trimmed before action sees it, and cancel calls nothing.
        new AlertDialog.Builder(this).setTitle(title).setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, (d, w) -> action.accept(input.getText().toString().trim()))
                .show();
    }

    // ---- group info and role ----

    public static void handleGroupInfo(GroupMaterialActivity activity, GroupInfo info) {
        // Observers can deliver null before the first fetch; in that case the views keep what they
        // already show.
        if (info == null) {
            return;
        }
        activity.view.avatar.loadGroup(info.getGroupID(), info.getFaceURL());
        activity.view.groupNameText.setText(info.getGroupName());
        activity.view.groupId.setText(info.getGroupID());
        activity.view.groupAnnouncementText.setText(info.getNotification());
        activity.view.memberCountLabel.setText(activity.getString(R.string.group_member_count,
                String.valueOf(info.getMemberCount())));
    }

    /** Owner or admin: the entries only they may use. */
    public static void handleFlagChanged(GroupMaterialActivity activity, Boolean ownerOrAdmin) {
        // The block is shown whatever the role is; only avatar editing depends on ownerOrAdmin.
        activity.view.groupNoteQrcodeAvatarManageBlock.setVisibility(View.VISIBLE);
        activity.view.avatarEdit.setEnabled(Boolean.TRUE.equals(ownerOrAdmin));
    }

    /** Owner or admin: how many join applications wait. */
    public static void handleStateChanged(GroupMaterialActivity activity, Boolean ownerOrAdmin) {
        if (Boolean.TRUE.equals(ownerOrAdmin)) {
            // Only owners and admins fetch the application count; the badge observer in onCreate
            // shows the result.
            activity.vm.getGroupApplicationCount(null);
        }
    }

    /** The owner dissolves the group; the others leave it. */
    public static void onFlagChanged(GroupMaterialActivity activity, Boolean owner) {
        boolean isOwner = Boolean.TRUE.equals(owner);
        // Exactly one of dissolve and quit is visible, and a null owner flag is treated as a plain
        // member.
        activity.view.dissolveGroup.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        activity.view.quitGroup.setVisibility(isOwner ? View.GONE : View.VISIBLE);
    }

    /** The member preview loaded (or failed). */
    public static void runDeferredTask(GroupMaterialActivity activity) {
        GroupMemberPreviewLoader loader = activity.previewLoader;
        activity.view.memberLoadStatus.setText(loader.message());
        // The status line is hidden only in the LOADED state; every other state shows the loader's
        // message.
        activity.view.memberLoadStatus.setVisibility(loader.state() == GroupMemberPreviewLoader.State.LOADED
                ? View.GONE : View.VISIBLE);
        // The adapter receives whatever members the loader holds, in every state.
        activity.previewAdapter.setItems(loader.members());
    }

    // ---- entries ----

    /** All members. */
    public static void handleClick(GroupMaterialActivity activity, View v) {
        // The member list receives the role as isOwnerOrAdmin, which is false while the role is
        // unknown.
        activity.startActivity(activity.screen(SuperGroupMemberActivity.class)
                .putExtra("isOwnerOrAdmin", activity.ownerOrAdmin()));
    }

    /** The member list opened from here finished: it closes. */
    public static void n(GroupMaterialActivity activity, GroupMemberVM memberVM, Activity picker) {
        // Only the picker is finished; activity and memberVM are not used.
        picker.finish();
    }

    /** The group's avatar. */
    public static void handleItemClick(GroupMaterialActivity activity, View v) {
        // A tap by a plain member does nothing. Owners and admins open the avatar screen through
        // the launcher, so the info is refetched on return.
        if (activity.ownerOrAdmin()) {
            activity.subScreen.launch(activity.screen(GroupAvatarActivity.class));
        }
    }

    /** The group's QR code. */
    public static void handleOptionClick(GroupMaterialActivity activity, View v) {
        activity.startActivity(activity.screen(ShareQrcodeActivity.class));
    }

    /** The bulletin. */
    public static void handleEntryClick(GroupMaterialActivity activity, View v) {
        activity.subScreen.launch(activity.screen(GroupBulletinActivity.class));
    }

    /** Group management (owner and admins). */
    public static void handleRowClick(GroupMaterialActivity activity, View v) {
        if (activity.ownerOrAdmin()) {
            activity.subScreen.launch(activity.screen(GroupManageActivity.class));
        }
    }

    /** Rename the group (owner and admins). */
    public static void onEditItemClick(GroupMaterialActivity activity, View v) {
        if (!activity.ownerOrAdmin()) {
            return;
        }
        GroupInfo info = activity.vm.groupsInfo.val();
        // Prefilled with the current name, or empty while the info has not loaded.
        activity.askText(R.string.group_name, info == null ? "" : info.getGroupName(), name -> {
            // An empty answer leaves the name unchanged. Only the name argument is set, and the
            // other fields are passed as null.
            if (!name.isEmpty()) {
                activity.vm.UPDATEGroup(activity.vm.groupId, name, null, null, null, null);
            }
        });
    }

    public static void onEditEntryClick(GroupMaterialActivity activity, View v) {
        // The name row and the name text act alike.
        onEditItemClick(activity, v);
    }

    /** Join applications (owner and admins). */
    public static void onPairItemClick(GroupMaterialActivity activity, View v) {
        if (activity.ownerOrAdmin()) {
            activity.subScreen.launch(activity.screen(GroupInviteApplyActivity.class));
        }
    }

    /** My nickname in this group. */
    public static void onPairEntryClick(GroupMaterialActivity activity, View v) {
        GroupMembersInfo me = activity.vm.myMemberInfo.val();
        // The trimmed text is sent as the current user's nickname in this group.
        activity.askText(R.string.group_nickName, me == null ? "" : me.getNickname(), name ->
                OpenIMClient.getInstance().groupManager.setGroupMemberNickname(activity.done(), activity.vm.groupId,
                        BaseApp.inst().loginCertificate.userID, name));
    }

    /** Search the chat's history. */
    public static void onActionItemClick(GroupMaterialActivity activity, View v) {
        GroupInfo info = activity.vm.groupsInfo.val();
        ARouter.getInstance().build("/conversation/ChatSearchContentActivity")
                .withString("conversation_id", activity.conversationId())
                .withString("group_id", activity.vm.groupId)
                .withString("name", info == null ? "" : info.getGroupName()).navigation(activity);
    }

    /** Complain about the group. */
    public static void onActionEntryClick(GroupMaterialActivity activity, View v) {
        ARouter.getInstance().build("/main/ComplaintReasonActivity")
                .withInt("complaintType", 2)
                .withString("targetGroupId", activity.vm.groupId).navigation(activity);
    }

    /** Clear the chat's history, after asking. */
    public static void onActionRowClick(GroupMaterialActivity activity, View v) {
        CommonDialog dialog = new CommonDialog(activity);
        // Nothing is cleared until confirm is tapped; cancel only dismisses the dialog.
        dialog.getMainView().tips.setText(R.string.group_chat_history);
        dialog.getMainView().cancel.setOnClickListener(c -> dialog.dismiss());
        dialog.getMainView().confirm.setOnClickListener(c -> {
            dialog.dismiss();
            OpenIMClient.getInstance().conversationManager.clearConversationAndDeleteAllMsg(activity.done(),
                    activity.conversationId());
        });
        dialog.show();
    }

    /** Pin the chat. */
    public static void onSwitchItemClick(GroupMaterialActivity activity, View v) {
        // A switch has already flipped its checked state when the click arrives, so isChecked
        // gives the newly wanted value.
        OpenIMClient.getInstance().conversationManager.pinConversation(activity.done(), activity.conversationId(),
                activity.view.switchPin.isChecked());
    }

    /** Do not disturb. */
    public static void onSwitchEntryClick(GroupMaterialActivity activity, View v) {
        boolean on = activity.view.switchDnd.isChecked();
        // Saved locally at once, independent of the SDK's answer.
        prefs(activity).edit().putBoolean("dnd_" + activity.vm.groupId, on).apply();
        // Receive option 2 is sent when the switch is on and 0 when it is off.
        OpenIMClient.getInstance().conversationManager.setConversationRecvMessageOpt(activity.done(),
                activity.conversationId(), on ? 2 : 0);
    }

    /** Show members' nicknames in the chat. */
    public static void onToggleItemClick(GroupMaterialActivity activity, View v) {
        // Kept only in local preferences; no SDK call is made.
        prefs(activity).edit().putBoolean("nickname_" + activity.vm.groupId, activity.view.switchNickname.isChecked())
                .apply();
    }

    /** The chat's background. */
    public static void onToggleEntryClick(GroupMaterialActivity activity, View v) {
        ARouter.getInstance().build("/main/ChatBackgroundActivity")
                .withString("conversation_id", activity.conversationId())
                .withString("group_id", activity.vm.groupId).navigation(activity);
    }

    /** Leave the group. */
    public static void onOptionItemClick(GroupMaterialActivity activity, View v) {
        activity.vm.setContext(activity);
        activity.vm.quitGroup();
    }

    /** Dissolve the group (owner). */
    public static void onOptionEntryClick(GroupMaterialActivity activity, View v) {
        activity.vm.setContext(activity);
        activity.vm.dissolveGroup();
    }

    /** Leave, or dissolve when the owner. */
    public static void onOptionRowClick(GroupMaterialActivity activity, View v) {
        // A null owner flag leads to leaving the group rather than dissolving it.
        if (Boolean.TRUE.equals(activity.vm.isOwner.val())) {
            onOptionEntryClick(activity, v);
        } else {
            onOptionItemClick(activity, v);
        }
    }

    // ---- results ----

    /** Back from avatar, bulletin, management or applications: the info may have changed. */
    public static void handleActivityResult(GroupMaterialActivity activity, ActivityResult result) {
        // Runs on every return from the launcher, whatever the result code, and points the VM back
        // at this activity before refetching.
        activity.vm.setContext(activity);
        activity.vm.setIView(activity);
        activity.vm.getGroupsInfo();
        activity.vm.getMyMemberInfo();
    }

    /** Photos picked for the group's avatar: the first one is uploaded and set. */
    public static void handleSelectResult(GroupMaterialActivity activity, String[] paths) {
        onPhotoSelected(activity, paths);
    }

    public static void onPhotoSelected(GroupMaterialActivity activity, String[] paths) {
        // A null or empty array means nothing is uploaded.
        if (paths == null || paths.length == 0) {
            return;
        }
        OpenIMClient.getInstance().uploadFile(new OnFileUploadProgressListener() {
            @Override
            public void onError(int code, String error) {
                activity.toast(error);
            }

            @Override
            public void onSuccess(String s) {
                Map<?, ?> map = GsonHel.fromJson(s, Map.class);
                // The url of the uploaded file is taken from the JSON answer; a failed parse gives
                // null, which is still passed on.
                String url = map == null ? null : (String) map.get("url");
                // Only the face URL argument is set; the name and the other fields are passed as
                // null.
                activity.vm.UPDATEGroup(activity.vm.groupId, null, url, null, null, null);
            }

            @Override
            public void onProgress(long progress) {
            }
        }, null, new PutArgs(paths[0]));
    }
}
