/*
 * Lets the user pick a group member to become the new group owner. Members arrive from
 * GroupVM.ownerTransferMembers through ActivityLiveDataObserver type 2 into onOwnerMembersChanged,
 * which stores them in allMembers, fills the letter bar and rebuilds displayList, the list the
 * adapter draws. Search edits rerun GroupVM.filterPickerMembers over allMembers. A row tap opens a
 * confirm dialog, and onTransferConfirmed calls the SDK's transferGroupOwner; on success it
 * reloads group data and finishes with RESULT_OK.
 */
package io.openim.android.ouigroup.ui.v3;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mao.sortletterlib.SortLetterView;

import app.moments.ActionClickListener;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.entity.ExGroupMemberInfo;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.utils.OnDedrepClickListener;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.ouicore.widget.WaitDialog;
import io.openim.android.ouigroup.databinding.ActivityTransferOwnerBinding;
import io.openim.android.ouigroup.databinding.ItemAddAdminMemberBinding;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class TransferOwnerActivity extends BaseActivity<GroupVM, ActivityTransferOwnerBinding> {
    /**
     * In displayList, String entries are section headers and every other entry is a member row.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_MEMBER = 1;

    /**
     * The adapter holds this same instance, so the list is refilled in place and never replaced.
     */
    private final List<Object> displayList = new ArrayList<>();
    /**
     * Unfiltered copy of the latest member list, so each search can start again from the full set.
     */
    private final List<ExGroupMemberInfo> allMembers = new ArrayList<>();
    private TransferOwnerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // vm is looked up through Easy.find rather than created here, and it must be set before
        // bindFromVM and the member request below use it.
        vm = Easy.find(GroupVM.class);
        useContentStatusBar(R.color.grouped_page_bg);
        bindViewDataBinding(ActivityTransferOwnerBinding.inflate(getLayoutInflater()));
        initList();
        bindFromVM();
        click();
        // The observer is registered before the member list is requested, so the loaded list
        // reaches onOwnerMembersChanged.
        vm.getGroupMemberList(Integer.MAX_VALUE);
    }

    private void bindFromVM() {
        vm.ownerTransferMembers.observe(this, new ActivityLiveDataObserver(this, 2));
    }

    /**
     * Passes displayList, allMembers and the word to GroupVM.filterPickerMembers, then redraws the
     * whole list; the null check covers a call made before initList creates the adapter.
     */
    private void buildDisplayList(String searchWord) {
        GroupVM.filterPickerMembers(displayList, allMembers, searchWord);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void click() {
        view.getRoot().findViewById(R.id.back).setOnClickListener(new OnDedrepClickListener() {
            @Override
            public void click(View v) {
                TransferOwnerActivity.this.finish();
            }
        });
        view.searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke from allMembers, so deleting characters brings hidden
                // members back.
                buildDisplayList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view.sortView.setOnLetterChangedListener(new LetterChangeListener(this, 5));
    }

    private void initList() {
        // A row tap lands here; the dialog names the member by nickname, or by user id when the
        // nickname is null, so a member with no nickname and id u1 shows u1.
        adapter = new TransferOwnerAdapter(displayList, userInfo -> {
            String nickname = userInfo.getNickname();
            if (nickname == null) {
                nickname = userInfo.getUserID();
            }
            CommonDialog dialog = new CommonDialog(this);
            dialog.getMainView().tips.setText(getString(R.string.transfer_owner_confirm, nickname));
            // Cancel uses ManageClickListener type 1, which only dismisses this dialog; confirm
            // gets an ActionClickListener that carries the activity, the dialog and the chosen
            // member.
            dialog.getMainView().cancel.setOnClickListener(new ManageClickListener(dialog, 1));
            dialog.getMainView().confirm.setOnClickListener(new ActionClickListener(this, dialog, 5, userInfo));
            dialog.show();
        });
        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        view.recyclerView.setAdapter(adapter);
    }

    public static class TransferOwnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public interface OnMemberClickListener {
            void onSelect(GroupMembersInfo userInfo);
        }

        private final List<Object> items;
        private final OnMemberClickListener listener;

        public TransferOwnerAdapter(List<Object> items, OnMemberClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public int getItemViewType(int position) {
            // Any String is a header; every other entry is cast to ExGroupMemberInfo in
            // onBindViewHolder.
            return items.get(position) instanceof String ? TYPE_SECTION : TYPE_MEMBER;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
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
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SectionVH) {
                ((SectionVH) holder).title.setText((String) items.get(position));
                return;
            }
            ExGroupMemberInfo member = (ExGroupMemberInfo) items.get(position);
            GroupMembersInfo userInfo = member.groupMembersInfo;

            MemberVH memberVH = (MemberVH) holder;
            memberVH.binding.avatar.load(userInfo.getFaceURL());
            String nickname = userInfo.getNickname();
            if (nickname == null) {
                nickname = userInfo.getUserID();
            }
            memberVH.binding.nickName.setText(nickname);
            // The select view is hidden on every bind, so rows in this picker show no check state.
            memberVH.binding.select.setVisibility(View.GONE);
            // A new listener is attached on each bind, so a recycled row reports the member it
            // shows now.
            memberVH.binding.getRoot().setOnClickListener(new MemberActionClickListener(this, userInfo, 1));
        }

        @Override
        public int getItemCount() {
            return items.size();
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

        /**
         * Passes the member to the adapter's OnMemberClickListener, which in this activity opens
         * the confirm dialog.
         */
        public static void handleItemClick(TransferOwnerAdapter adapter, GroupMembersInfo userInfo, View view) {
            adapter.listener.onSelect(userInfo);
        }
    }

    // Scrolls the list to the section header matching the chosen letter.
    public static void scrollToSection(TransferOwnerActivity c, String sortLetter, int section) {
        // Scans for the first String header that equals the letter, ignoring case. For example, in
        // ["A", m1, "B", m2] the letter "b" scrolls to index 2. If a search has filtered that
        // header out, nothing scrolls.
        for (int i = 0; i < c.displayList.size(); i++) {
            Object o = c.displayList.get(i);
            if (o instanceof String && ((String) o).equalsIgnoreCase(sortLetter)) {
                c.view.recyclerView.smoothScrollToPosition(i);
                return;
            }
        }
    }

    public static void onOwnerMembersChanged(TransferOwnerActivity c, List<ExGroupMemberInfo> memberInfos) {
        // A null update is ignored and the previous members stay on screen.
        if (memberInfos == null) return;
        c.allMembers.clear();
        c.allMembers.addAll(memberInfos);
        StringBuilder letters = new StringBuilder();
        // LinkedHashSet drops repeated letters and keeps first-seen order, so members lettered A,
        // A, B give the sort bar A then B.
        LinkedHashSet<String> set = new LinkedHashSet<>();
        for (ExGroupMemberInfo member : memberInfos) {
            set.add(member.sortLetter);
        }
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            letters.append(iterator.next());
            if (iterator.hasNext()) {
                letters.append("");
            }
        }
        c.view.sortView.setLetters(letters.toString());
        // The current search text is applied again, so refreshing the members keeps an active
        // filter.
        c.buildDisplayList(c.view.searchView.getText().toString());
    }

    public static void onTransferConfirmed(TransferOwnerActivity c, CommonDialog dialog, GroupMembersInfo userInfo, View v) {
        // The confirm dialog closes first, and a wait dialog stays up until the SDK answers with
        // the group id and the chosen user id.
        dialog.dismiss();
        final WaitDialog waitDialog = new WaitDialog(c);
        waitDialog.setNotDismiss();
        waitDialog.show();
        OpenIMClient.getInstance().groupManager.transferGroupOwner(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                waitDialog.dismiss();
                // On failure the screen stays open for another try; the toast is built by
                // OpenImSdkUserError, with "code: " plus the code as its third argument.
                c.toast(OpenImSdkUserError.toastMessage(code, error, "code: " + code));
            }

            @Override
            public void onSuccess(String data) {
                waitDialog.dismiss();
                // Ownership has changed, so group info, this user's member info and the
                // application list are reloaded before the screen closes with RESULT_OK.
                c.vm.getGroupsInfo();
                c.vm.getMyMemberInfo();
                c.vm.getGroupApplicationList();
                c.toast(c.getString(R.string.transfer_succ));
                c.setResult(RESULT_OK);
                c.finish();
            }
        }, c.vm.groupId, userInfo.getUserID());
    }

    /**
     * Target of ManageClickListener type 1, which is the confirm dialog's cancel button.
     */
    public static void dismissDialog(CommonDialog dialog, View v) {
        dialog.dismiss();
    }

    public static void scrollToLetter(TransferOwnerActivity activity, String sortLetter, int section) {
        scrollToSection(activity, sortLetter, section);
    }
}
