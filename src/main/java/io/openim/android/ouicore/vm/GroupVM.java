/*
 * Central view model for one group, keyed by groupId. Loaders read the group info, the signed-in
 * user's member entry and role, the member list and the join applications from the SDK and publish
 * them into State fields, while setters send changes back and usually reload afterwards. Each
 * loader keeps the groupId it asked for and drops an answer that arrives after groupId has
 * changed. Join applications can be shown as handled before the server agrees; handledApplications
 * tracks them, and rollbackOptimisticGroupApplication undoes the mark. Leaving or dissolving goes
 * through a confirm dialog and ends by sending GROUP_LEFT and finishing the hosting activity.
 */
package io.openim.android.ouicore.vm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.IView;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.ExGroupMemberInfo;
import io.openim.android.ouicore.im.IMBack;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.utils.GroupAllowTypeUtil;
import io.openim.android.ouicore.utils.GroupInfoExChatBackground;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupApplicationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

/**
 * One group as the group screens see it: its info, the signed-in user's role in it, its members
 * (with index letters), its join applications, and the owner's and admins' actions on it.
 */
public class GroupVM extends BaseViewModel<IView> {
    /** Role levels of the IM server. */
    public static final int ROLE_OWNER = 100;
    /**
     * Levels are compared as numbers: owner 100 is above admin 60, which is above member 20, so
     * roleLevel >= ROLE_ADMIN means admin or owner.
     */
    public static final int ROLE_ADMIN = 60;
    public static final int ROLE_MEMBER = 20;

    /**
     * getGroupsInfo, getMyMemberInfo and the member loaders return at once while this is empty.
     */
    public String groupId;
    public State<GroupInfo> groupsInfo = new State<>();
    /**
     * isOwnerOrAdmin and isOwner are set together by getMyMemberInfo and stay false until it
     * answers.
     */
    public State<Boolean> isOwnerOrAdmin = new State<>(false);
    public State<Boolean> isOwner = new State<>(false);
    /** The signed-in user's own member entry. */
    public State<GroupMembersInfo> myMemberInfo = new State<>();
    /** Mute choice of SetMuteActivity: 1 ten minutes, 2 one hour, 3 twelve hours, 4 one day, 5 unmute, 0 typed days. */
    public State<Integer> muteStatus = new State<>(-1);
    /**
     * Members in the SDK's order; exGroupMembers holds the same members wrapped and sorted by
     * index letter, and groupLetters holds its distinct letters.
     */
    public State<List<GroupMembersInfo>> groupMembers = new State<>(new ArrayList<>());
    public State<List<ExGroupMemberInfo>> exGroupMembers = new State<>(new ArrayList<>());
    public State<List<String>> groupLetters = new State<>(new ArrayList<>());
    /** Members the owner can hand the group to (everyone but the owner). */
    public State<List<ExGroupMemberInfo>> ownerTransferMembers = new State<>(new ArrayList<>());
    /**
     * Shown join applications, newest first; groupApplicationCount counts those still pending.
     */
    public State<List<GroupApplicationInfo>> groupApplicationList = new State<>(new ArrayList<>());
    public State<Integer> groupApplicationCount = new State<>(0);

    /**
     * Keys of applications marked handled on the device; a key is dropped once a reload shows that
     * the server has handled that application.
     */
    private final Set<String> handledApplications = new LinkedHashSet<>();

    private static OpenIMClient im() {
        return OpenIMClient.getInstance();
    }

    private static String myUserId() {
        BaseApp app = BaseApp.inst();
        // The login certificate's user ID is preferred; the SDK's login user ID is the fallback
        // when the app or its certificate has none.
        if (app != null && app.loginCertificate != null && app.loginCertificate.userID != null) {
            return app.loginCertificate.userID;
        }
        return im().getLoginUserID();
    }

    private void showError(int code, String error) {
        // The same mapped message goes to onError and to a toast; nothing happens when no view is
        // attached.
        String msg = OpenImSdkUserError.toastMessage(code, error);
        IView view = getIView();
        if (view != null) {
            view.onError(msg);
            view.toast(msg);
        }
    }

