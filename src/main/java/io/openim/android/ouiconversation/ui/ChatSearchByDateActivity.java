/*
 * Shows a conversation's history as a scrolling list of month calendars and lets the user jump
 * into the chat at the first message of a chosen day. The view model supplies three live values:
 * the set of day keys that have records, the first message for each day, and a start and end month
 * range. Any change to one of them calls buildMonthBlocks, which reads all three again and
 * rebuilds every month. MonthListAdapter renders each month with its own CalendarAdapter grid. A
 * tap on a day that has a first message stores it in static ChatVM fields and routes to the chat
 * screen.
 */
package io.openim.android.ouiconversation.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouiconversation.databinding.ActivityChatSearchByDateBinding;
import io.openim.android.ouiconversation.databinding.ItemCalendarDayBinding;
import io.openim.android.ouiconversation.vm.ChatSearchByDateVM;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.widget.ChatHistoryRetryUi;
import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * 按日期搜索：按月列出日历，7 列 x 6 行，有记录的日期可点击。
 */
@Route(path = "/conversation/ChatSearchByDateActivity")
public class ChatSearchByDateActivity extends BaseActivity<ChatSearchByDateVM, ActivityChatSearchByDateBinding> {

    private static final int COLUMNS = 7;
    /**
     * 42 cells are six rows of seven. This fits any month: the largest offset is 6 and the longest
     * month is 31 days, so the last day falls at index 36 at most.
     */
    private static final int MAX_CELLS = 42;

    /**
     * Set only from the "group_id" extra; when it is non-empty, onDayClick opens the group chat
     * instead of a one-to-one chat.
     */
    private String groupId;

    private final List<MonthBlock> monthBlocks = new ArrayList<>();
    private MonthListAdapter monthListAdapter;
    /**
     * Captured once in onCreate and passed to the adapters, so a screen left open past midnight
     * keeps the old "today".
     */
    private int todayYear;
    private int todayMonth;
    private int todayDay;

