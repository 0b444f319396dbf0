/*
 * Shows the muted members of one group, leaving out the signed-in user, and lets the user search
 * them, lift one mute, lift every mute they are allowed to lift, or pick another member to mute.
 * Loads from GroupMemberDirectory fill allMuted, and applyFilter copies matching entries into
 * displayed, which is the list the adapter renders. Muting goes from the member picker to
 * SetMuteActivity through setMuteLauncher, and an OK result starts one reload at once and two
 * delayed ones. Each load bumps muteListRequest so that replies from older loads can be told
 * apart, and unmute rights are asked of GroupVM.canUnmuteGroupMember.
 */
package io.openim.android.ouigroup.ui.v3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.ex.MultipleChoice;
import io.openim.android.ouicore.im.IMBack;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.utils.GroupMemberDirectory;
import io.openim.android.ouicore.utils.OnDedrepClickListener;
import io.openim.android.ouicore.utils.TimeUtil;
import io.openim.android.ouicore.vm.GroupMemberVM;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouigroup.databinding.ActivityGroupMemberMuteListBinding;
import io.openim.android.ouigroup.databinding.ItemGroupMutedMemberBinding;
import io.openim.android.ouigroup.ui.SetMuteActivity;
import io.openim.android.ouigroup.ui.SuperGroupMemberActivity;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员禁言列表。
 */
public class GroupMemberMuteListActivity extends BaseActivity<GroupVM, ActivityGroupMemberMuteListBinding> {

    /**
     * Tag under which the picker's GroupMemberVM is installed; the same string goes to
     * SuperGroupMemberActivity as the "result" extra.
     */
    private static final String PICK_VM_TAG = "GroupMemberMuteList&pick";

    private MutedMemberAdapter adapter;
    private ActivityResultLauncher<Intent> setMuteLauncher;
    /**
     * Sequence number of the latest load; a reply whose captured number no longer matches belongs
     * to an older request.
     */
    private int muteListRequest;
    /** 首次 onResume 不重复拉取（onCreate 中已拉取） */
    private boolean skipResumeRefreshOnce = true;
    /**
     * Main-looper handler, so the delayed reloads run on the UI thread and onDestroy can remove
     * them.
     */
    private final Handler listRefreshHandler = new Handler(Looper.getMainLooper());
    /**
     * The same instance is posted twice, so one removeCallbacks call drops both pending runs. It
     * does nothing once the screen is finishing or the group id is gone.
     */
    private final Runnable delayedListRefresh = () -> {
        if (isFinishing())
            return;
        if (vm == null || TextUtils.isEmpty(vm.groupId))
            return;
        loadMutedMembers();
    };
    /**
     * allMuted holds every muted member from the last load, and displayed holds the filtered
     * subset. displayed is the list object the adapter holds, so it is refilled in place and never
     * replaced.
     */
    private final List<GroupMembersInfo> allMuted = new ArrayList<>();
    private final List<GroupMembersInfo> displayed = new ArrayList<>();
    private String searchKeyword = "";

