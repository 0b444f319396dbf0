/*
 * Shows a group's members in letter sections with search, in one of several modes held by a
 * GroupMemberVM. Opened with "result", it reuses the caller's VM from Easy and acts as a picker.
 * Otherwise it installs its own VM under a tag unique to this instance, fills it from "group_id"
 * and "isOwnerOrAdmin", and removes it when finishing. showRows turns the members matching the
 * search into rows led by String headers, and updateBottom keeps the title, count and buttons in
 * step with the VM's intention and choiceList. Adding members goes through InitiateGroupActivity
 * and removing them switches the VM to KICK_MEMBERS; either server call ends by posting RELOAD so
 * the list loads again.
 */
package io.openim.android.ouigroup.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.jieqiunvshen.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.adapter.ViewHol;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.vm.Subject;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.ExGroupMemberInfo;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.net.bage.GsonHel;
import io.openim.android.ouicore.vm.GroupMemberVM;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.vm.SelectTargetVM;
import io.openim.android.ouigroup.databinding.ActivitySuperGroupMemberBinding;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

/**
 * The members of a group, by index letter. Opened with "result" (the tag of a GroupMemberVM in
 * Easy) it picks members for the caller; opened with "group_id" it shows them, and the owner and
 * admins can add members and remove members from its menu.
 */
@Route(path = "/group/SuperGroupMemberActivity")
public class SuperGroupMemberActivity extends BaseActivity<GroupMemberVM, ActivitySuperGroupMemberBinding> {
    /** Subject that makes the list load again. */
    public static final String RELOAD = "SuperGroupMember.reload";
    /**
     * Request code for the friend picker started from the menu; onActivityResult acts only on this
     * code.
     */
    private static final int REQUEST_INVITE = 1;