    /** 按 (year, month) 构建该月的 42 格单元，不属于该月的格子留空。 */
    private List<DayCell> buildCellsForMonth(int year, int month, Set<Long> datesWithRecords, Map<Long, Message> firstMessages) {
        // The index in the list is the grid position. Cells before day 1 and after the last day
        // are padding with isEmpty true, dayOfMonth 0 and no message.
        List<DayCell> cells = new ArrayList<>(MAX_CELLS);
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // Calendar months are zero-based, so month 3 becomes 2 here. Only the day of week and the
        // month length are read from this instance afterwards.
        cal.set(year, month - 1, 1);
        // 以周日为每周第一列
        int firstDayOffset = cal.get(Calendar.DAY_OF_WEEK) - 1;
        // Example: DAY_OF_WEEK 4 gives offset 3, so cells 0 to 2 are empty. Day 1 sits at index 3,
        // and in a 30-day month the last day is at index 32; cells 33 to 41 are empty.
        int daysInThisMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < MAX_CELLS; i++) {
            if (i < firstDayOffset || i >= firstDayOffset + daysInThisMonth) {
                cells.add(new DayCell(true, 0, false, null));
            } else {
                int dayOfMonth = i - firstDayOffset + 1;
                // The same key is used to look up both the record set and the first-message map,
                // so both must be keyed the way toDayStartMs builds it.
                long dayStartMs = ChatSearchByDateVM.toDayStartMs(year, month, dayOfMonth);
                boolean hasRecord = datesWithRecords.contains(dayStartMs);
                Message firstMsg = firstMessages.get(dayStartMs);
                cells.add(new DayCell(false, dayOfMonth, hasRecord, firstMsg));
            }
        }
        return cells;
    }

    private void buildMonthBlocks() {
        Set<Long> datesWithRecords = vm.datesWithRecords.getValue();
        Map<Long, Message> firstMessages = vm.firstMessageOfDay.getValue();
        int[] range = vm.monthRange.getValue();
        if (datesWithRecords == null) datesWithRecords = Collections.emptySet();
        if (firstMessages == null) firstMessages = Collections.emptyMap();

        // 保存当前滚动位置
        LinearLayoutManager lm = (LinearLayoutManager) view.monthList.getLayoutManager();
        // Returns -1 when the list has no items. Then anchorMonth stays null and
        // findViewByPosition finds no view, so anchorTop stays 0.
        int prevFirstVisiblePosition = lm == null ? -1 : lm.findFirstVisibleItemPosition();
        // The anchor must be read before monthBlocks is cleared. It is matched later by year and
        // month, because the same month may move to another index when the range grows.
        MonthBlock anchorMonth = (prevFirstVisiblePosition >= 0 && prevFirstVisiblePosition < monthBlocks.size())
                ? monthBlocks.get(prevFirstVisiblePosition) : null;
        int anchorTop = 0;
        if (lm != null) {
            View fv = lm.findViewByPosition(prevFirstVisiblePosition);
            anchorTop = fv == null ? 0 : fv.getTop();
        }

        monthBlocks.clear();
        int startYear, startMonth, endYear, endMonth;
        // The range array holds start year, start month, end year, end month. Without it only the
        // current month is shown.
        if (range != null && range.length >= 4) {
            startYear = range[0];
            startMonth = range[1];
            endYear = range[2];
            endMonth = range[3];
        } else {
            Calendar c = Calendar.getInstance(Locale.getDefault());
            startYear = endYear = c.get(Calendar.YEAR);
            startMonth = endMonth = c.get(Calendar.MONTH) + 1;
        }
        int y = startYear;
        int m = startMonth;
        // The month steps forward and rolls over to month 1 of the next year after 12. For
        // example, start month 11 with end month 2 of the next year gives blocks 11, 12, 1, 2. A
        // start after the end gives no blocks.
        while (y < endYear || (y == endYear && m <= endMonth)) {
            List<DayCell> cells = buildCellsForMonth(y, m, datesWithRecords, firstMessages);
            monthBlocks.add(new MonthBlock(y, m, cells));
            m++;
            if (m > 12) {
                m = 1;
                y++;
            }
        }
        if (monthListAdapter != null) {
            // The adapter holds this same list object, so clearing and refilling it in place is
            // enough before this notify.
            monthListAdapter.notifyDataSetChanged();

            // 刷新后尽量保持原视觉位置
            if (anchorMonth != null && lm != null) {
                for (int i = 0; i < monthBlocks.size(); i++) {
                    MonthBlock block = monthBlocks.get(i);
                    if (block.year == anchorMonth.year && block.month == anchorMonth.month) {
                        // This puts the anchor month back at its old pixel offset from the top, so
                        // a data refresh does not make the list jump.
                        lm.scrollToPositionWithOffset(i, anchorTop);
                        break;
                    }
                }
            } else {
                // Reached on the first build, when there was no anchor. It is posted so the scroll
                // runs after the new items are laid out.
                view.monthList.post(this::scrollToCurrentMonth);
            }
        }
    }

    private String getPartnerUserIDFromConversationId(String conversationId) {
        // Used only when no "Id" extra was given. It expects the form "si_<id>_<id>" and returns
        // whichever id is not the logged-in user's. It returns null for other forms, when both ids
        // match the user, or when reading the login certificate throws.
        if (conversationId == null || conversationId.isEmpty()) return null;
        String myId;
        try {
            myId = BaseApp.inst().loginCertificate.userID;
        } catch (Exception e) {
            return null;
        }
        if (conversationId.startsWith("si_")) {
            String[] parts = conversationId.split("_");
            if (parts.length >= 3) {
                String id1 = parts[1];
                String id2 = parts[2];
                if (!myId.equals(id1)) return id1;
                if (!myId.equals(id2)) return id2;
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is bound before super.onCreate; the rest of this method reads and writes
        // vm fields.
        bindVM(ChatSearchByDateVM.class, false);
        super.onCreate(savedInstanceState);
        bindViewDataBinding(ActivityChatSearchByDateBinding.inflate(getLayoutInflater()));
        sink();

        String conversationId = getIntent().getStringExtra("conversation_id");
        // Without a conversation id there is nothing to search, so the screen closes at once.
        if (TextUtils.isEmpty(conversationId)) {
            finish();
            return;
        }
        vm.conversationId = conversationId;
        vm.conversationName = getIntent().getStringExtra("name");
        vm.partnerUserID = getIntent().getStringExtra("Id");
        groupId = getIntent().getStringExtra("group_id");

        Calendar todayCal = Calendar.getInstance(Locale.getDefault());
        todayYear = todayCal.get(Calendar.YEAR);
        todayMonth = todayCal.get(Calendar.MONTH) + 1;
        todayDay = todayCal.get(Calendar.DAY_OF_MONTH);

        view.back.setOnClickListener(v -> onBackClick(v));

        view.monthList.setLayoutManager(new LinearLayoutManager(this));
        monthListAdapter = new MonthListAdapter(monthBlocks, todayYear, todayMonth, todayDay, this::onDayClick);
        view.monthList.setAdapter(monthListAdapter);

        // Each of the three observers ignores its argument and rebuilds from all the current view
        // model values. A burst of updates therefore rebuilds the whole list once per update.
        vm.datesWithRecords.observe(this, this::onDatesChanged);
        vm.firstMessageOfDay.observe(this, this::onMessagesChanged);
        vm.monthRange.observe(this, this::onMonthRangeChanged);

        // Builds the initial blocks from whatever the view model holds now, which may be just the
        // fallback current month, before loading starts.
        buildMonthBlocks();
        // Shows retry UI while historyLoadFailed is set, and its retry runs loadHistory again.
        ChatHistoryRetryUi.bind(this, view.getRoot(), vm.historyLoadFailed, vm::loadHistory);
        vm.loadHistory();
    }

    private void onBackClick(View v) {
        finish();
    }

    /** The days with records changed (the dates observer). */
    public static void e(ChatSearchByDateActivity activity, Set<Long> set) {
        activity.onDatesChanged(set);
    }

    private void onDatesChanged(Set<Long> set) {
        buildMonthBlocks();
    }

    private void onMessagesChanged(Map<Long, Message> map) {
        buildMonthBlocks();
    }

    public void onMonthRangeChanged(int[] range) {
        buildMonthBlocks();
    }

    /**
     * One grid cell. hasRecords and firstMessageOfDay are filled from separate view model values,
     * so a cell can have records with no first message; onDayClick ignores such cells.
     */
    public static class DayCell {
        final boolean isEmpty;
        final int dayOfMonth;
        final boolean hasRecords;
        final Message firstMessageOfDay;

        public DayCell(boolean isEmpty, int dayOfMonth, boolean hasRecords, Message firstMessageOfDay) {
            this.isEmpty = isEmpty;
            this.dayOfMonth = dayOfMonth;
            this.hasRecords = hasRecords;
            this.firstMessageOfDay = firstMessageOfDay;
        }
    }

    public static class MonthBlock {
        final int year;
        final int month;
        final List<DayCell> cells;

        public MonthBlock(int year, int month, List<DayCell> cells) {
            this.year = year;
            this.month = month;
            this.cells = cells;
        }
    }

    /**
     * Binds one calendar per month. Its list is the activity's monthBlocks object itself, not a
     * copy.
     */
    public static class MonthListAdapter extends RecyclerView.Adapter<MonthListAdapter.MonthHolder> {
        private final List<MonthBlock> list;
        private final int todayYear, todayMonth, todayDay;
        private final Consumer<DayCell> onDayClick;

        public MonthListAdapter(List<MonthBlock> list, int todayYear, int todayMonth, int todayDay,
                                Consumer<DayCell> onDayClick) {
            this.list = list;
            this.todayYear = todayYear;
            this.todayMonth = todayMonth;
            this.todayDay = todayDay;
            this.onDayClick = onDayClick;
        }

        @Override
        public @NonNull MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_calendar, parent, false);
            return new MonthHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            MonthBlock block = list.get(position);
            holder.monthTitle.setText(String.format(Locale.getDefault(), "%d年%d月", block.year, block.month));
            // A holder creates its grid adapter and layout manager once. When the holder is
            // recycled for another month, only the data is swapped and the grid is refreshed.
            if (holder.gridAdapter == null) {
                holder.calendarGrid.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 7));
                holder.gridAdapter = new CalendarAdapter(block.year, block.month, block.cells,
                        todayYear, todayMonth, todayDay, onDayClick);
                holder.calendarGrid.setAdapter(holder.gridAdapter);
            } else {
                holder.gridAdapter.updateData(block.year, block.month, block.cells);
                holder.gridAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public static class MonthHolder extends RecyclerView.ViewHolder {
            final TextView monthTitle;
            final RecyclerView calendarGrid;
            CalendarAdapter gridAdapter;

            public MonthHolder(@NonNull View itemView) {
                super(itemView);
                monthTitle = itemView.findViewById(R.id.monthTitle);
                calendarGrid = itemView.findViewById(R.id.calendarGrid);
            }
        }
    }

    /** 日历格子 Adapter：空格/1~31/点击回调 */
    public static class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.Holder> {
        private List<DayCell> list;
        private int displayYear;
        private int displayMonth;
        private final int todayYear, todayMonth, todayDay;
        private final Consumer<DayCell> onDayClick;

        public CalendarAdapter(int displayYear, int displayMonth, List<DayCell> list,
                               int todayYear, int todayMonth, int todayDay, Consumer<DayCell> onDayClick) {
            this.displayYear = displayYear;
            this.displayMonth = displayMonth;
            // A null list is replaced with an empty one, so getItemCount and onBindViewHolder
            // never see null.
            this.list = list == null ? new ArrayList<>() : list;
            this.todayYear = todayYear;
            this.todayMonth = todayMonth;
            this.todayDay = todayDay;
            this.onDayClick = onDayClick;
        }

        public void updateData(int displayYear, int displayMonth, List<DayCell> list) {
            this.displayYear = displayYear;
            this.displayMonth = displayMonth;
            this.list = list == null ? new ArrayList<>() : list;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(Holder holder, int i) {
            // Guards an index past the list end by treating it like a padding cell.
            DayCell cell = i < list.size() ? list.get(i) : null;
            if (cell == null || cell.isEmpty) {
                holder.dayText.setVisibility(View.GONE);
                holder.selectedBg.setVisibility(View.GONE);
                // Recycled holders may carry a listener from a real day, so padding cells clear it
                // explicitly.
                holder.itemView.setOnClickListener(null);
                holder.itemView.setClickable(false);
                return;
            }
            holder.dayText.setVisibility(View.VISIBLE);
            holder.dayText.setText(String.valueOf(cell.dayOfMonth));

            int textPrimaryColor = ContextCompat.getColor(holder.dayText.getContext(),
                    io.openim.android.ouicore.R.color.text_ui_primary);
            int textSecondaryColor = ContextCompat.getColor(holder.dayText.getContext(),
                    io.openim.android.ouicore.R.color.text_ui_secondary);

            // Only days with records are tappable and drawn in the primary color; other days use
            // the secondary color and get no listener.
            if (cell.hasRecords) {
                holder.dayText.setTextColor(textPrimaryColor);
                holder.itemView.setClickable(true);
                holder.itemView.setOnClickListener(v -> onDayCellClick(cell, v));
            } else {
                holder.dayText.setTextColor(textSecondaryColor);
                holder.itemView.setClickable(false);
                holder.itemView.setOnClickListener(null);
            }

            boolean isToday = todayYear == displayYear && todayMonth == displayMonth && todayDay == cell.dayOfMonth;
            // Today's highlight shows only when today also has records, so an empty today looks
            // like any other day without records.
            holder.selectedBg.setVisibility(isToday && cell.hasRecords ? View.VISIBLE : View.GONE);
        }

        private void onDayCellClick(DayCell cell, View v) {
            if (onDayClick != null) onDayClick.accept(cell);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemCalendarDayBinding b = ItemCalendarDayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new Holder(b.getRoot(), b);
        }

        public static class Holder extends RecyclerView.ViewHolder {
            final View selectedBg;
            final TextView dayText;

            public Holder(@NonNull View itemView, ItemCalendarDayBinding b) {
                super(itemView);
                selectedBg = b.selectedBg;
                dayText = b.dayText;
            }
        }

        /** MessageClickListener 0: a day cell. */
        static void invokeOnDayCellClick(CalendarAdapter adapter, DayCell cell, View v) {
            adapter.onDayCellClick(cell, v);
        }

        /** MultiArgClickListener 0: a day cell. */
        static void onDayCellClick(CalendarAdapter adapter, DayCell cell, View v) {
            adapter.onDayCellClick(cell, v);
        }
    }

    private void onDayClick(DayCell cell) {
        // Padding cells, days without records, and days with no known first message do nothing.
        if (cell.isEmpty || !cell.hasRecords || cell.firstMessageOfDay == null) return;
        Message firstMsg = cell.firstMessageOfDay;
        // 记下该日第一条消息，作为聊天页待滚动到的目标
        ChatVM.pendingScrollToMessage = firstMsg;
        ChatVM.pendingScrollToConversationID = vm.conversationId;
        String clientMsgID = firstMsg.getClientMsgID();
        // A non-empty group id chooses the group route. In this branch a null name is sent as an
        // empty string, while the one-to-one branch passes the name as it is.
        if (!TextUtils.isEmpty(groupId)) {
            Postcard postcard = ARouter.getInstance().build("/conversation/ChatActivity")
                    .withString("group_id", groupId);
            postcard.withString("name", vm.conversationName == null ? "" : vm.conversationName)
                    .withString("scroll_to_client_msg_id", clientMsgID == null ? "" : clientMsgID)
                    .navigation();
        } else {
            String partnerUserID = vm.partnerUserID;
            if (TextUtils.isEmpty(partnerUserID)) {
                partnerUserID = getPartnerUserIDFromConversationId(vm.conversationId);
            }
            // With no partner id from the extras or from the conversation id, no chat can be
            // opened, so the tap is dropped.
            if (TextUtils.isEmpty(partnerUserID)) return;
            ARouter.getInstance().build("/conversation/ChatActivity")
                    .withString("Id", partnerUserID)
                    .withString("name", vm.conversationName)
                    .withString("scroll_to_client_msg_id", clientMsgID == null ? "" : clientMsgID)
                    .navigation();
        }
    }

    /**
     * If today's month is outside the loaded range, no block matches and the list stays where it
     * is.
     */
    private void scrollToCurrentMonth() {
        int position = -1;
        for (int i = 0; i < monthBlocks.size(); i++) {
            MonthBlock block = monthBlocks.get(i);
            if (block.year == todayYear && block.month == todayMonth) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            view.monthList.scrollToPosition(position);
        }
    }

    /** The back button. */
    public static void d(ChatSearchByDateActivity activity, View v) {
        activity.onBackClick(v);
    }

    /** DateMemberObserver 0: the month range changed. */
    static void invokeOnMonthRangeChanged(ChatSearchByDateActivity activity, int[] range) {
        activity.onMonthRangeChanged(range);
    }

    /** BaseActivityConsumer 0: a day with records was picked. */
    static void invokeOnDayClick(ChatSearchByDateActivity activity, DayCell cell) {
        activity.onDayClick(cell);
    }
}
