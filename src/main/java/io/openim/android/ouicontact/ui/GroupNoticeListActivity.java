/*
 * Lists the group join requests this account receives, fetched from the OpenIM group manager on
 * every resume and sorted newest first, drawn by a private adapter that reads one shared list.
 * Answering a pending request hands it to ContactVM through groupDetail and calls pass; the VM's
 * success callback reloads the list, so the answered row shows its new state.
 */
package io.openim.android.ouicontact.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.ouicontact.databinding.ActivityGroupNoticeListBinding;
import io.openim.android.ouicontact.databinding.ItemGroupNoticeBinding;
import io.openim.android.ouicontact.vm.ContactVM;
import io.openim.android.ouicore.adapter.RecyclerViewAdapter;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.GroupApplicationInfo;

/**
 * Requests to join the groups this user manages: who, which group and the message; a pending one
 * is let in with "agree".
 */
public class GroupNoticeListActivity extends BaseActivity<ContactVM, ActivityGroupNoticeListBinding> {
    /**
     * Owned by this screen and refilled in place on each load; the adapter reads it directly.
     */
    private final List<GroupApplicationInfo> notices = new ArrayList<>();
    private NoticeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Uses the cached ContactVM when there is one, and binds a new one only when the cache has
        // none.
        bindVMByCache(ContactVM.class);
        if (vm == null) {
            bindVM(ContactVM.class);
        }
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityGroupNoticeListBinding.inflate(getLayoutInflater()));
        useContentStatusBar(R.color.grouped_page_bg);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        adapter = new NoticeAdapter();
        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        view.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after coming back from another screen.
        load();
    }

    private void load() {
        OpenIMClient.getInstance().groupManager.getGroupApplicationListAsRecipient(new OnBase<List<GroupApplicationInfo>>() {
            @Override
            public void onError(int code, String error) {
                // A failed fetch only shows a toast; the rows already shown stay.
                toast(error);
            }

            @Override
            public void onSuccess(List<GroupApplicationInfo> data) {
                // Cleared first, so a reload never duplicates rows; a null result leaves the list
                // empty.
                notices.clear();
                if (data != null) {
                    notices.addAll(data);
                }
                // Newest first.
                notices.sort((a, b) -> Long.compare(b.getReqTime(), a.getReqTime()));
                // A full refresh, since both order and size can change between loads.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Shows the given items in the adapter (the list observer). */
    public static void e(RecyclerViewAdapter adapter, List list) {
        // Raw types: the list is passed on without a type check.
        adapter.setItems(list);
    }

    /** An answer was given (ContactVM.pass): the list is read again. */
    @Override
    public void onSuccess(Object body) {
        load();
    }

    @Override
    public void onError(String error) {
        // Errors from the VM, a failed pass included, only show a toast; the list is not reloaded.
        toast(error);
    }

    private static final class NoticeHolder extends RecyclerView.ViewHolder {
        final ItemGroupNoticeBinding binding;

        NoticeHolder(ItemGroupNoticeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final class NoticeAdapter extends RecyclerView.Adapter<NoticeHolder> {
        @NonNull
        @Override
        public NoticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NoticeHolder(ItemGroupNoticeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NoticeHolder holder, int position) {
            GroupApplicationInfo info = notices.get(position);
            // An empty nickname falls back to the user id, used both for the label and in the
            // avatar call.
            String name = TextUtils.isEmpty(info.getNickname()) ? info.getUserID() : info.getNickname();
            holder.binding.avatar.load(info.getUserFaceURL(), name);
            holder.binding.nickName.setText(name);
            holder.binding.groupName.setText(getString(R.string.apply_join) + " " + info.getGroupName());
            holder.binding.hil.setText(info.getReqMsg());
            // handleResult picks the button: 0 shows agree and is the only enabled, clickable
            // state; 1 shows the added text; any other value shows rejected.
            int result = info.getHandleResult();
            holder.binding.handle.setText(result == 0 ? R.string.agree
                    : result == 1 ? R.string.friend_requests_added : R.string.rejected);
            holder.binding.handle.setEnabled(result == 0);
            // Answered rows get a null listener, so a recycled holder never keeps the click of a
            // pending row it showed before.
            holder.binding.handle.setOnClickListener(result == 0 ? v -> {
                // The request reaches the VM through groupDetail, which is set just before pass.
                vm.groupDetail.setValue(info);
                vm.pass();
            } : null);
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so size and rows agree after each notifyDataSetChanged.
            return notices.size();
        }
    }
}
