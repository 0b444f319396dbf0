/*
 * Lets the group owner pick members to promote to administrator, up to MAX_ADMINS in total, and
 * demote existing administrators. GroupVM member emissions fill allMembers, which the search text
 * and letter index turn into displayList, a list of letter headers and member rows shown by
 * AddAdminAdapter. The adapter reads selectedIds and reports taps back through onSelectionChanged.
 * A separate roster load through GroupMemberDirectory finds the owner and the level-60
 * administrators. The rosterLoaded, loadingManagers and saving flags gate every add, submit and
 * remove, and updateQuota redraws the controls from them.
 */
package io.openim.android.ouigroup.ui.v3;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.ExGroupMemberInfo;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.utils.GroupMemberDirectory;
import io.openim.android.ouicore.utils.OnDedrepClickListener;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.widget.WaitDialog;
import io.openim.android.ouigroup.databinding.ActivityAddAdminBinding;
import io.openim.android.ouigroup.databinding.ItemAddAdminMemberBinding;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 群管理员添加页：
 * 顶部配额与「管理现有管理员」，按字母索引分组的成员列表，勾选后确认添加。
 */
public class AddAdminActivity extends BaseActivity<GroupVM, ActivityAddAdminBinding> {
    /**
     * 群管理员最大人数
     */
    static final int MAX_ADMINS = 10;

    /** 字母分组 section 标题 */
    private static final int TYPE_SECTION = 0;
    /** 成员项 */
    private static final int TYPE_MEMBER = 1;

    /**
     * Copied from the shared GroupVM in onCreate; isCurrentOwner compares it with vm.groupId
     * again, so owner actions stop if the VM later points at another group.
     */
    private String groupId;

    /** 经过搜索过滤和字母分组后的展示列表 */
    private final List<Object> displayList = new ArrayList<>();
    /** 原始成员列表，搜索/分组都基于此 */
    private final List<ExGroupMemberInfo> allMembers = new ArrayList<>();
    /** 本次勾选的待添加成员 */
    private final Set<String> selectedIds = new LinkedHashSet<>();
    /** 群现有管理员（用于配额和「管理现有管理员」弹窗） */
    private final List<GroupMembersInfo> administrators = new ArrayList<>();

    /**
     * User ID of the roster entry with role level 100; null until a roster load finds one, and
     * rosterLoaded is true only when it is set.
     */
    private String ownerID;
    /**
     * True only after a roster load that found an owner; finishRoleChange resets it so seat counts
     * from before a role change are not reused.
     */
    private boolean rosterLoaded;
    /**
     * Keeps roster loads from overlapping and tells updateQuota to show the cap text instead of
     * the unavailable text.
     */
    private boolean loadingManagers;
    /**
     * Set while a promote chain or a demotion is running; it blocks further adds, submits and the
     * manage dialog.
     */
    private boolean saving;

    private AddAdminAdapter adapter;

    /**
     * Free seats, never negative: with 3 administrators it returns 10 - 3 = 7, and with 12 it
     * returns 0 instead of -2.
     */
    private int availableSlots() {
        return Math.max(0, MAX_ADMINS - administrators.size());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen works on the shared GroupVM, so the group must already be set on it before
        // this screen opens.
        vm = Easy.find(GroupVM.class);
        groupId = vm.groupId;
        final String intentGroupId = getIntent().getStringExtra("group_id");
        // Closes on an empty VM group or on an intent group_id that disagrees with it; a missing
        // extra is accepted.
        if (TextUtils.isEmpty(groupId) || (intentGroupId != null && !intentGroupId.equals(groupId))) {
            finish();
            return;
        }
        useContentStatusBar(R.color.grouped_page_bg);
        bindViewDataBinding(ActivityAddAdminBinding.inflate(getLayoutInflater()));
        initList();
        bindFromVM();
        click();

        // The roster load and the member fetch run side by side; the member list is requested with
        // Integer.MAX_VALUE as its size argument.
        refreshManagers();
        vm.getGroupMemberList(Integer.MAX_VALUE);
    }

