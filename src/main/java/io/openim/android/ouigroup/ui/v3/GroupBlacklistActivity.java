/*
 * Shows a group's blacklist as rows with avatar, name and a remove button, plus a button for
 * adding entries. onCreate writes the intent's group_id into the shared GroupVM and closes if it
 * is missing. It then wires the back button, the adapter and the add button, and loadBlacklist
 * empties the list. The add button and each row's remove action show only a toast, with remove
 * taps routed through the adapter's OnRemoveListener.
 */
package io.openim.android.ouigroup.ui.v3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.utils.OnDedrepClickListener;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouigroup.databinding.ActivityGroupBlacklistBinding;
import io.openim.android.ouigroup.databinding.ItemBlacklistMemberBinding;
import io.openim.android.sdk.models.GroupMembersInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 群黑名单列表页面：每行展示一名被拉黑的群成员。
 */
public class GroupBlacklistActivity extends BaseActivity<GroupVM, ActivityGroupBlacklistBinding> {

    /**
     * Held by the adapter by reference; loadBlacklist changes it in place.
     */
    private final List<GroupMembersInfo> list = new ArrayList<>();
    private BlacklistAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vm = Easy.find(GroupVM.class);
        // Overwrites the VM's groupId before checking it, so a null or empty extra closes the
        // screen after clearing the VM's group.
        vm.groupId = getIntent().getStringExtra("group_id");
        if (vm.groupId == null || vm.groupId.isEmpty()) {
            finish();
            return;
        }
        bindViewDataBinding(ActivityGroupBlacklistBinding.inflate(getLayoutInflater()));

        view.getRoot().findViewById(R.id.back).setOnClickListener(new OnDedrepClickListener() {
            @Override
            public void click(View v) {
                finish();
            }
        });

        adapter = new BlacklistAdapter(list, info -> {
            toast("移出（接口待对接）");
        });
        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        view.recyclerView.setAdapter(adapter);

        view.btnAddBlacklist.setOnClickListener(new OnDedrepClickListener() {
            @Override
            public void click(View v) {
                toast("添加群黑名单成员（接口待对接）");
            }
        });

        loadBlacklist();
    }

    /** 目前仅清空列表并刷新 */
    private void loadBlacklist() {
        // Clears in place rather than replacing the list, since the adapter reads this same
        // instance.
        list.clear();
        adapter.notifyDataSetChanged();
    }

    /** 黑名单列表适配器：每行一名被拉黑成员 + 移出 */
    public static class BlacklistAdapter extends RecyclerView.Adapter<BlacklistAdapter.VH> {

        public interface OnRemoveListener {
            void onRemove(GroupMembersInfo info);
        }

        private final List<GroupMembersInfo> items;
        private final OnRemoveListener onRemove;

        public BlacklistAdapter(List<GroupMembersInfo> items, OnRemoveListener onRemove) {
            this.items = items;
            this.onRemove = onRemove;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemBlacklistMemberBinding b = ItemBlacklistMemberBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new VH(b.getRoot(), b);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            GroupMembersInfo info = items.get(position);
            holder.binding.avatar.load(info.getFaceURL());
            // A null nickname falls back to the user ID.
            holder.binding.name.setText(info.getNickname() != null ? info.getNickname() : info.getUserID());
            // Each bind sets a new listener, so a recycled row reports the member now at its
            // position.
            holder.binding.btnRemove.setOnClickListener(v -> onRemove.onRemove(info));
        }

        public static class VH extends RecyclerView.ViewHolder {
            final ItemBlacklistMemberBinding binding;

            public VH(View itemView, ItemBlacklistMemberBinding binding) {
                super(itemView);
                this.binding = binding;
            }
        }
    }

    /**
     * Calls the listener the activity gave the adapter; the adapter is set in onCreate, so this
     * must not run before it.
     */
    public static void onRemoveMemberBridge(GroupBlacklistActivity activity, GroupMembersInfo info) {
        activity.adapter.onRemove.onRemove(info);
    }
}
