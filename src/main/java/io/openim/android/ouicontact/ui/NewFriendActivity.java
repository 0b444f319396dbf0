/*
 * Shows friend requests received and sent, merged into one newest-first list under section headers
 * and filtered by the search box. The view model's friendApply and sentFriendApply live data, the
 * search text and the clear dialog all lead to updateRows, which rebuilds the shared rows list and
 * then notifies RequestAdapter. The adapter reads rows by position, so rows must change only
 * together with a notify. onResume asks the view model to refresh both lists, and the observers
 * rebuild when the data changes. Tapping a row opens FriendRequestDetailActivity; incoming pending
 * requests also get an accept button.
 */
package io.openim.android.ouicontact.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.openim.android.ouicontact.databinding.ActivityNewFriendBinding;
import io.openim.android.ouicontact.databinding.ItemFriendNoticeBinding;
import io.openim.android.ouicontact.vm.ContactVM;
import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.TeenModeHelper;
import io.openim.android.ouicore.vm.NotificationVM;
import io.openim.android.ouicore.widget.CommonDialog;
import io.openim.android.sdk.models.FriendApplicationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class NewFriendActivity extends BaseActivity<ContactVM, ActivityNewFriendBinding> {
    private RequestAdapter adapter;
    private final List<RequestRow> rows = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If no cached ContactVM was bound, vm is still null here, so a fresh one is bound before
        // super.onCreate.
        bindVMByCache(ContactVM.class);
        if (vm == null) {
            bindVM(ContactVM.class);
        }
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityNewFriendBinding.inflate(getLayoutInflater()));
        useContentStatusBar(R.color.grouped_page_bg);

        adapter = new RequestAdapter();
        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        view.recyclerView.setAdapter(adapter);
        // Either list changing rebuilds the whole merged list, not just its own part.
        vm.friendApply.observe(this, list -> updateRows());
        vm.sentFriendApply.observe(this, list -> updateRows());
        view.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateRows();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Teen mode blocks the add-friend screen with a toast instead of navigating.
        view.addFriend.setOnClickListener(v -> {
            if (TeenModeHelper.isEnabled(this)) {
                toast(getString(R.string.teen_mode_block_add_friend));
                return;
            }
            ARouter.getInstance().build("/main/AddConversActivity").navigation();
        });
        view.clearBtn.setOnClickListener(v -> {
            CommonDialog dlg = new CommonDialog(this);
            dlg.getMainView().tips.setText(R.string.clear_new_friend_confirm);
            dlg.getMainView().cancel.setOnClickListener(cancelView -> dlg.dismiss());
            dlg.getMainView().confirm.setOnClickListener(clearView -> {
                dlg.dismiss();
                // Emptying both live data values fires both observers, so the rows rebuild and the
                // empty state shows.
                vm.setRecvFriendApplyListUiCleared(true);
                vm.friendApply.setValue(new ArrayList<>());
                vm.sentFriendApply.setValue(new ArrayList<>());
            });
            dlg.show();
        });
        // Builds once right away so the empty state is correct before any observer fires.
        updateRows();
    }

    @Override
    public void onResume() {
        super.onResume();
        vm.getRecvFriendApplicationList();
        vm.refreshSentFriendApplications();
        // Viewing the page marks the new-friend section read, if the VM is available.
        try {
            Easy.find(NotificationVM.class).markNewFriendSectionRead();
        } catch (RuntimeException ignore) {
        }
    }

    /** A request list changed: the rows are rebuilt. */
    public static void d(NewFriendActivity activity, List<?> list) {
        // The list argument is not read; rows are rebuilt from the view model's current values.
        activity.updateRows();
    }

    /** RequestRowComparator: newest first, as updateRows sorts. */
    public static int compareByEventTime(RequestRow first, RequestRow second) {
        // Arguments are swapped so larger times come first, e.g. times 1000 and 2000 give
        // compare(2000, 1000) = 1, placing the 2000 row ahead.
        return Long.compare(second.eventTime(), first.eventTime());
    }

    private void updateRows() {
        // Lowercased with Locale.ROOT, as matches also lowercases the values, so the search
        // ignores case.
        String keyword = view.searchEdit.getText().toString().toLowerCase(Locale.ROOT);
        List<RequestRow> filtered = new ArrayList<>();
        // Incoming rows are added before sent ones; List.sort is stable, so at equal times
        // incoming rows stay first.
        addRequests(filtered, vm.friendApply.getValue(), true, keyword);
        addRequests(filtered, vm.sentFriendApply.getValue(), false, keyword);
        // Newest first.
        filtered.sort((first, second) -> Long.compare(second.eventTime(), first.eventTime()));

        // Rows older than three days, now minus 259,200,000 ms, go under the earlier header, but
        // only when not searching; during a search every match lands in one results section.
        long recentBoundary = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3);
        List<RequestRow> recent = new ArrayList<>();
        List<RequestRow> earlier = new ArrayList<>();
        for (RequestRow row : filtered) {
            (keyword.isEmpty() && row.eventTime() < recentBoundary ? earlier : recent).add(row);
        }
        // rows is refilled in full before notifyDataSetChanged, since the adapter reads it
        // directly.
        rows.clear();
        appendSection(keyword.isEmpty() ? R.string.friend_requests_recent : R.string.friend_requests_results, recent);
        appendSection(R.string.friend_requests_earlier, earlier);
        adapter.notifyDataSetChanged();
        // An empty search shows the no-requests text, while a search with no match shows the
        // not-found text.
        view.emptyState.setText(keyword.isEmpty() ? R.string.friend_requests_empty : R.string.not_find);
        view.emptyState.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A header row stores its title string resource in section with no request; resource IDs are
     * nonzero, which keeps 0 free to mark request rows. Empty sections get no header.
     */
    private void appendSection(int title, List<RequestRow> source) {
        if (source.isEmpty()) {
            return;
        }
        rows.add(new RequestRow(title, null, false));
        rows.addAll(source);
    }

    /**
     * A null list, null entries and entries whose handle result is -1 are skipped. The keyword
     * must already be lowercased.
     */
    private static void addRequests(List<RequestRow> target, List<FriendApplicationInfo> source,
                                    boolean incoming, String keyword) {
        if (source == null) {
            return;
        }
        for (FriendApplicationInfo request : source) {
            if (request == null || request.getHandleResult() == -1) {
                continue;
            }
            // Section 0 marks a request row, as opposed to a header.
            RequestRow row = new RequestRow(0, request, incoming);
            // Match on the display name or the request message.
            if (keyword.isEmpty()
                || matches(row.name(), keyword)
                || matches(request.getReqMsg(), keyword)) {
                target.add(row);
            }
        }
    }

    private static boolean matches(String value, String keyword) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(keyword);
    }

    /**
     * Uses the handle time when the request was handled with a positive result and a handle time
     * is set, else the creation time. Values below 100,000,000,000 are read as seconds, e.g.
     * 1,600,000,000 becomes 1,600,000,000,000 ms.
     */
    public static long eventTime(FriendApplicationInfo request) {
        long createTime = request.getCreateTime();
        long handleTime = request.getHandleTime();
        long value = request.getHandleResult() > 0 && handleTime > 0 ? handleTime : createTime;
        // Timestamps in seconds are converted to milliseconds.
        return value < 100000000000L ? value * 1000 : value;
    }

    @Override
    public void toBack(View v) {
        finish();
    }

    /**
     * Serves both as a request row and as a header; name, avatar and eventTime need a request, so
     * call them only on rows whose section is 0.
     */
    public static class RequestRow {
        final int section;
        final FriendApplicationInfo request;
        final boolean incoming;

        public RequestRow(int section, FriendApplicationInfo request, boolean incoming) {
            this.section = section;
            this.request = request;
            this.incoming = incoming;
        }

        /**
         * Incoming rows show the sender and sent rows show the recipient, falling back to the user
         * ID when the nickname is empty.
         */
        public String name() {
            String name = incoming ? request.getFromNickname() : request.getToNickname();
            if (TextUtils.isEmpty(name)) {
                name = incoming ? request.getFromUserID() : request.getToUserID();
            }
            return name;
        }

        public String avatar() {
            return incoming ? request.getFromFaceURL() : request.getToFaceURL();
        }

        public long eventTime() {
            return NewFriendActivity.eventTime(request);
        }
    }

    public static class RequestHolder extends RecyclerView.ViewHolder {
        final ItemFriendNoticeBinding binding;

        public RequestHolder(ItemFriendNoticeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class RequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private RequestAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is a request item and type 1 a header, matching the section convention.
            return rows.get(position).section == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new RequestHolder(ItemFriendNoticeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            // Headers are plain TextViews built in code: full width (-1 is MATCH_PARENT) and 32 dp
            // high.
            TextView header = new TextView(parent.getContext());
            header.setLayoutParams(new RecyclerView.LayoutParams(-1, Common.dp2px(32.f)));
            header.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
            header.setPaddingRelative(Common.dp2px(16.f), 0, 0, 0);
            header.setBackgroundResource(R.color.grouped_page_bg);
            header.setTextColor(getColor(R.color.text_ui_secondary));
            header.setTextSize(13);
            return new RecyclerView.ViewHolder(header) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RequestRow row = rows.get(position);
            if (row.section != 0) {
                ((TextView) holder.itemView).setText(row.section);
                return;
            }
            ItemFriendNoticeBinding item = ((RequestHolder) holder).binding;
            FriendApplicationInfo request = row.request;
            int status = request.getHandleResult();
            // Only incoming requests still pending (result 0) can be acted on; sent or handled
            // ones show a status instead.
            boolean actionable = row.incoming && status == 0;
            // Rounded-corner square avatars.
            item.avatar.setRoundedCornerDp(5);
            item.avatar.load(row.avatar(), row.name());
            item.nickName.setText(row.name());
            item.hil.setText(request.getReqMsg());
            // Hide the note when there is none.
            item.hil.setVisibility(TextUtils.isEmpty(request.getReqMsg()) ? View.GONE : View.VISIBLE);
            item.actionButtons.setVisibility(actionable ? View.VISIBLE : View.GONE);
            // The reject button is hidden on every row.
            item.btnReject.setVisibility(View.GONE);
            // The listener is cleared when not actionable because recycled holders would otherwise
            // keep a previous row's accept action.
            item.btnAccept.setOnClickListener(actionable
                ? v -> onAcceptClick(request, v) : null);
            item.statusText.setVisibility(actionable ? View.GONE : View.VISIBLE);
            item.statusText.setTextColor(getColor(R.color.text_ui_secondary));
            // Result 1 shows added, 0 shows waiting, and any other value shows expired.
            item.statusText.setText(status == 1 ? R.string.friend_requests_added
                : status == 0 ? R.string.friend_requests_waiting : R.string.new_friend_expired);
            // The detail screen is told the direction so it can tell sender and recipient apart.
            holder.itemView.setOnClickListener(v -> onRowDetailClick(request, row, v));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        private void onAcceptClick(FriendApplicationInfo request, View v) {
            // Accepting opens the acceptance screen rather than accepting in place.
            FriendRequestDetailActivity.openAcceptance(NewFriendActivity.this, request);
        }

        void onRowDetailClick(FriendApplicationInfo request, RequestRow row, View v) {
            startActivity(FriendRequestDetailActivity.intent(NewFriendActivity.this, request, row.incoming));
        }
    }
}
