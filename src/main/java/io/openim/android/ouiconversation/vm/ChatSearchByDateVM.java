package io.openim.android.ouiconversation.vm;

import io.openim.android.ouiconversation.im.ChatHistorySearchLoader;
import io.openim.android.ouicore.base.BaseViewModel;
import io.openim.android.ouicore.base.vm.State;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.sdk.models.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** Loads the conversation history and groups it by calendar day for the date picker. */
public class ChatSearchByDateVM extends BaseViewModel {

    private static final int CONTENT_TYPE_GROUP_ANNOUNCEMENT_LEGACY = 1519;

    /** Set when conversation is known */
    public String conversationId;
    public String partnerUserID;
    public String conversationName;

    /** Dates that have records */
    public final State<Set<Long>> datesWithRecords =
            new State<>(new TreeSet<>());

    /** date(start of day ms) -> first message of that day */
    public final State<Map<Long, Message>> firstMessageOfDay =
            new State<>(new LinkedHashMap<>());

    /**
     * Month wheel range [startYear, startMonth, endYear, endMonth], 1-indexed; end extended to the current month if needed.
     * null when no history messages were loaded
     */
    public final State<int[]> monthRange = new State<>(null);

    private final List<Message> allMessages = new ArrayList<>();
    private final ChatHistorySearchLoader historyLoader = new ChatHistorySearchLoader();
    /** True when history pages failed to load (not necessarily empty). */
    public final State<Boolean> historyLoadFailed = new State<>(false);

    /**
     * Loads the history of {@link #conversationId}, then builds the dates with records,
     * the first message per day and the month range.
     */
    public void loadHistory() {
        // Clear any earlier failure first, so a retry does not keep showing the old error while
        // the new load runs.
        historyLoadFailed.setValue(false);
        historyLoader.load(conversationId, new ChatHistorySearchLoader.Listener() {
            @Override
            public void onMessages(List<Message> messages) {
                // Each delivery replaces the whole list rather than appending to it.
                allMessages.clear();
                allMessages.addAll(messages);
                buildDatesAndFirstMessage();
            }

            @Override
            public void onFailure(int code, String message) {
                historyLoadFailed.setValue(true);
            }
        });
    }