    private void initList() {
        // The adapter holds displayList and selectedIds by reference, so each later change to them
        // only needs notifyDataSetChanged.
        adapter = new AddAdminAdapter(displayList, selectedIds, (member, add) -> onSelectionChanged(member, add));
        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        view.recyclerView.setAdapter(adapter);
    }

    private void bindFromVM() {
        // 群内字母索引
        vm.groupLetters.observe(this, l -> updateLetters(l));

        // Each emission replaces allMembers and rebuilds with the current search text, so the
        // filter survives member refreshes; a null emission keeps the old rows.
        vm.exGroupMembers.observe(this, list -> {
            if (list == null) return;
            allMembers.clear();
            allMembers.addAll(list);
            buildDisplayList(allMembers, view.searchView.getText() != null
                    ? view.searchView.getText().toString() : null);
        });
    }

    /** 更新字母索引（过滤掉「↑」，保留其它字母） */
    private void updateLetters(List<String> l) {
        // Without letters, the index and the list are left as they are.
        if (l == null || l.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String s : l) {
            // Drops every ↑ entry and joins the rest in order into one string for the side index.
            if (!"↑".equals(s)) sb.append(s);
        }
        view.sortView.setLetters(sb.toString());

        // Rebuilds the rows after the index changes, using the same current search text as the
        // member observer.
        buildDisplayList(allMembers, view.searchView.getText() != null
                ? view.searchView.getText().toString() : null);
    }