    /**
     * The result launcher is registered before super.onCreate, while the activity is not yet
     * started, as the Activity Result API requires. Only RESULT_OK from SetMuteActivity causes a
     * refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setMuteLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() != Activity.RESULT_OK) {
                        return;
                    }
                    refreshMutedListAfterSetMuteSuccess();
                });

        super.onCreate(savedInstanceState);
        vm = Easy.find(GroupVM.class);
        // A non-empty "group_id" extra overrides the id already held by the shared GroupVM. With
        // neither set, the screen finishes before any view is bound.
        String extraId = getIntent().getStringExtra("group_id");
        if (extraId != null && !extraId.isEmpty()) {
            vm.groupId = extraId;
        }
        if (TextUtils.isEmpty(vm.groupId)) {
            finish();
            return;
        }
        bindViewDataBinding(ActivityGroupMemberMuteListBinding.inflate(getLayoutInflater()));

        view.getRoot().findViewById(R.id.back).setOnClickListener(new OnDedrepClickListener() {
            @Override
            public void click(View v) {
                finish();
            }
        });

        view.btnAddMember.setOnClickListener(v -> {
            openPickMemberToMute();
        });

        view.btnUnmuteAll.setOnClickListener(v -> unmuteAll());

        // Both callbacks go through canUnmuteGroupMember: one decides whether a row shows its
        // unmute button, the other runs the unmute.
        adapter = new MutedMemberAdapter(displayed, this::unmuteOne, this::canUnmuteListedMember);
        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        view.recyclerView.setAdapter(adapter);
        view.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchKeyword = s == null ? "" : s.toString().trim();
                applyFilter();
            }
        });

        // When the owner/admin state changes, both the bulk button and each row's button
        // visibility are recomputed.
        vm.isOwnerOrAdmin.observe(this, v -> {
            updateUnmuteAllEnabled();
            adapter.notifyDataSetChanged();
        });
        // The first load shows the waiting dialog. This is why the first onResume skips its own
        // reload.
        vm.getMyMemberInfo();
        refreshMembers();
    }

    @Override
    public void onDestroy() {
        // Pending delayed reloads are dropped so they cannot run on a destroyed screen.
        listRefreshHandler.removeCallbacks(delayedListRefresh);
        cancelWaiting();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreate, which has already loaded the list, so only the first call is
        // skipped. Later resumes, such as coming back from the picker, reload without the waiting
        // dialog.
        if (skipResumeRefreshOnce) {
            skipResumeRefreshOnce = false;
            return;
        }
        if (vm != null && !TextUtils.isEmpty(vm.groupId)) {
            loadMutedMembers();
        }
    }

    /**
     * The search is a case-insensitive substring match on nickname or user ID. For example, the
     * keyword "Al" becomes "al" and matches the nickname "Alice" or the ID "xal9". An empty
     * keyword shows all of allMuted. A null nickname or ID counts as an empty string.
     */
    private void applyFilter() {
        displayed.clear();
        if (TextUtils.isEmpty(searchKeyword)) {
            displayed.addAll(allMuted);
        } else {
            String kw = searchKeyword.toLowerCase();
            for (GroupMembersInfo info : allMuted) {
                String name = info.getNickname() != null ? info.getNickname().toLowerCase() : "";
                String uid = info.getUserID() != null ? info.getUserID().toLowerCase() : "";
                if (name.contains(kw) || uid.contains(kw)) {
                    displayed.add(info);
                }
            }
        }
        adapter.notifyDataSetChanged();
        updateUnmuteAllEnabled();
    }

    private void openPickMemberToMute() {
        // The picker reads this tagged VM. Its group, role flag, single-select mode and removal of
        // owners and admins for non-owners are all set here, before the picker starts.
        GroupMemberVM pickVm = Easy.installVM(GroupMemberVM.class, PICK_VM_TAG);
        pickVm.groupId = vm.groupId;
        pickVm.isOwnerOrAdmin = Boolean.TRUE.equals(vm.isOwnerOrAdmin.val());
        pickVm.setIntention(GroupMemberVM.Intention.SELECT_SINGLE);
        pickVm.isRemoveOwnerAndAdmin = !Boolean.TRUE.equals(vm.isOwner.val());
        // Clearing the shared choice list keeps an earlier pick from being taken as the new one.
        pickVm.choiceList.val().clear();
        pickVm.setOnFinishListener(activity -> {
            List<MultipleChoice> choices = pickVm.choiceList.val();
            if (choices.isEmpty()) {
                return;
            }
            // The first choice's key is the target user ID. SetMuteActivity is started through the
            // launcher so that its OK result reloads this list, and then the picker closes.
            String targetUserId = choices.get(0).key;
            Intent intent = new Intent(GroupMemberMuteListActivity.this, SetMuteActivity.class);
            intent.putExtra("Id", targetUserId);
            intent.putExtra("isShowMute", false);
            setMuteLauncher.launch(intent);
            activity.finish();
        });
        startActivity(new Intent(this, SuperGroupMemberActivity.class).putExtra("result", PICK_VM_TAG));
    }

    /** The member picker finished: the picked member's mute is set, and the picker closes. */
    public static void h(GroupMemberMuteListActivity activity, GroupMemberVM pickVm, Activity picker) {
        // Performs the same steps as the finish listener in openPickMemberToMute. It opens
        // SetMuteActivity for the first chosen member through this activity's launcher, so an OK
        // result still reloads the list. Nothing happens when nothing was chosen.
        List<MultipleChoice> choices = pickVm.choiceList.val();
        if (choices.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, SetMuteActivity.class);
        intent.putExtra("Id", choices.get(0).key);
        intent.putExtra("isShowMute", false);
        activity.setMuteLauncher.launch(intent);
        picker.finish();
    }

    private void refreshMembers() {
        showWaiting();
        loadMutedMembers();
    }

    /** 设置禁言成功后刷新列表：立刻拉一次，并在 400ms、1200ms 后各再拉一次 */
    private void refreshMutedListAfterSetMuteSuccess() {
        // Removing pending runs first means repeated successes never stack more than the two
        // newest delayed reloads. The later passes pick up server-side mute changes that the first
        // fetch may not show yet.
        listRefreshHandler.removeCallbacks(delayedListRefresh);
        refreshMembers();
        listRefreshHandler.postDelayed(delayedListRefresh, 400);
        listRefreshHandler.postDelayed(delayedListRefresh, 1200);
    }