    /**
     * Mirror of the adapter's items for handleLetterChanged: String headers mixed with
     * ExGroupMemberInfo rows.
     */
    private final List<Object> rows = new ArrayList<>();
    private RecyclerViewAdapter<Object, ViewHol.ItemViewHo> adapter;
    /**
     * Set only when this screen installed its own VM, and then it is the key onDestroy uses to
     * delete that VM.
     */
    private String ownTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String tag = getIntent().getStringExtra("result");
        if (tag != null) {
            // The caller owns this VM and its intention; nothing from the intent overwrites them.
            vm = Easy.find(GroupMemberVM.class, tag);
        } else {
            // identityHashCode makes the tag differ between open instances, so two member screens
            // do not share a VM.
            ownTag = "SuperGroupMember#" + System.identityHashCode(this);
            vm = Easy.installVM(GroupMemberVM.class, ownTag);
            vm.groupId = getIntent().getStringExtra("group_id");
            vm.isOwnerOrAdmin = getIntent().getBooleanExtra("isOwnerOrAdmin", false);
        }
        vm.setContext(this);
        vm.setIView(this);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivitySuperGroupMemberBinding.inflate(getLayoutInflater()));
        view.back.back.setOnClickListener(v -> finish());
        // The menu shows only to the owner or an admin, and never while the screen is picking.
        view.more.setVisibility(!vm.isPicking() && vm.isOwnerOrAdmin ? View.VISIBLE : View.GONE);
        view.more.setOnClickListener(new SuperGroupMemberClickListener(this, 0));
        view.btnKickMembers.setText(R.string.remove_member);
        view.btnKickMembers.setOnClickListener(new SuperGroupMemberClickListener(this, 1));
        view.bottomLayout.submit.setText(R.string.sure);
        view.bottomLayout.submit.setOnClickListener(new GroupSettingsClickListener(this, 2));
        view.atAll.setVisibility(View.GONE);

        adapter = new RecyclerViewAdapter<Object, ViewHol.ItemViewHo>(ViewHol.ItemViewHo.class) {
            @Override
            public void onBindView(ViewHol.ItemViewHo holder, Object data, int position) {
                bindRow(holder, data);
            }
        };
        view.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        view.recyclerview.setAdapter(adapter);
        view.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showRows();
            }
        });
        SuperGroupMemberListener listener = new SuperGroupMemberListener(this);
        view.sortView.setOnLetterChangedListener(listener);
        subscribe(listener);
        vm.members.observe(this, new ActivityChangeObserver(this, 4));
        // Letters arrive as a list and are joined into one string for the index bar, e.g. ["A",
        // "#"] becomes "A#".
        vm.letters.observe(this, letters -> view.sortView.setLetters(TextUtils.join("", letters)));
        // Drawn once before loading so the bar and title match the current intention and choices
        // straight away.
        updateBottom();
        vm.loadMembers();
    }

    /**
     * Ticks and the bottom bar are used in these two intentions only; SELECT_SINGLE picks on a
     * single tap.
     */
    private boolean isMultiple() {
        return vm.getIntention() == GroupMemberVM.Intention.SELECT_MULTIPLE
                || vm.getIntention() == GroupMemberVM.Intention.KICK_MEMBERS;
    }

    /**
     * The bottom bar shows for both multiple intentions, while the kick button shows only in
     * KICK_MEMBERS.
     */
    private void updateBottom() {
        boolean multiple = isMultiple();
        view.bottomLayout.getRoot().setVisibility(multiple ? View.VISIBLE : View.GONE);
        view.btnKickMembers.setVisibility(vm.getIntention() == GroupMemberVM.Intention.KICK_MEMBERS
                ? View.VISIBLE : View.GONE);
        // The count comes from choiceList and the title from all loaded members, not from the rows
        // left after the search.
        view.bottomLayout.selectNum.setText(getString(R.string.selected_tips) + " " + vm.choiceList.val().size());
        view.titleBarTitle.setText(getString(R.string.group_member_count, String.valueOf(vm.members.val().size())));
    }

    /** Members matching the search text, each letter's members led by the letter. */
    private void showRows() {
        String kw = view.searchEdit.getText().toString().trim().toLowerCase(Locale.ROOT);
        rows.clear();
        String section = null;
        for (ExGroupMemberInfo ex : vm.members.val()) {
            GroupMembersInfo m = ex.groupMembersInfo;
            // A null nickname counts as empty, so such members match only by user ID.
            String name = m.getNickname() == null ? "" : m.getNickname().toLowerCase(Locale.ROOT);
            if (!kw.isEmpty() && !name.contains(kw) && !m.getUserID().toLowerCase(Locale.ROOT).contains(kw)) {
                continue;
            }
            // Each letter gets a single header only while members with the same sortLetter sit
            // next to each other in vm.members.
            if (!ex.sortLetter.equals(section)) {
                section = ex.sortLetter;
                rows.add(section);
            }
            rows.add(ex);
        }
        // The adapter gets a copy, so rows can be cleared on the next search; updateBottom then
        // brings the title up to the current member count.
        adapter.setItems(new ArrayList<>(rows));
        updateBottom();
    }

    private void bindRow(ViewHol.ItemViewHo holder, Object data) {
        // Headers also hide the role badge and drop the click listener, since holders are reused
        // for member rows.
        if (data instanceof String) {
            holder.view.avatar.setVisibility(View.GONE);
            holder.view.select.setVisibility(View.GONE);
            holder.view.identity.setVisibility(View.GONE);
            holder.view.nickName.setText((String) data);
            holder.view.getRoot().setOnClickListener(null);
            return;
        }
        ExGroupMemberInfo ex = (ExGroupMemberInfo) data;
        GroupMembersInfo m = ex.groupMembersInfo;
        holder.view.avatar.setVisibility(View.VISIBLE);
        holder.view.avatar.load(m.getFaceURL());
        holder.view.nickName.setText(TextUtils.isEmpty(m.getNickname()) ? m.getUserID() : m.getNickname());
        int role = m.getRoleLevel();
        // The badge shows for roles at or above ROLE_ADMIN, with R.string.lord for ROLE_OWNER and
        // R.string.administrator otherwise.
        holder.view.identity.setVisibility(role >= GroupVM.ROLE_ADMIN ? View.VISIBLE : View.GONE);
        holder.view.identity.setText(role == GroupVM.ROLE_OWNER ? R.string.lord : R.string.administrator);
        holder.view.select.setVisibility(isMultiple() ? View.VISIBLE : View.GONE);
        // Ticks are looked up by user ID in the VM on every bind.
        holder.view.select.setChecked(vm.contains(m.getUserID()));
        holder.view.getRoot().setOnClickListener(v -> onMemberClick(m));
    }

    private void onMemberClick(GroupMembersInfo m) {
        // Outside picking, a tap opens the person's detail, passing the user ID and the group ID.
        if (!vm.isPicking()) {
            ARouter.getInstance().build("/main/PersonDetailActivity").withString("Id", m.getUserID())
                    .withString("group_id", vm.groupId).navigation(this);
            return;
        }
        // A tap toggles the member in choiceList; a removal is followed by update on choiceList,
        // an addition is not.
        if (vm.contains(m.getUserID())) {
            vm.removeChoice(m.getUserID());
            vm.choiceList.update();
        } else {
            vm.addChoice(m);
        }
        // In SELECT_SINGLE the screen ends on any tap, even one that removed the member, and the
        // rows are not redrawn.
        if (vm.getIntention() == GroupMemberVM.Intention.SELECT_SINGLE) {
            vm.finish(this);
            return;
        }
        // In multiple mode the whole list is redrawn so the ticks follow, and the count is
        // updated.
        adapter.notifyDataSetChanged();
        updateBottom();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens if the picker was cancelled or returned no data.
        if (requestCode != REQUEST_INVITE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Reads the JSON list of FriendInfo that InitiateGroupActivity puts under "result"; a null
        // parse counts as no friends.
        List<FriendInfo> friends = GsonHel.getGson().fromJson(data.getStringExtra("result"),
                new TypeToken<List<FriendInfo>>() { }.getType());
        List<String> ids = new ArrayList<>();
        for (FriendInfo friend : friends == null ? new ArrayList<FriendInfo>() : friends) {
            ids.add(friend.getUserID());
        }
        // An empty ID list sends no invite.
        if (ids.isEmpty()) {
            return;
        }
        // Invites with an empty reason; the reloadAfter callback reloads the list on success.
        OpenIMClient.getInstance().groupManager.inviteUserToGroup(reloadAfter(), vm.groupId, ids, "");
    }

    /**
     * Callback shared by invite and kick: errors are turned into a toast through
     * OpenImSdkUserError, and success posts RELOAD through the VM, which handleSubject answers by
     * loading again.
     */
    private OnBase<String> reloadAfter() {
        return new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                toast(OpenImSdkUserError.toastMessage(code, error));
            }

            @Override
            public void onSuccess(String data) {
                toast(getString(R.string.set_succ));
                vm.postSubject(RELOAD);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes only the VM this screen installed, and only when the screen is really finishing;
        // a VM reached through "result" is left to the caller.
        if (ownTag != null && isFinishing()) {
            Easy.delete(GroupMemberVM.class, ownTag);
        }
    }

    /** The member list arrived. */
    public static void onMembersChanged(SuperGroupMemberActivity activity, List list) {
        activity.showRows();
    }

    /** The member picker finished: the list is shown again with the current members. */
    public static void onMembersSelected(SuperGroupMemberActivity activity, GroupMemberVM memberVM, Activity picker) {
        // Redraws from the VM's current members.
        activity.showRows();
    }

    /** A subject of the VM: RELOAD loads the list again. */
    public static void handleSubject(SuperGroupMemberActivity activity, Subject subject) {
        if (RELOAD.equals(subject.key)) {
            // Choices are cleared before the reload so ticks for members who just left do not
            // remain; the intention, e.g. KICK_MEMBERS, is kept.
            activity.vm.choiceList.val().clear();
            activity.vm.loadMembers();
        }
    }

    /** An index letter was touched: scroll to its section. */
    public static void handleLetterChanged(SuperGroupMemberActivity activity, String letter, int position) {
        // indexOf finds the header String; a letter hidden by the search gives -1 and the list
        // stays where it is.
        int index = activity.rows.indexOf(letter);
        if (index >= 0) {
            ((LinearLayoutManager) activity.view.recyclerview.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        }
    }

    /** The menu: add members, remove members. */
    public static void onToolbarItemClick(SuperGroupMemberActivity activity, View anchor) {
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xFFFFFFFF);
        // The last argument makes the popup focusable.
        PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int text : new int[]{R.string.add_member, R.string.remove_member}) {
            TextView item = new TextView(activity);
            item.setText(text);
            // The tag holds the boxed string resource ID, which onPopupItemClick compares to tell
            // the two items apart.
            item.setTag(text);
            item.setPadding(40, 30, 40, 30);
            item.setOnClickListener(v -> onPopupItemClick(activity, popup, v));
            menu.addView(item);
        }
        popup.showAsDropDown(anchor);
    }

    public static void onPopupItemClick(SuperGroupMemberActivity activity, PopupWindow popup, View item) {
        popup.dismiss();
        // Compared through Integer.valueOf and equals, because the tag is an Object holding the
        // boxed ID.
        if (Integer.valueOf(R.string.add_member).equals(item.getTag())) {
            // Installs a SelectTargetVM with the invite intention and a cleared selection before
            // the picker starts, so InitiateGroupActivity finds this VM instead of installing its
            // own.
            Easy.installVM(SelectTargetVM.class).setIntention(SelectTargetVM.Intention.invite)
                    .clearSelectionForNewForwardSession();
            // "isSelectFriend" makes the picker return JSON instead of creating a group, and
            // "name" becomes its title.
            activity.startActivityForResult(new Intent(activity, InitiateGroupActivity.class)
                    .putExtra("isSelectFriend", true)
                    .putExtra("name", activity.getString(R.string.add_member)), REQUEST_INVITE);
        } else {
            // Switches to kick mode: ticks and the kick button appear, choices start empty and the
            // list reloads.
            activity.vm.isRemoveOwnerAndAdmin = true;
            activity.vm.setIntention(GroupMemberVM.Intention.KICK_MEMBERS);
            activity.vm.choiceList.val().clear();
            activity.vm.loadMembers();
        }
    }

    /** Removes the ticked members from the group. */
    public static void onToolbarEntryClick(SuperGroupMemberActivity activity, View v) {
        // Collects the keys of the ticked members; with none, nothing is sent.
        List<String> ids = new ArrayList<>();
        for (MultipleChoice choice : activity.vm.choiceList.val()) {
            ids.add(choice.key);
        }
        if (ids.isEmpty()) {
            return;
        }
        // Removes with an empty reason; on success RELOAD clears the choices and reloads, still in
        // KICK_MEMBERS.
        OpenIMClient.getInstance().groupManager.kickGroupMember(activity.reloadAfter(), activity.vm.groupId, ids, "");
    }

    /** Done picking several members. */
    public static void handleOptionClick(SuperGroupMemberActivity activity, View v) {
        // In KICK_MEMBERS the confirm button removes the ticked members; in other modes it hands
        // the choices back through vm.finish.
        if (activity.vm.getIntention() == GroupMemberVM.Intention.KICK_MEMBERS) {
            onToolbarEntryClick(activity, v);
            return;
        }
        activity.vm.finish(activity);
    }
}