    /** 搜索过滤 + 按字母分组，更新展示列表 */
    private void buildDisplayList(List<ExGroupMemberInfo> source, String keyword) {
        // filterPickerMembers refills displayList in place; any String it adds is drawn by the
        // adapter as a section header.
        GroupVM.filterPickerMembers(displayList, source, keyword);
        // adapter is null only if this runs before initList.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void click() {
        view.getRoot().findViewById(R.id.back)
                .setOnClickListener(new OnDedrepClickListener() {
                    @Override
                    public void click(View v) {
                        finish();
                    }
                });

        // 搜索实时过滤
        view.searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the full allMembers list, not the previous result, so
                // deleting characters widens the list again.
                buildDisplayList(allMembers, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view.sortView.setOnLetterChangedListener((letter, index) -> scrollToSection(letter, index));
        // A tap on the quota text retries a roster load that has not succeeded.
        view.adminQuota.setOnClickListener(v -> reloadRosterOnClick(v));
        view.manageExistingAdmins.setOnClickListener(v -> onManageClick(v));
        view.btnNext.setOnClickListener(v -> submitAdmins(v));
    }

    /** 滚动到与所选字母对应的 section 标题 */
    private void scrollToSection(String letter, int index) {
        // Scans for the first String header that matches the letter, ignoring case; the index
        // argument is not used, and a letter with no header does nothing.
        for (int i = 0; i < displayList.size(); i++) {
            Object o = displayList.get(i);
            if (o instanceof String && ((String) o).equalsIgnoreCase(letter)) {
                view.recyclerView.smoothScrollToPosition(i);
                return;
            }
        }
    }

    private void onSelectionChanged(GroupMembersInfo member, boolean add) {
        // A refused add leaves selectedIds untouched. Example: with 7 free seats and 7 members
        // selected, an eighth tap is refused; a loaded owner gets the quota toast, and anyone else
        // starts a roster reload unless one is running.
        if (add && (!canAddAdministrator() || selectedIds.size() >= availableSlots())) {
            if (rosterLoaded && isCurrentOwner()) {
                showQuota(true);
            } else if (!loadingManagers) {
                refreshManagers();
            }
            return;
        }
        // Removal skips every check, so unchecking a member works even while saving.
        if (add) selectedIds.add(member.getUserID());
        else selectedIds.remove(member.getUserID());
        // Recomputes the button state, then redraws so the checkboxes match selectedIds.
        updateQuota();
        adapter.notifyDataSetChanged();
    }

    private void onManageClick(View v) {
        showAdministrators();
    }

    private void submitAdmins(View v) {
        // Repeats the enable rule from updateQuota, so a stale enabled button or a call through
        // the static bridge cannot over-fill the seats.
        if (!canAddAdministrator() || selectedIds.isEmpty() || selectedIds.size() > availableSlots()) return;
        // Setting saving first, then updateQuota, disables the manage entry and blocks further
        // adds during the chain.
        saving = true;
        updateQuota();
        WaitDialog wd = new WaitDialog(this);
        wd.setNotDismiss();
        wd.show();
        // Iterates over a copy because each success removes that ID from selectedIds while the
        // chain runs.
        setAdminRecursive(new ArrayList<>(selectedIds), 0, wd);
    }

    /**
     * Shows the seats left, or the full text when none are left; the toast is shown only when an
     * add is refused.
     */
    private void showQuota(boolean showToast) {
        int left = availableSlots();
        String text = left > 0
                ? getString(R.string.group_admin_slots_left, left)
                : getString(R.string.group_admin_slots_full);
        view.adminQuota.setText(text);
        if (showToast) {
            toast(text);
        }
    }

    private void updateQuota() {
        // Submit is enabled only for a non-empty selection that fits the free seats, e.g. 3
        // selected with 2 free keeps it disabled.
        boolean canAdd = canAddAdministrator() && !selectedIds.isEmpty() && selectedIds.size() <= availableSlots();
        view.btnNext.setEnabled(canAdd);
        view.manageExistingAdmins.setVisibility(rosterLoaded && isCurrentOwner() && !administrators.isEmpty()
                ? View.VISIBLE : View.GONE);
        view.manageExistingAdmins.setEnabled(!saving);
        // The quota label is hidden only when a loaded roster shows the user is not the owner.
        view.adminQuota.setVisibility(!rosterLoaded || isCurrentOwner() ? View.VISIBLE : View.GONE);
        // Clickable only with no roster, no load running and no save in progress, so a tap can
        // only start a retry.
        view.adminQuota.setClickable(!rosterLoaded && !loadingManagers && !saving);
        // Label text follows state: a loaded roster shows seats left, a running load shows the
        // MAX_ADMINS cap, and anything else shows the unavailable message.
        if (rosterLoaded) {
            showQuota(false);
        } else if (loadingManagers) {
            view.adminQuota.setText(getString(R.string.group_admin_cap, MAX_ADMINS));
        } else {
            view.adminQuota.setText(R.string.group_admin_slots_unavailable);
        }
    }

    private boolean canAddAdministrator() {
        // All four conditions must hold; it does not bound the selection size, which callers
        // compare with availableSlots separately.
        return rosterLoaded && isCurrentOwner() && !saving && availableSlots() > 0;
    }

    /** 点击配额文字时重新加载管理员集合 */
    public void reloadRosterOnClick(View v) {
        if (!rosterLoaded) {
            refreshManagers();
        }
    }

    private void refreshManagers() {
        // Ignores calls while a load runs or the activity is going away, so at most one load is
        // outstanding.
        if (loadingManagers || isFinishing() || isDestroyed()) return;
        loadingManagers = true;
        updateQuota();
        GroupMemberDirectory.loadManagers(groupId, new OnBase<List<GroupMembersInfo>>() {
            @Override
            public void onError(int code, String error) {
                // Drops callbacks that arrive after the activity is finishing or destroyed.
                if (isFinishing() || isDestroyed()) return;
                rosterLoaded = false;
                loadingManagers = false;
                updateQuota();
            }

            @Override
            public void onSuccess(List<GroupMembersInfo> list) {
                if (isFinishing() || isDestroyed()) return;
                administrators.clear();
                ownerID = null;
                // Each load rebuilds administrators and ownerID from scratch; level 100 sets the
                // owner and level 60 adds an administrator.
                for (GroupMembersInfo item : list) {
                    if (item.getRoleLevel() == 100) ownerID = item.getUserID();
                    if (item.getRoleLevel() == 60) {
                        administrators.add(item);
                        // A member who is already an administrator is dropped from the pending
                        // selection so they do not take a seat twice.
                        selectedIds.remove(item.getUserID());
                    }
                }
                // A list with no level-100 entry counts as not loaded, which keeps every owner
                // action disabled.
                rosterLoaded = ownerID != null;
                loadingManagers = false;
                updateQuota();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private boolean isCurrentOwner() {
        // Also requires the VM to still hold this screen's group and a logged-in user whose ID
        // equals ownerID.
        return TextUtils.equals(groupId, vm.groupId)
                && BaseApp.inst().loginCertificate != null
                && ownerID != null
                && ownerID.equals(BaseApp.inst().loginCertificate.userID);
    }

    /**
     * After each role change the roster is marked stale and reloaded, so seat counts and owner
     * checks wait for fresh data.
     */
    private void finishRoleChange() {
        saving = false;
        rosterLoaded = false;
        refreshManagers();
    }

    /**
     * Promotes one ID per callback: each success removes that ID from selectedIds and recurses
     * with index + 1. The chain stops if the activity is finishing or the user is no longer the
     * owner. After the last ID it refreshes the members and closes the screen.
     */
    private void setAdminRecursive(List<String> ids, int index, WaitDialog wd) {
        if (isFinishing() || !isCurrentOwner()) {
            wd.dismiss();
            saving = false;
            updateQuota();
            return;
        }
        if (index >= ids.size()) {
            wd.dismiss();
            toast(getString(R.string.set_succ));
            vm.getGroupMemberList();
            finish();
            return;
        }
        // 60 is the level that refreshManagers counts as administrator.
        vm.setGroupMemberRole(ids.get(index), 60, new OnBase<String>() {
            @Override
            public void onError(int errCode, String error) {
                // The first failure ends the chain: earlier promotions stay, the roster reloads,
                // and the IDs not yet promoted stay selected.
                wd.dismiss();
                finishRoleChange();
                vm.getGroupMemberList(Integer.MAX_VALUE);
                toast(OpenImSdkUserError.toastMessage(errCode, error));
            }

            @Override
            public void onSuccess(String data) {
                selectedIds.remove(ids.get(index));
                setAdminRecursive(ids, index + 1, wd);
            }
        });
    }

    private void showAdministrators() {
        if (!rosterLoaded || !isCurrentOwner() || saving || administrators.isEmpty()) return;
        // Works on a copy, so a roster reload while the dialog is open cannot shift the positions
        // handed to the confirm step.
        final List<GroupMembersInfo> list = new ArrayList<>(administrators);
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) {
            GroupMembersInfo member = list.get(i);
            // Falls back to the user ID when the nickname is null or empty.
            items[i] = TextUtils.isEmpty(member.getNickname()) ? member.getUserID() : member.getNickname();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.group_admin_manage_existing);
        builder.setItems(items, (d, which) -> showRemoveAdminDialog(items, list, d, which));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    private void showRemoveAdminDialog(String[] titles, List<GroupMembersInfo> list,
                                       DialogInterface dialog, int which) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // which indexes both titles and list; they line up because both were built from the same
        // copy.
        builder.setTitle(titles[which])
                .setMessage(R.string.remove_admin_tips)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, (d, w) -> removeAdministrator(list.get(which)))
                .show();
    }

    private void removeAdministrator(GroupMembersInfo info) {
        // Re-checks owner and saving because the confirm dialog can outlive the state that opened
        // it.
        if (!isCurrentOwner() || saving) return;
        saving = true;
        updateQuota();
        // Sets the member to role level 20; finishRoleChange then rebuilds administrators from the
        // reloaded roster.
        vm.setGroupMemberRole(info.getUserID(), 20, new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                finishRoleChange();
                toast(OpenImSdkUserError.toastMessage(code, error));
            }

            @Override
            public void onSuccess(String data) {
                // Removed locally at once; the reload that follows replaces the whole list.
                administrators.remove(info);
                toast(getString(R.string.set_succ));
                finishRoleChange();
                vm.getGroupMemberList(Integer.MAX_VALUE);
            }
        });
    }

    /** Entry points of the screen's click, letter and observer dispatchers. */
    public static void updateLetters(AddAdminActivity activity, List<String> letters) {
        activity.updateLetters(letters);
    }

    /**
     * Same steps as the exGroupMembers observer in bindFromVM.
     */
    public static void updateMembers(AddAdminActivity activity, List<ExGroupMemberInfo> list) {
        if (list == null) return;
        activity.allMembers.clear();
        activity.allMembers.addAll(list);
        activity.buildDisplayList(activity.allMembers, activity.view.searchView.getText() != null
                ? activity.view.searchView.getText().toString() : null);
    }

    public static void scrollToSection(AddAdminActivity activity, String letter, int index) {
        activity.scrollToSection(letter, index);
    }

    /**
     * Alias of scrollToSection with identical behavior.
     */
    public static void scrollToLetter(AddAdminActivity activity, String letter, int index) {
        activity.scrollToSection(letter, index);
    }

    public static void onSelectionChanged(AddAdminActivity activity, GroupMembersInfo member, boolean add) {
        activity.onSelectionChanged(member, add);
    }

    /**
     * Alias of onSelectionChanged with identical behavior.
     */
    public static void onMemberSelected(AddAdminActivity activity, GroupMembersInfo member, boolean add) {
        activity.onSelectionChanged(member, add);
    }

    public static void submitAdmins(AddAdminActivity activity, View v) {
        activity.submitAdmins(v);
    }

    public static void onManageClick(AddAdminActivity activity, View v) {
        activity.onManageClick(v);
    }

    public static void showRemoveAdminDialog(AddAdminActivity activity, String[] titles, List<GroupMembersInfo> list,
                                             DialogInterface dialog, int which) {
        activity.showRemoveAdminDialog(titles, list, dialog, which);
    }

    /** 成员列表适配器：区分字母 section 与成员项 */
    public static class AddAdminAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * add is the opposite of the row's checked state at bind time, so each tap asks for a
         * toggle.
         */
        public interface OnMemberSelectListener {
            void onSelect(GroupMembersInfo member, boolean add);
        }

        private final List<Object> items;
        private final Set<String> selectedIds;
        private final OnMemberSelectListener listener;

        public AddAdminAdapter(List<Object> items, Set<String> selectedIds, OnMemberSelectListener listener) {
            this.items = items;
            this.selectedIds = selectedIds;
            this.listener = listener;
        }

        @Override
        public int getItemViewType(int position) {
            // Strings in the shared list are section headers; every other item is cast to
            // ExGroupMemberInfo when bound.
            return items.get(position) instanceof String ? TYPE_SECTION : TYPE_MEMBER;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_SECTION) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(io.openim.android.ouigroup.R.layout.item_add_admin_section, parent, false);
                return new SectionVH(v);
            }
            ItemAddAdminMemberBinding b = ItemAddAdminMemberBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new MemberVH(b.getRoot(), b);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SectionVH) {
                ((SectionVH) holder).title.setText((String) items.get(position));
                return;
            }
            ExGroupMemberInfo info = (ExGroupMemberInfo) items.get(position);
            GroupMembersInfo m = info.groupMembersInfo;
            MemberVH vh = (MemberVH) holder;
            vh.binding.avatar.load(m.getFaceURL());
            // A null nickname falls back to the user ID; an empty one is shown as is.
            vh.binding.nickName.setText(m.getNickname() != null ? m.getNickname() : m.getUserID());

            // sel is captured at bind time; the activity redraws after each accepted change, so
            // the next tap reads the new state.
            final boolean sel = selectedIds.contains(m.getUserID());
            vh.binding.select.setChecked(sel);
            vh.binding.getRoot().setOnClickListener(v -> listener.onSelect(m, !sel));
        }

        public static class SectionVH extends RecyclerView.ViewHolder {
            TextView title;

            public SectionVH(View itemView) {
                super(itemView);
                title = itemView.findViewById(io.openim.android.ouigroup.R.id.title);
            }
        }

        public static class MemberVH extends RecyclerView.ViewHolder {
            final ItemAddAdminMemberBinding binding;

            public MemberVH(View itemView, ItemAddAdminMemberBinding binding) {
                super(itemView);
                this.binding = binding;
            }
        }
    }
}