    private void loadMutedMembers() {
        // The request number and group id are captured, and the predicate stays true only while
        // this load is the newest, the screen is alive and the group has not changed. For example,
        // loads 3 and 4 overlapping leave only load 4 passing the check.
        final int request = ++muteListRequest;
        final String groupId = vm.groupId;
        GroupMemberDirectory.loadWhileActive(
                groupId,
                () -> request == muteListRequest && !isFinishing() && !isDestroyed()
                        && TextUtils.equals(groupId, vm.groupId),
                new OnBase<List<GroupMembersInfo>>() {
                    @Override
                    public void onError(int code, String error) {
                        // A stale or late error is ignored, so it cannot close a newer load's
                        // dialog or show an outdated toast.
                        if (request != muteListRequest || isFinishing() || isDestroyed())
                            return;
                        cancelWaiting();
                        toast(OpenImSdkUserError.toastMessage(code, error));
                    }

                    @Override
                    public void onSuccess(List<GroupMembersInfo> data) {
                        onMembersLoaded(data);
                    }
                });
    }

    private void onMembersLoaded(List<GroupMembersInfo> data) {
        cancelWaiting();
        // Null data counts as an empty list. The current time is read once, so every member is
        // compared against the same instant.
        List<GroupMembersInfo> list = data == null ? new ArrayList<>() : data;
        allMuted.clear();
        final String myId = BaseApp.inst().loginCertificate == null ? null
                : BaseApp.inst().loginCertificate.userID;
        final long now = System.currentTimeMillis();
        for (GroupMembersInfo info : list) {
            if (isOtherMutedMember(info, myId, now))
                allMuted.add(info);
        }
        applyFilter();
        updateUnmuteAllEnabled();
    }

    /**
     * A member is kept only if it is not the given user and its mute end lies in the future.
     * Values below 100_000_000_000 are treated as seconds and scaled to milliseconds, and larger
     * ones are used as they are. An end time of 0 gives 0, which is not after now, so that member
     * is dropped.
     */
    public static boolean isOtherMutedMember(GroupMembersInfo info, String myId, long now) {
        if (info == null || TextUtils.equals(myId, info.getUserID()))
            return false;
        long endSec = info.getMuteEndTime();
        long endMs = endSec < 100_000_000_000L ? endSec * 1000L : endSec;
        return endMs > now;
    }

    /**
     * This looks at allMuted, not displayed, so a search that hides everyone does not disable the
     * button. The button is enabled when at least one member can be unmuted, and is otherwise
     * disabled and dimmed.
     */
    private void updateUnmuteAllEnabled() {
        boolean canUnmuteAny = false;
        for (GroupMembersInfo info : allMuted) {
            if (vm != null && vm.canUnmuteGroupMember(info)) {
                canUnmuteAny = true;
                break;
            }
        }
        view.btnUnmuteAll.setEnabled(canUnmuteAny);
        view.btnUnmuteAll.setAlpha(canUnmuteAny ? 1f : 0.45f);
    }

    /** 当前用户是否可取消该成员的禁言 */
    private boolean canUnmuteListedMember(GroupMembersInfo info) {
        return vm != null && vm.canUnmuteGroupMember(info);
    }

    /**
     * Permission is checked again here, because the row's button visibility may predate a role
     * change. On success a toast appears and the list reloads.
     */
    private void unmuteOne(GroupMembersInfo info) {
        if (info == null)
            return;
        if (vm == null || !vm.canUnmuteGroupMember(info)) {
            toastUnmuteNoPermission();
            return;
        }
        showWaiting();
        vm.changeGroupMemberMute(new IMBack<String>() {
            @Override
            public void onError(int code, String error) {
                cancelWaiting();
                toast(OpenImSdkUserError.toastMessage(code, error));
            }

            @Override
            public void onSuccess(String data) {
                cancelWaiting();
                toast(getString(R.string.set_succ));
                refreshMembers();
            }
        }, info.getUserID(), 0);
    }

    private void unmuteAll() {
        if (allMuted.isEmpty())
            return;
        // Only members the user may unmute are collected, into a separate list. Reloads that clear
        // allMuted therefore do not disturb the chain.
        final List<GroupMembersInfo> targets = new ArrayList<>();
        for (GroupMembersInfo info : allMuted) {
            if (vm != null && vm.canUnmuteGroupMember(info)) {
                targets.add(info);
            }
        }
        if (targets.isEmpty()) {
            toastUnmuteNoPermission();
            return;
        }
        showWaiting();
        unmuteAllSequential(targets, 0);
    }

    private void toastUnmuteNoPermission() {
        toast(getString(R.string.group_admin_unmute_need_owner));
    }