    public void getGroupsInfo() {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        final String id = groupId;
        im().groupManager.getGroupsInfo(new OnBase<List<GroupInfo>>() {
            @Override
            public void onError(int code, String error) {
                showError(code, error);
            }

            @Override
            public void onSuccess(List<GroupInfo> data) {
                // Only one ID is asked for, so the first entry is the group; empty answers and
                // answers for an older groupId are ignored.
                if (data == null || data.isEmpty() || !id.equals(groupId)) {
                    return;
                }
                groupsInfo.setValue(data.get(0));
            }
        }, Collections.singletonList(id));
    }

    public void getMyMemberInfo() {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        final String id = groupId;
        im().groupManager.getGroupMembersInfo(new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                if (!id.equals(groupId)) {
                    return;
                }
                // A missing entry gives role 0, which clears both role flags; for example, role 60
                // sets isOwner false and isOwnerOrAdmin true.
                GroupMembersInfo me = data == null || data.isEmpty() ? null : data.get(0);
                int role = me == null ? 0 : me.getRoleLevel();
                myMemberInfo.setValue(me);
                isOwner.setValue(role == ROLE_OWNER);
                isOwnerOrAdmin.setValue(role == ROLE_OWNER || role == ROLE_ADMIN);
            }
        }, id, Collections.singletonList(myUserId()));
    }

    public void getGroupMemberList() {
        // A count of 0 asks for all members.
        getGroupMemberList(0);
    }

    /** Loads up to count members (0 or less: all) and fills the member, letter and transfer lists. */
    public void getGroupMemberList(int count) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        final String id = groupId;
        // Integer.MAX_VALUE and negative counts are sent as 0, which means all members; for
        // example -5 becomes 0, while 50 stays 50.
        im().groupManager.getGroupMemberList(new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onError(int code, String error) {
                showError(code, error);
            }

            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                if (!id.equals(groupId)) {
                    return;
                }
                // A null answer clears the lists.
                setMembers(data == null ? new ArrayList<>() : data);
            }
        }, id, 0, 0, count == Integer.MAX_VALUE ? 0 : Math.max(count, 0));
    }

    private void setMembers(List<GroupMembersInfo> members) {
        List<ExGroupMemberInfo> all = new ArrayList<>();
        List<ExGroupMemberInfo> transfer = new ArrayList<>();
        for (GroupMembersInfo info : members) {
            ExGroupMemberInfo ex = new ExGroupMemberInfo();
            ex.groupMembersInfo = info;
            ex.key = info.getUserID();
            ex.sortLetter = letterOf(info.getNickname());
            all.add(ex);
            // Transfer candidates are everyone except the owner; both lists share the same wrapper
            // objects.
            if (info.getRoleLevel() != ROLE_OWNER) {
                transfer.add(ex);
            }
        }
        // Sorts by index letter with "#" last, then by nickname ignoring case; a null nickname
        // compares as "null".
        Comparator<ExGroupMemberInfo> byLetter = (a, b) -> {
            int c = compareLetters(a.sortLetter, b.sortLetter);
            return c != 0 ? c : String.valueOf(a.groupMembersInfo.getNickname())
                    .compareToIgnoreCase(String.valueOf(b.groupMembersInfo.getNickname()));
        };
        Collections.sort(all, byLetter);
        Collections.sort(transfer, byLetter);
        List<String> letters = new ArrayList<>();
        // Letters are collected from the sorted list, so they come in display order without
        // repeats.
        for (ExGroupMemberInfo ex : all) {
            if (!letters.contains(ex.sortLetter)) {
                letters.add(ex.sortLetter);
            }
        }
        // All four States are set only after the lists are complete, with letters set before the
        // sorted members.
        groupMembers.setValue(members);
        groupLetters.setValue(letters);
        exGroupMembers.setValue(all);
        ownerTransferMembers.setValue(transfer);
    }

    static String letterOf(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char first = Character.toUpperCase(name.charAt(0));
        // Only A to Z count after upper-casing; for example "bob" gives "B", while "7up" or an
        // empty name gives "#".
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /** Index letters in alphabetical order, "#" last. */
    static int compareLetters(String a, String b) {
        // Expects non-null letters, as letterOf always returns one; for example "#" against "A"
        // gives 1, which puts "#" after "A".
        if (a.equals(b)) {
            return 0;
        }
        if ("#".equals(a)) {
            return 1;
        }
        if ("#".equals(b)) {
            return -1;
        }
        return a.compareTo(b);
    }

    /** The member entry of userId among the loaded members, or null. */
    public ExGroupMemberInfo getOwnInGroup(String userId) {
        List<ExGroupMemberInfo> list = exGroupMembers.val();
        // Searches only the members already loaded, so it finds nothing before getGroupMemberList
        // has answered.
        if (list == null || userId == null) {
            return null;
        }
        for (ExGroupMemberInfo ex : list) {
            if (userId.equals(ex.getUserID())) {
                return ex;
            }
        }
        return null;
    }

    /**
     * Fills out with the members whose nickname or user ID contains keyword (case-insensitive),
     * each index letter's members led by the letter itself as a section header.
     */
    public static void filterPickerMembers(List<Object> out, List<ExGroupMemberInfo> source, String keyword) {
        // out is cleared first, so afterwards it holds only this call's result.
        out.clear();
        if (source == null) {
            return;
        }
        // The keyword is trimmed and lower-cased; a blank keyword keeps every member.
        String kw = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        String section = null;
        for (ExGroupMemberInfo ex : source) {
            GroupMembersInfo m = ex.groupMembersInfo;
            if (m == null) {
                continue;
            }
            if (!kw.isEmpty()) {
                String name = m.getNickname() == null ? "" : m.getNickname().toLowerCase(Locale.ROOT);
                String uid = m.getUserID() == null ? "" : m.getUserID().toLowerCase(Locale.ROOT);
                if (!name.contains(kw) && !uid.contains(kw)) {
                    continue;
                }
            }
            // A header is added whenever the letter differs from that of the last kept member, so
            // source must be sorted by letter for each header to appear only once; for example
            // bob(B), bill(B), cat(C) with keyword "b" gives B, bob, bill.
            if (!TextUtils.equals(section, ex.sortLetter)) {
                section = ex.sortLetter;
                out.add(section);
            }
            out.add(ex);
        }
    }

    /** Changes the group's name, avatar, bulletin, introduction or ex; null fields stay as they are. */
    public void UPDATEGroup(String id, String groupName, String faceURL, String notification,
                            String introduction, String ex) {
        // Only the given fields are set on a fresh GroupInfo for the update.
        GroupInfo info = new GroupInfo();
        info.setGroupID(id);
        info.setGroupName(groupName);
        info.setFaceURL(faceURL);
        info.setNotification(notification);
        info.setIntroduction(introduction);
        info.setEx(ex);
        im().groupManager.setGroupInfo(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                showError(code, error);
            }

            @Override
            public void onSuccess(String data) {
                // On success the group info is reloaded, so groupsInfo shows the server's state.
                getGroupsInfo();
            }
        }, info);
    }

    /** Replaces the bulletin; the screen hears back through onSuccess / onError. */
    public void updateGroupNotificationOnly(String id, String notification) {
        GroupInfo info = new GroupInfo();
        info.setGroupID(id);
        // Null is sent as an empty bulletin.
        info.setNotification(notification == null ? "" : notification);
        im().groupManager.setGroupInfo(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                // Errors go only to onError here, without a toast.
                IView view = getIView();
                if (view != null) {
                    view.onError(OpenImSdkUserError.toastMessage(code, error));
                }
            }

            @Override
            public void onSuccess(String data) {
                // The reload is started before the view hears of the success.
                getGroupsInfo();
                IView view = getIView();
                if (view != null) {
                    view.onSuccess(data);
                }
            }
        }, info);
    }

    public void setGroupLookMemberInfo(boolean allowed, OnBase<String> callBack) {
        GroupInfo info = new GroupInfo();
        info.setGroupID(groupId);
        info.setLookMemberInfo(GroupAllowTypeUtil.toAllowTypeValue(allowed));
        // The answer goes straight to callBack, and groupsInfo is not reloaded afterwards.
        im().groupManager.setGroupInfo(callBack, info);
    }

    public void setGroupApplyMemberFriend(boolean allowed, OnBase<String> callBack) {
        GroupInfo info = new GroupInfo();
        info.setGroupID(groupId);
        info.setApplyMemberFriend(GroupAllowTypeUtil.toAllowTypeValue(allowed));
        im().groupManager.setGroupInfo(callBack, info);
    }

    public void setGroupMuteAll(boolean mute, OnBase<String> callBack) {
        // groupId must already be set; the answer goes straight to callBack.
        im().groupManager.changeGroupMute(callBack, groupId, mute);
    }

    public void setGroupMemberRole(String userId, int roleLevel, OnBase<String> callBack) {
        im().groupManager.setGroupMemberRoleLevel(callBack, groupId, userId, roleLevel);
    }

    /** Asks, then dissolves the group (owner only); the screens of the group close after it. */
    public void dissolveGroup() {
        Context context = getContext();
        // Without a context no dialog can be shown, so nothing happens.
        if (context == null) {
            return;
        }
        CommonDialog dialog = new CommonDialog(context);
        dialog.getMainView().tips.setText(R.string.dissolve_tips);
        // Cancel goes to d, and confirm goes to h, which dismisses the dialog and then dissolves
        // the group.
        dialog.getMainView().cancel.setOnClickListener(v -> d(dialog, v));
        dialog.getMainView().confirm.setOnClickListener(v -> h(this, dialog, v));
        dialog.show();
    }

    /** Asks, then leaves the group; the screens of the group close after it. */
    public void quitGroup() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        CommonDialog dialog = new CommonDialog(context);
        dialog.getMainView().tips.setText(R.string.quit_group_tips);
        // Cancel goes to a, and confirm goes to b, which dismisses the dialog and then leaves the
        // group.
        dialog.getMainView().cancel.setOnClickListener(v -> a(dialog, v));
        dialog.getMainView().confirm.setOnClickListener(v -> b(this, dialog, v));
        dialog.show();
    }

    /** Cancel of a GroupVM dialog. */
    public static void a(CommonDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Cancel of the dissolve dialog; it only dismisses.
     */
    public static void d(CommonDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Only dismisses the dialog.
     */
    public static void onDialogClick(CommonDialog dialog, View v) {
        dialog.dismiss();
    }

    public static void onDialogButtonClick(CommonDialog dialog, View v) {
        dialog.dismiss();
    }

    /** Confirm of the leave dialog. */
    public static void b(GroupVM vm, CommonDialog dialog, View v) {
        dialog.dismiss();
        // vm.groupId is read when the button is pressed; on success the shared end callback shows
        // the quit_group text.
        im().groupManager.quitGroup(vm.groupEndCallback(R.string.quit_group), vm.groupId);
    }

    /** Confirm of the dissolve dialog. */
    public static void h(GroupVM vm, CommonDialog dialog, View v) {
        dialog.dismiss();
        // Takes the same path as leaving, with the dissolve_tips2 text shown on success.
        im().groupManager.dismissGroup(vm.groupEndCallback(R.string.dissolve_tips2), vm.groupId);
    }

    private OnBase<String> groupEndCallback(int doneText) {
        return new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                // On failure the dialog is already gone and the screen stays open.
                showError(code, error);
            }

            @Override
            public void onSuccess(String data) {
                Context context = getContext();
                IView view = getIView();
                if (view != null && context != null) {
                    // The toast needs both a view and a context.
                    view.toast(context.getString(doneText));
                }
                // GROUP_LEFT is sent with the group ID before the activity closes.
                postSubject(GROUP_LEFT, groupId);
                // A hosting activity returns RESULT_OK and finishes; any other kind of context is
                // left as it is.
                if (context instanceof Activity) {
                    ((Activity) context).setResult(Activity.RESULT_OK);
                    ((Activity) context).finish();
                }
            }
        };
    }

    /** Subject sent when the signed-in user has left or dissolved the group (value: group ID). */
    public static final String GROUP_LEFT = "GroupVM.groupLeft";

    public void selectMute(int status) {
        // setMemberMute reads this choice later, so it must be made before that call.
        muteStatus.setValue(status);
    }

    /** Mutes userId for the chosen preset, or for seconds when days were typed (status 0). */
    public void setMemberMute(IMBack<String> callBack, String userId, long seconds) {
        // A null status, or one outside 1 to 5 such as the initial -1 or 0 for typed days, keeps
        // the seconds argument.
        Integer status = muteStatus.val();
        long duration = seconds;
        if (status != null) {
            switch (status) {
                case 1:
                    duration = 10 * 60;
                    break;
                case 2:
                    duration = 60 * 60;
                    break;
                case 3:
                    // For example, status 3 sends 43200 seconds whatever seconds was passed in.
                    duration = 12 * 60 * 60;
                    break;
                case 4:
                    duration = 24 * 60 * 60;
                    break;
                case 5:
                    // Zero seconds lifts the mute.
                    duration = 0;
                    break;
                default:
                    break;
            }
        }
        changeGroupMemberMute(callBack, userId, duration);
    }

    /** Mutes userId for seconds (0 unmutes). */
    public void changeGroupMemberMute(IMBack<String> callBack, String userId, long seconds) {
        im().groupManager.changeGroupMemberMute(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                // With a null callBack, the answer is dropped.
                if (callBack != null) {
                    callBack.onError(code, error);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }
        }, groupId, userId, seconds);
    }

    /** The owner may unmute anyone but himself; an admin only plain members. */
    public boolean canUnmuteGroupMember(GroupMembersInfo info) {
        // A null member, or one whose ID equals the signed-in user's, is refused before any role
        // check.
        if (info == null || TextUtils.equals(info.getUserID(), myUserId())) {
            return false;
        }
        if (Boolean.TRUE.equals(isOwner.val())) {
            return true;
        }
        // An admin may unmute only members below ROLE_ADMIN: for example, a member at 20, but not
        // another admin at 60 or the owner.
        return Boolean.TRUE.equals(isOwnerOrAdmin.val()) && info.getRoleLevel() < ROLE_ADMIN;
    }

    /** Join applications of this group, newest first. */
    public void getGroupApplicationList() {
        // With a null groupId, applications of every group are kept.
        final String id = groupId;
        im().groupManager.getGroupApplicationListAsRecipient(new OnBase<List<GroupApplicationInfo>>() {
            @Override
            public void onSuccess(List<GroupApplicationInfo> data) {
                List<GroupApplicationInfo> list = new ArrayList<>();
                int pending = 0;
                if (data != null) {
                    for (GroupApplicationInfo info : data) {
                        if (id != null && !id.equals(info.getGroupID())) {
                            continue;
                        }
                        // An application already handled on the server stays listed, and its local
                        // key is dropped because the server now agrees.
                        if (info.getHandleResult() != 0) {
                            handledApplications.remove(key(info));
                        } else if (handledApplications.contains(key(info))) {
                            continue;
                        } else {
                            // Only these count as pending; for example, three pending applications
                            // with one of them marked here add 2 to the count.
                            pending++;
                        }
                        list.add(info);
                    }
                }
                Collections.sort(list, GroupVM::e);
                groupApplicationCount.setValue(pending);
                groupApplicationList.setValue(list);
            }
        });
    }

    /** Newest application first. */
    public static int e(GroupApplicationInfo a, GroupApplicationInfo b) {
        // Comparing b to a reverses the order, so later request times come first.
        return Long.compare(b.getReqTime(), a.getReqTime());
    }

    /** Oldest application first. */
    public static int i(GroupApplicationInfo a, GroupApplicationInfo b) {
        // The reverse order of e.
        return Long.compare(a.getReqTime(), b.getReqTime());
    }

    /** Pending applications of this group; to callBack when given, and to groupApplicationCount. */
    public void getGroupApplicationCount(OnBase<Integer> callBack) {
        final String id = groupId;
        im().groupManager.getGroupApplicationListAsRecipient(new OnBase<List<GroupApplicationInfo>>() {
            @Override
            public void onSuccess(List<GroupApplicationInfo> data) {
                int pending = 0;
                if (data != null) {
                    for (GroupApplicationInfo info : data) {
                        // Unlike getGroupApplicationList, this ignores handledApplications, so an
                        // application marked handled here but still pending on the server is
                        // counted.
                        if ((id == null || id.equals(info.getGroupID())) && info.getHandleResult() == 0) {
                            pending++;
                        }
                    }
                }
                groupApplicationCount.setValue(pending);
                if (callBack != null) {
                    callBack.onSuccess(pending);
                }
            }
        });
    }

    private static String key(GroupApplicationInfo info) {
        // Identifies an application by its group and applicant, for example "g1/u1".
        return info.getGroupID() + "/" + info.getUserID();
    }

    /** Shows an application as handled before the server answers; false when it already is. */
    public boolean optimisticMarkGroupApplicationHandled(GroupApplicationInfo info, boolean accept) {
        // add returns false for a key that is already present, so marking the same application a
        // second time fails.
        if (info == null || info.getHandleResult() != 0 || !handledApplications.add(key(info))) {
            return false;
        }
        // 1 stands for accepted and -1 for refused in this local mark.
        info.setHandleResult(accept ? 1 : -1);
        // The same list is set again so that observers redraw with the changed entry.
        groupApplicationList.setValue(groupApplicationList.val());
        return true;
    }

    public void rollbackOptimisticGroupApplication(GroupApplicationInfo info) {
        if (info == null) {
            return;
        }
        // Clears the local mark and sets the entry back to pending (0), undoing
        // optimisticMarkGroupApplicationHandled.
        handledApplications.remove(key(info));
        info.setHandleResult(0);
        groupApplicationList.setValue(groupApplicationList.val());
    }

    public void acceptGroupApplication(GroupApplicationInfo info, OnBase<String> callBack) {
        // An empty handle message is sent, and the answer goes straight to callBack.
        im().groupManager.acceptGroupApplication(callBack, info.getGroupID(), info.getUserID(), "");
    }

    public void refuseGroupApplication(GroupApplicationInfo info, OnBase<String> callBack) {
        im().groupManager.refuseGroupApplication(callBack, info.getGroupID(), info.getUserID(), "");
    }

    /** Whether the GroupVM kept in Easy is on groupId and its user is owner or admin there. */
    public static boolean isEasyGroupVmOwnerOrAdmin(String groupId) {
        try {
            // Any RuntimeException from the lookup yields false, as does a different group or
            // role.
            GroupVM vm = Easy.find(GroupVM.class);
            return groupId != null && groupId.equals(vm.groupId) && Boolean.TRUE.equals(vm.isOwnerOrAdmin.val());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Writes a chat background URL into the group's ex, keeping its other keys. */
    public static void syncGroupChatBackgroundToServer(String groupId, String url, OnBase<String> callBack) {
        // The group's current ex is read first so that mergeChatBgUrl can keep its other keys; the
        // write then reports to callBack.
        im().groupManager.getGroupsInfo(new OnBase<List<GroupInfo>>() {
            @Override
            public void onError(int code, String error) {
                // callBack is called without a null check, so it must be given.
                callBack.onError(code, error);
            }

            @Override
            public void onSuccess(List<GroupInfo> data) {
                // With no group info, merging starts from a null ex.
                String ex = data == null || data.isEmpty() ? null : data.get(0).getEx();
                GroupInfo info = new GroupInfo();
                info.setGroupID(groupId);
                info.setEx(GroupInfoExChatBackground.mergeChatBgUrl(ex, url));
                im().groupManager.setGroupInfo(callBack, info);
            }
        }, Collections.singletonList(groupId));
    }
}
