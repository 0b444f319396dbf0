/*
 * Loads one group's members in index-letter order and keeps the members picked from them.
 * loadMembers fills letters and members and marks members already in choiceList as selected, so
 * earlier picks still show after a reload. addChoice and removeChoice edit choiceList, and finish
 * hands the result to an OnFinishListener or closes the screen. The intention decides whether a
 * new pick replaces the earlier one; groupId and isRemoveOwnerAndAdmin must be set before
 * loadMembers.
 */
package io.openim.android.ouicore.vm;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.IView;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.entity.ExGroupMemberInfo;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupMembersInfo;

/**
 * The member list of one group (SuperGroupMemberActivity): the members with index letters, and,
 * when the list is opened to pick members, the picked ones (choiceList) and who hears of the pick.
 */
public class GroupMemberVM extends BaseViewModel<IView> {
    /** What the member list is opened for. */
    public enum Intention {
        /** Just show the members. */
        DEFAULT,
        /** Pick one member. */
        SELECT_SINGLE,
        /** Pick several members. */
        SELECT_MULTIPLE,
        /** Pick members to remove from the group. */
        KICK_MEMBERS
    }

    /** Told when the pick is made; activity is the member list, for the listener to close. */
    public interface OnFinishListener {
        /**
         * The listener decides whether and when the activity finishes.
         */
        void onFinish(Activity activity);
    }

    /**
     * Must be set before loadMembers; while it is empty, loadMembers does nothing.
     */
    public String groupId;
    /** The signed-in user is owner or admin of the group. */
    public boolean isOwnerOrAdmin;
    /** Owner and admins are left out of the pickable members. */
    public boolean isRemoveOwnerAndAdmin;
    public int maxNum = Integer.MAX_VALUE;
    public State<List<MultipleChoice>> choiceList = new State<>(new ArrayList<>());
    public State<List<ExGroupMemberInfo>> members = new State<>(new ArrayList<>());
    public State<List<String>> letters = new State<>(new ArrayList<>());

    private Intention intention = Intention.DEFAULT;
    private OnFinishListener onFinishListener;

    public GroupMemberVM setIntention(Intention intention) {
        this.intention = intention;
        return this;
    }

    public Intention getIntention() {
        return intention;
    }

    public boolean isPicking() {
        // Every intention except DEFAULT is a picking mode.
        return intention != Intention.DEFAULT;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public OnFinishListener getOnFinishListener() {
        return onFinishListener;
    }

    /** Loads every member of the group, sorted by index letter (owner and admins left out when asked). */
    public void loadMembers() {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        // The requested ID is kept so that onSuccess can drop an answer that arrives after groupId
        // has changed.
        final String id = groupId;
        OpenIMClient.getInstance().groupManager.getGroupMemberList(new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onError(int code, String error) {
                IView view = getIView();
                if (view != null) {
                    view.toast(error);
                }
            }

            @Override
            public void onSuccess(List<GroupMembersInfo> data) {
                if (!id.equals(groupId)) {
                    return;
                }
                List<ExGroupMemberInfo> list = new ArrayList<>();
                for (GroupMembersInfo info : data == null ? new ArrayList<GroupMembersInfo>() : data) {
                    // Role levels at or above ROLE_ADMIN (60) cover both the admin and the owner
                    // (100), so both are dropped.
                    if (isRemoveOwnerAndAdmin && info.getRoleLevel() >= GroupVM.ROLE_ADMIN) {
                        continue;
                    }
                    ExGroupMemberInfo ex = new ExGroupMemberInfo();
                    ex.groupMembersInfo = info;
                    ex.key = info.getUserID();
                    ex.sortLetter = GroupVM.letterOf(info.getNickname());
                    // A member who is already picked shows as selected after a reload.
                    ex.isSelect = contains(info.getUserID());
                    list.add(ex);
                }
                list.sort((a, b) -> {
                    int c = GroupVM.compareLetters(a.sortLetter, b.sortLetter);
                    // Within one letter, members sort by nickname ignoring case; a null nickname
                    // compares as the text "null".
                    return c != 0 ? c : String.valueOf(a.groupMembersInfo.getNickname())
                            .compareToIgnoreCase(String.valueOf(b.groupMembersInfo.getNickname()));
                });
                List<String> found = new ArrayList<>();
                // Because the list is already sorted, letters are collected in display order, each
                // once; for example B,B,C,# gives B,C,#.
                for (ExGroupMemberInfo ex : list) {
                    if (!found.contains(ex.sortLetter)) {
                        found.add(ex.sortLetter);
                    }
                }
                // Letters are set before members, so observers of members already see the matching
                // letters.
                letters.setValue(found);
                members.setValue(list);
            }
        }, id, 0, 0, 0);
    }

    public boolean contains(String key) {
        // Scans choiceList by user ID and relies on it holding a list, as it does from the start.
        for (MultipleChoice choice : choiceList.val()) {
            if (TextUtils.equals(choice.key, key)) {
                return true;
            }
        }
        return false;
    }

    /** Adds a member to the picked ones (a single pick replaces the earlier one). */
    public void addChoice(GroupMembersInfo info) {
        // A member who is already picked is not added twice.
        if (contains(info.getUserID())) {
            return;
        }
        if (intention == Intention.SELECT_SINGLE) {
            // In single-pick mode the earlier pick is cleared first, so the list holds at most one
            // member.
            choiceList.val().clear();
        }
        MultipleChoice choice = new MultipleChoice(info.getUserID());
        choice.name = info.getNickname();
        choice.icon = info.getFaceURL();
        choice.groupId = info.getGroupID();
        choice.isSelect = true;
        choiceList.val().add(choice);
        // The list was changed in place, so update() is needed for observers to hear of the
        // change.
        choiceList.update();
    }

    public void removeChoice(String key) {
        Iterator<MultipleChoice> it = choiceList.val().iterator();
        while (it.hasNext()) {
            // Every choice with this key is removed, not just the first.
            if (TextUtils.equals(it.next().key, key)) {
                it.remove();
            }
        }
    }

    /** Tells the listener that the pick is made. */
    public void finish(Activity activity) {
        // Without a listener, the member list just closes itself.
        if (onFinishListener != null) {
            onFinishListener.onFinish(activity);
        } else {
            activity.finish();
        }
    }
}
