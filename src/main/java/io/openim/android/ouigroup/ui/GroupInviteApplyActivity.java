/*
 * Lists join applications for the group held by the GroupVM found through Easy, and lets the user
 * accept or refuse each pending one. The list is refetched on resume and then polled every 3000 ms
 * by a runnable that reposts itself; onPause cancels it. isOwnerOrAdmin decides whether the list
 * is loaded or cleared, and groupApplicationList feeds the adapter. A tap marks the application
 * handled in the view model at once and then sends the decision to the server. On error the mark
 * is rolled back and the list refetched, so the row returns to the server's state.
 */
package io.openim.android.ouigroup.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.vm.GroupVM;
import io.openim.android.ouigroup.databinding.ActivityGroupInviteApplyBinding;
import io.openim.android.ouigroup.databinding.ItemGroupInviteApplyBinding;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupApplicationInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupInviteApplyActivity extends BaseActivity<GroupVM, ActivityGroupInviteApplyBinding> {

    private Adapter adapter;

    /**
     * The handler is bound to the main looper, so the poll runs on the UI thread and the same
     * handler can cancel it in onPause.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());
    private final Runnable refreshApplications = new Runnable() {
        @Override
        public void run() {
            // Once the activity is finishing or destroyed the runnable no longer reposts itself,
            // which ends the loop.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            vm.getGroupApplicationList();
            refreshHandler.postDelayed(this, 3000);
        }
    };

    private void onBackClick(View v) {
        finish();
    }

    private void onApplicationAction(GroupApplicationInfo info, boolean accept) {
        // Only pending applications (handle result 0) can be acted on; rows already accepted or
        // refused are ignored.
        if (info.getHandleResult() != 0) {
            return;
        }
        // A false return from the optimistic mark stops the action before anything is sent to the
        // server.
        if (!vm.optimisticMarkGroupApplicationHandled(info, accept)) {
            return;
        }
        if (accept) {
            vm.acceptGroupApplication(info, new OnBase<String>() {
                @Override
                public void onSuccess(String data) {
                    // Refreshes the pending count (with a null callback) and the list, so the row
                    // shows the server's result.
                    vm.getGroupApplicationCount(null);
                    vm.getGroupApplicationList();
                }
                @Override
                public void onError(int code, String err) {
                    // Undoes the optimistic mark first and then refetches, so the row shows the
                    // server's state rather than the local guess. Code 1206 gets a fixed notice;
                    // any other code uses the message mapped by OpenImSdkUserError.
                    vm.rollbackOptimisticGroupApplication(info);
                    vm.getGroupApplicationList();
                    toast(code == 1206 ? "该申请已在其他设备处理，已刷新列表"
                            : OpenImSdkUserError.toastMessage(code, err));
                }
            });
        } else {
            vm.refuseGroupApplication(info, new OnBase<String>() {
                @Override
                public void onSuccess(String data) {
                    vm.getGroupApplicationCount(null);
                    vm.getGroupApplicationList();
                }
                @Override
                public void onError(int code, String err) {
                    // Same recovery as for a failed accept.
                    vm.rollbackOptimisticGroupApplication(info);
                    vm.getGroupApplicationList();
                    toast(code == 1206 ? "该申请已在其他设备处理，已刷新列表"
                            : OpenImSdkUserError.toastMessage(code, err));
                }
            });
        }
    }

    private void onApplicationsLoaded(List<GroupApplicationInfo> list) {
        // A null list is shown as empty, so the adapter never holds null.
        adapter.setItems(list != null ? list : new ArrayList<>());
    }

    private void onOwnerOrAdminChanged(Boolean ok) {
        // A null or false value is treated as neither owner nor admin. The rows are cleared, so no
        // accept or refuse buttons stay on screen.
        if (Boolean.TRUE.equals(ok)) {
            vm.getGroupApplicationList();
        } else {
            adapter.setItems(new ArrayList<>());
        }
    }

    /** Entry points of the screen's dispatchers. */
    public static void onApplicationAction(GroupInviteApplyActivity activity, GroupApplicationInfo info, boolean accept) {
        activity.onApplicationAction(info, accept);
    }

    public static void handleAction(GroupInviteApplyActivity activity, GroupApplicationInfo info, boolean accept) {
        activity.onApplicationAction(info, accept);
    }

    public static void handleStateChanged(GroupInviteApplyActivity activity, Boolean ownerOrAdmin) {
        activity.onOwnerOrAdminChanged(ownerOrAdmin);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model comes from Easy instead of bindVM, so this activity is set on it
        // explicitly as both context and view.
        vm = Easy.find(GroupVM.class);
        vm.setContext(this);
        vm.setIView(this);
        String gid = getIntent().getStringExtra("group_id");
        // When the extra is missing, the groupId the view model already holds is kept.
        if (gid != null) {
            vm.groupId = gid;
        }
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityGroupInviteApplyBinding.inflate(getLayoutInflater()));
        sink();
        view.back.getRoot().setOnClickListener(this::onBackClick);

        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; rows appear once groupApplicationList emits.
        adapter = new Adapter(new ArrayList<>(), this::onApplicationAction);
        view.recyclerView.setAdapter(adapter);

        vm.groupApplicationList.observe(this, this::onApplicationsLoaded);
        vm.isOwnerOrAdmin.observe(this, this::onOwnerOrAdminChanged);

        vm.getMyMemberInfo();
    }

    @Override
    public void onPause() {
        refreshHandler.removeCallbacks(refreshApplications);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        vm.getMyMemberInfo();
        vm.getGroupApplicationList();
        // Removing first keeps a single pending poll even if onResume runs again without onPause.
        // The first poll follows 3000 ms after the immediate fetch above.
        refreshHandler.removeCallbacks(refreshApplications);
        refreshHandler.postDelayed(refreshApplications, 3000);
    }

    /**
     * Renders GroupApplicationInfo rows and reports accept and refuse taps through
     * OnActionListener. setItems replaces the list as a whole.
     */
    public static class Adapter extends RecyclerView.Adapter<Adapter.VH> {

        public interface OnActionListener {
            void onAction(GroupApplicationInfo info, boolean accept);
        }

        private List<GroupApplicationInfo> items = new ArrayList<>();
        private final OnActionListener listener;

        public Adapter(List<GroupApplicationInfo> items, OnActionListener listener) {
            this.items = items;
            this.listener = listener;
        }

        public void setItems(List<GroupApplicationInfo> list) {
            // Null becomes an empty list. The whole list is redrawn because no per-item diff is
            // done.
            items = list != null ? list : new ArrayList<>();
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemGroupInviteApplyBinding binding = ItemGroupInviteApplyBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new VH(binding);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            GroupApplicationInfo info = items.get(position);

            holder.binding.avatar.load(info.getUserFaceURL(), info.getNickname());

            // Falls back to the user ID when no nickname is set.
            holder.binding.nameText.setText(
                    TextUtils.isEmpty(info.getNickname()) ? info.getUserID() : info.getNickname());

            holder.binding.msgText.setText(
                    TextUtils.isEmpty(info.getReqMsg()) ? "" : info.getReqMsg());

            // Result 0 shows the accept and refuse buttons, 1 shows the agreed status, and any
            // other value shows declined. Click listeners are set only for 0, and the other cases
            // hide the buttons, so a recycled holder's old listeners cannot be tapped.
            switch (info.getHandleResult()) {
                case 0:
                    holder.binding.actionButtons.setVisibility(View.VISIBLE);
                    holder.binding.statusText.setVisibility(View.GONE);
                    // Each bind captures this row's info, so a recycled holder reports the
                    // application it currently shows.
                    holder.binding.btnReject.setOnClickListener(v -> {
                        if (listener != null) listener.onAction(info, false);
                    });
                    holder.binding.btnAccept.setOnClickListener(v -> {
                        if (listener != null) listener.onAction(info, true);
                    });
                    break;
                case 1:
                    holder.binding.actionButtons.setVisibility(View.GONE);
                    holder.binding.statusText.setVisibility(View.VISIBLE);
                    holder.binding.statusText.setText(holder.binding.statusText.getContext().getString(R.string.agreeed));
                    holder.binding.statusText.setTextColor(0xFF1DAD31);
                    break;
                default:
                    holder.binding.actionButtons.setVisibility(View.GONE);
                    holder.binding.statusText.setVisibility(View.VISIBLE);
                    holder.binding.statusText.setText(holder.binding.statusText.getContext().getString(R.string.declined));
                    holder.binding.statusText.setTextColor(0xFF000000);
                    break;
            }
        }

        public static class VH extends RecyclerView.ViewHolder {
            final ItemGroupInviteApplyBinding binding;

            public VH(ItemGroupInviteApplyBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /** The back button. */
    public static void c(GroupInviteApplyActivity activity, View v) {
        activity.onBackClick(v);
    }
}