    /**
     * Calls run one at a time, and each success starts the next index. Permission is checked again
     * at each step, and members that no longer qualify are skipped. With targets A, B and C where
     * B lost eligibility, A is unmuted, the index moves from 1 to 2, C is unmuted, and index 3
     * ends the chain with a toast and a reload. The first error stops the chain without a reload.
     */
    private void unmuteAllSequential(List<GroupMembersInfo> targets, int index) {
        while (index < targets.size()
                && (vm == null || !vm.canUnmuteGroupMember(targets.get(index)))) {
            index++;
        }
        if (index >= targets.size()) {
            cancelWaiting();
            toast(getString(R.string.set_succ));
            refreshMembers();
            return;
        }
        GroupMembersInfo info = targets.get(index);
        final int nextIndex = index + 1;
        vm.changeGroupMemberMute(new IMBack<String>() {
            @Override
            public void onError(int code, String error) {
                cancelWaiting();
                toast(OpenImSdkUserError.toastMessage(code, error));
            }

            @Override
            public void onSuccess(String data) {
                unmuteAllSequential(targets, nextIndex);
            }
        }, info.getUserID(), 0);
    }

    public static class MutedMemberAdapter extends RecyclerView.Adapter<MutedMemberAdapter.VH> {
        public interface OnUnmuteListener {
            void onUnmute(GroupMembersInfo info);
        }

        /** 是否展示取消禁言按钮 */
        public interface CanUnmuteChecker {
            boolean canUnmute(GroupMembersInfo info);
        }

        /**
         * The adapter holds the activity's displayed list by reference, so it sees every in-place
         * refill once notified.
         */
        private final List<GroupMembersInfo> items;
        private final OnUnmuteListener listener;
        private final CanUnmuteChecker canUnmuteChecker;

        public MutedMemberAdapter(List<GroupMembersInfo> items, OnUnmuteListener listener,
                CanUnmuteChecker canUnmuteChecker) {
            this.items = items;
            this.listener = listener;
            this.canUnmuteChecker = canUnmuteChecker;
        }

        public static class VH extends RecyclerView.ViewHolder {
            final ItemGroupMutedMemberBinding b;

            public VH(ItemGroupMutedMemberBinding b) {
                super(b.getRoot());
                this.b = b;
            }
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemGroupMutedMemberBinding b = ItemGroupMutedMemberBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new VH(b);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            GroupMembersInfo info = items.get(position);
            holder.b.avatar.load(info.getFaceURL());
            String title = info.getNickname();
            // Only a null nickname falls back to the user ID.
            if (title == null)
                title = info.getUserID();
            holder.b.name.setText(title);
            String duration = TimeUtil.formatMuteDurationFromEndTime(info.getMuteEndTime());
            // An empty formatted duration hides the label instead of showing it blank.
            if (TextUtils.isEmpty(duration)) {
                holder.b.muteDuration.setVisibility(View.GONE);
            } else {
                holder.b.muteDuration.setVisibility(View.VISIBLE);
                holder.b.muteDuration.setText(holder.itemView.getContext()
                        .getString(R.string.group_mute_duration_label, duration));
            }
            // With no checker, the unmute button stays hidden.
            boolean showUnmute = canUnmuteChecker != null && canUnmuteChecker.canUnmute(info);
            holder.b.btnUnmute.setVisibility(showUnmute ? View.VISIBLE : View.GONE);
            // The listener is rebound on every bind, so a recycled row always unmutes the member
            // it currently shows.
            holder.b.btnUnmute.setOnClickListener(v -> listener.onUnmute(info));
            // The last row has no divider. This depends on position, so the full
            // notifyDataSetChanged refreshes keep it correct.
            holder.b.divider.setVisibility(
                    position == items.size() - 1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static void onUnmuteClicked(MutedMemberAdapter adapter, GroupMembersInfo info, View v) {
            // Forwards to the same listener the row buttons use.
            adapter.listener.onUnmute(info);
        }
    }

    /** Entry points of the screen's click and observer dispatchers. */
    public static void unmuteMember(GroupMemberMuteListActivity activity, GroupMembersInfo info) {
        // Goes through unmuteOne, including its permission check and waiting dialog.
        activity.unmuteOne(info);
    }

    public static void onUnmuteAllClicked(GroupMemberMuteListActivity activity, View v) {
        activity.unmuteAll();
    }

    public static void onAddMemberClicked(GroupMemberMuteListActivity activity, View v) {
        activity.openPickMemberToMute();
    }

    public static void onOwnerAdminChanged(GroupMemberMuteListActivity activity, Boolean ownerOrAdmin) {
        // Does the same as the isOwnerOrAdmin observer registered in onCreate.
        activity.updateUnmuteAllEnabled();
        activity.adapter.notifyDataSetChanged();
    }

    /** The back button. */
    public static void h(GroupMemberMuteListActivity activity, View v) {
        // Closes the screen, the same as the back view's click handler.
        activity.finish();
    }
}