    private void buildDatesAndFirstMessage() {
        if (allMessages.isEmpty()) {
            datesWithRecords.setValue(new TreeSet<>());
            firstMessageOfDay.setValue(new LinkedHashMap<>());
            monthRange.setValue(null);
            return;
        }
        // Sort a copy so allMessages keeps the order the loader delivered.
        ArrayList<Message> sorted = new ArrayList<>(allMessages);
        Collections.sort(sorted, ChatSearchByDateVM::compareBySendTimeAsc);
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        TreeSet<Long> dates = new TreeSet<>();
        Map<Long, Message> dayStart2FirstMsg = new LinkedHashMap<>();
        LinkedHashMap<Long, Message> dayStart2LastMsg = new LinkedHashMap<>();
        // Messages arrive oldest first, so the first put for a day keeps its earliest message and
        // the last put keeps its latest.
        for (Message m : sorted) {
            // Skipped messages neither mark a date nor become a day's message, so a day holding
            // only such messages gets no mark.
            if (!canScrollChatListToMessage(m)) {
                continue;
            }
            String clientMsgID = m.getClientMsgID();
            if (clientMsgID == null || clientMsgID.isEmpty()) {
                continue;
            }
            long ms = m.getSendTime();
            // send times below 1e12 are in seconds
            if (ms < 1e12) {
                ms *= 1000L;
            }
            // This only sets the instant; the four set calls below truncate it to local midnight.
            dayStartToCalendar(ms, cal);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            // Keys are local-midnight ms in the default time zone, the same scheme toDayStartMs
            // uses, so lookups by date match.
            long dayStartMs = cal.getTimeInMillis();
            dates.add(dayStartMs);
            if (!dayStart2FirstMsg.containsKey(dayStartMs)) {
                dayStart2FirstMsg.put(dayStartMs, m);
            }
            dayStart2LastMsg.put(dayStartMs, m);
        }
        // For today, use the last message of the day instead of the first.
        Calendar todayCal = Calendar.getInstance(Locale.getDefault());
        // Built with toDayStartMs so the key equals the ones produced in the loop above.
        long todayDayStart = toDayStartMs(todayCal.get(Calendar.YEAR), todayCal.get(Calendar.MONTH) + 1,
                todayCal.get(Calendar.DAY_OF_MONTH));
        // Null when today has no jumpable message; the first-message entry is then left as is.
        Message lastInToday = dayStart2LastMsg.get(todayDayStart);
        if (lastInToday != null) {
            dayStart2FirstMsg.put(todayDayStart, lastInToday);
        }

        datesWithRecords.setValue(dates);
        firstMessageOfDay.setValue(dayStart2FirstMsg);

        // The range spans every loaded message, including ones skipped above, so the start or end
        // month may have no marked date.
        long firstMs = sorted.get(0).getSendTime();
        long lastMs = sorted.get(sorted.size() - 1).getSendTime();
        if (firstMs > lastMs) {
            long t = firstMs;
            firstMs = lastMs;
            lastMs = t;
        }
        // Seconds-to-ms rule as in the loop, applied after the swap to both ends.
        if (lastMs < 1e12) {
            lastMs *= 1000L;
        }
        if (firstMs < 1e12) {
            firstMs *= 1000L;
        }
        cal.setTimeInMillis(firstMs);
        int startYear = cal.get(Calendar.YEAR);
        int startMonth = cal.get(Calendar.MONTH) + 1;
        cal.setTimeInMillis(lastMs);
        int endYear = cal.get(Calendar.YEAR);
        int endMonth = cal.get(Calendar.MONTH) + 1;
        Calendar nowCal = Calendar.getInstance(Locale.getDefault());
        int currentYear = nowCal.get(Calendar.YEAR);
        int currentMonth = nowCal.get(Calendar.MONTH) + 1;
        // The end is only ever extended, never shrunk. For example, last message 2023/3 with today
        // in 2024/6 gives end 2024/6. A last message in a future month keeps its own month.
        if (endYear < currentYear || (endYear == currentYear && endMonth < currentMonth)) {
            endYear = currentYear;
            endMonth = currentMonth;
        }
        // Calendar.MONTH is 0-based, hence the +1 used above for 1-indexed months.
        monthRange.setValue(new int[]{startYear, startMonth, endYear, endMonth});
    }

    /**
     * {@link IMUtil#isSignalingMsg}, {@link IMUtil#isDeleteMsgInstructionMessage} and
     * delete-user instruction messages (content type 110) cannot be jumped to.
     * <p>
     * Using these for the picker ensures tapping a date always has a message that can be jumped to.
     */
    private static boolean canScrollChatListToMessage(Message m) {
        if (m == null) {
            return false;
        }
        if (IMUtil.isSignalingMsg(m) || IMUtil.isDeleteMsgInstructionMessage(m)) {
            return false;
        }
        // The content type is checked before the helper, so the helper runs only on type 110.
        if (m.getContentType() == 110 && IMUtil.isDeleteUserMsgInstructionMessage(m)) {
            return false;
        }
        return true;
    }

    static int compareBySendTimeAsc(Message a, Message b) {
        return Long.compare(a.getSendTime(), b.getSendTime());
    }

    /**
     * Despite the name, this only sets the instant; callers must zero the time fields themselves.
     */
    public static void dayStartToCalendar(long dayStartMs, Calendar cal) {
        cal.setTimeInMillis(dayStartMs);
    }

    /** Local calendar day start in ms. */
    public static long toDayStartMs(int year, int month1, int day1) {
        Calendar c = Calendar.getInstance(Locale.getDefault());
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month1 - 1);
        c.set(Calendar.DAY_OF_MONTH, day1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Override
    public void releaseRes() {
        // Cancel first so that loader callbacks arriving after release do not write to this VM's
        // state.
        historyLoader.cancel();
        super.releaseRes();
    }

}
