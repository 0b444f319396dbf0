/*
 * Shows the call history with one contact, grouped by day. The contact id, name, avatar and an
 * initial list of records arrive as Intent extras, which `start` fills using the same keys.
 * `onCreate` reads the extras, fills the header and builds `displayList`, in which a date `String`
 * is inserted before each run of records from one day. It then attaches the inner adapter, which
 * renders that shared list with two view types, and asks `OpenIMClient` for the conversation with
 * that user. `showRecords` replaces `records` in place and rebuilds the same `displayList`
 * instance, so it depends on `onCreate` having set `records` first.
 */
package com.lorvovo.chat.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.ViewClickHandler;
import app.ui.listeners2.AppClickDispatcher;
import app.ui.listeners2.AppClickHandler;

import com.lorvovo.chat.databinding.ActivityCallDetailBinding;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.sdk.OpenIMClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CallDetailActivity extends
    BaseActivity<BaseViewModel, ActivityCallDetailBinding> {

    // ── 格式化工具 ────────────────────────────────────────────────────

    public static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Renders the 24-hour hour and minute of each record row; like `DATE_FORMAT`, it is applied to
     * `callId` read as epoch milliseconds, and both follow the device's default locale.
     */
    public static final SimpleDateFormat TIME_FORMAT =
            new SimpleDateFormat("HH:mm", Locale.getDefault());

    // ── Extras ────────────────────────────────────────────────────────

    public String userId;
    /**
     * May stay null when the extra is absent; `onCreate` substitutes an empty string only when
     * displaying it, not in the field.
     */
    public String contactName;
    public String avatarUrl;

    /**
     * Taken from the "records" extra, or a new empty list when the extra is missing, so it is
     * non-null once `onCreate` has run; `buildDisplayList` and `showRecords` both dereference it.
     */
    public ArrayList<CallRecord> records;

    // ── 列表数据（日期分组 + 记录）──────────────────────────────────

    public CallDetailRecordAdapter adapter;
    /** list 中混合 String（日期）和 CallRecord（通话记录）*/
    public final ArrayList<Object> displayList = new ArrayList<>();

    // ── 构建日期分组列表 ──────────────────────────────────────────────

    /**
     * 遍历 records，日期变化时插入日期分组头 → 存入 displayList。
     */
    public final void buildDisplayList() {
        // Clearing first lets the method be called again without duplicating rows; the adapter
        // holds this same list, so a rebuild only needs a notify afterwards.
        displayList.clear();

        String lastDate = "";
        // A header is emitted only when the day differs from the previous record's day, so each
        // day gets a single header only if records arrive ordered by day; for example, records on
        // days A, A, B give [A, r1, r2, B, r3], while A, B, A gives three headers.
        for (CallRecord record : records) {
            // `callId` holds the message send time in milliseconds (see `buildRecord`), which is
            // why it can be turned into a `Date` here.
            String date = DATE_FORMAT.format(new Date(record.callId));
            if (!date.equals(lastDate)) {
                displayList.add(date);   // 插入日期标题
                lastDate = date;
            }
            displayList.add(record);
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────

    /** Opens the calls with the record's contact; the screen then loads all of them from the chat. */
    public static void start(CallHistoryFragment fragment, CallRecord record) {
        // The tapped record is sent as a one-element list, so the detail screen has something to
        // show before any load completes.
        ArrayList<CallRecord> records = new ArrayList<>();
        records.add(record);
        // These extra keys must match the ones read in `onCreate`; note that the id travels under
        // "userID", not "userId".
        fragment.startActivity(new android.content.Intent(fragment.requireContext(), CallDetailActivity.class)
                .putExtra("userID", record.userId)
                .putExtra("contactName", record.contactName)
                .putExtra("avatarUrl", record.avatarUrl)
                .putExtra("records", records));
    }

    /** All the calls loaded from the chat replace the list shown. */
    public final void showRecords(List<CallRecord> loaded) {
        // Mutates the list obtained in `onCreate` rather than replacing it, so `records` must
        // already be non-null.
        records.clear();
        records.addAll(loaded);
        buildDisplayList();
        // The adapter is null only before `onCreate` has created it; in that case the rebuilt list
        // is picked up when the adapter is built.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        bindVM(BaseViewModel.class);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityCallDetailBinding.inflate(getLayoutInflater()));

        // 沉浸式状态栏
        sink();

        // 读取 Intent extras
        userId = getIntent().getStringExtra("userID");
        // An absent id becomes an empty string, which makes the `TextUtils.isEmpty` check below
        // skip the conversation query.
        if (userId == null) userId = "";
        contactName = getIntent().getStringExtra("contactName");
        avatarUrl   = getIntent().getStringExtra("avatarUrl");
        @SuppressWarnings("unchecked")
        ArrayList<CallRecord> extra =
                (ArrayList<CallRecord>) getIntent().getSerializableExtra("records");
        // Falling back to an empty list keeps `buildDisplayList` and `showRecords` free of null
        // checks.
        records = extra != null ? extra : new ArrayList<>();

        // 填充联系人信息
        view.avatar.load(avatarUrl != null ? avatarUrl : "");
        // A missing name is shown as blank rather than the text "null".
        view.contactName.setText(contactName != null ? contactName : "");

        // 构建日期分组列表
        buildDisplayList();

        // RecyclerView
        view.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets `displayList` itself, not a copy, so every later rebuild is visible
        // after `notifyDataSetChanged`.
        adapter = new CallDetailRecordAdapter(displayList);
        view.recyclerView.setAdapter(adapter);

        // ── 返回键 ────────────────────────────────────────────────────
        view.back.getRoot().setOnClickListener(view -> finish());

        // ── 联系人头像 ────────────────────────────────────────────────
        view.avatar.setOnClickListener(new CallDetailActionListener(this, 0));

        // ── 操作按钮 ──────────────────────────────────────────────────
        view.btnVideoCall.setOnClickListener(new ViewClickHandler(this, 11));
        view.btnChat.setOnClickListener(new CallDetailChatListener(this, 0));
        view.actionBlacklist.setOnClickListener(new AppClickDispatcher(this, 9));

        // ── 更多操作列表项 ───────────────────────────────────────────
        view.actionReport.setOnClickListener(new AppClickHandler(this, 6));
        view.actionUnfriend.setOnClickListener(new CallDetailCallListener(this, 1));

        // ── 查询与该用户的会话 ───────────────────────────────────────
        if (!TextUtils.isEmpty(userId)) {
            // The conversation is requested only when an id arrived; the callback receives this
            // activity so that its result can reach this screen.
            OpenIMClient.getInstance().conversationManager.getOneConversation(
                    new ConversationHistoryCallback(this), userId, 1);
        }
    }

    // ── RecyclerView Adapter ──────────────────────────────────────────

    /**
     * displayList 可能混合：
     * - String → 日期标题（ViewHolder: item_call_detail_date.xml）
     * - CallRecord → 通话记录行（ViewHolder: item_call_detail_record.xml）
     */
    public final class CallDetailRecordAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View-type codes returned by `getItemViewType` and compared in `onCreateViewHolder`.
         */
        private static final int TYPE_DATE   = 0;
        private static final int TYPE_RECORD = 1;

        /**
         * The same list object as the activity's `displayList`, shared rather than copied.
         */
        public final List<Object> items;

        public CallDetailRecordAdapter(ArrayList<Object> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            // Any String is a date header and everything else is treated as a record. Any other
            // type added to displayList would be cast to CallRecord in onBindViewHolder and
            // fail.
            return (items.get(position) instanceof String) ? TYPE_DATE : TYPE_RECORD;
        }

        @Override
        public int getItemCount() { return items.size(); }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                           int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The view type decides the layout: date headers get the date row and every other item
            // the record row.
            if (viewType == TYPE_DATE) {
                View view = inflater.inflate(R.layout.item_call_detail_date,
                        parent, false);
                return new DateViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.item_call_detail_record,
                        parent, false);
                return new RecordViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                      int position) {
            Object item = items.get(position);

            // A header holder binds only its text and returns, so the record-specific casts below
            // never see a `String`.
            if (holder instanceof DateViewHolder) {
                ((DateViewHolder) holder).dateText.setText((String) item);
                return;
            }

            RecordViewHolder rvh = (RecordViewHolder) holder;
            CallRecord record = (CallRecord) item;

            // 设置时间
            rvh.timeText.setText(TIME_FORMAT.format(new Date(record.callId)));

            // 设置状态文字：未接 / 通话时长 / 对方已取消
            CallDetailActivity context = CallDetailActivity.this;
            // A duration counts only when it is non-null and non-empty; `buildRecord` leaves it
            // null for missed calls or when no text follows the last space.
            boolean hasDuration = record.duration != null && !record.duration.isEmpty();
            String status;
            // Checked in order: a missed flag wins over any duration, then a duration shows the
            // trimmed call-time label plus the value (for example `duration` "00:45" gives the
            // label, a space and "00:45"), and anything else is shown as cancelled by the other
            // side.
            if (record.missed) {
                status = context.getString(R.string.call_unanswered);
            } else if (hasDuration) {
                status = context.getString(R.string.call_time).trim() + " " + record.duration;
            } else {
                status = context.getString(R.string.call_canceled_by_other);
            }
            rvh.statusText.setText(status);

            // 颜色：未接/取消 → 红色 #FF4C4C；已接通 → 灰色 #666666
            boolean isMissed = record.missed || !hasDuration;
            rvh.statusText.setTextColor(Color.parseColor(isMissed ? "#FF4C4C" : "#666666"));

            // 状态圆点：未接/取消用红点，已接通用普通圆点
            rvh.statusDot.setBackgroundResource(isMissed ? R.drawable.bg_call_status_dot_red
                                                         : R.drawable.bg_call_status_dot);
        }

        /**
         * Looks up the date `TextView` once per inflated header row so that binding does not
         * repeat `findViewById`.
         */
        public final class DateViewHolder extends RecyclerView.ViewHolder {
            public final TextView dateText;
            public DateViewHolder(View v) {
                super(v);
                dateText = v.findViewById(R.id.dateText);
            }
        }

        /**
         * Holds the time, dot and status views of one record row, found once when the row is
         * inflated.
         */
        public final class RecordViewHolder extends RecyclerView.ViewHolder {
            public final TextView timeText;
            public final View statusDot;
            public final TextView statusText;
            public RecordViewHolder(View v) {
                super(v);
                timeText   = v.findViewById(R.id.timeText);
                statusDot  = v.findViewById(R.id.statusDot);
                statusText = v.findViewById(R.id.statusText);
            }
        }
    }
}
