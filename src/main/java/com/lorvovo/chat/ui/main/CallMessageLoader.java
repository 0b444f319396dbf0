/*
 * Builds the call list for one conversation from paged message history, serving as the callback of
 * an advanced history query. Each page's messages become CallRecord entries that are appended to
 * one list. That list is handed to a new loader, which requests the next page using the page's
 * last message as its anchor. After the final page, the list is sorted and posted to the
 * activity's UI thread through SwitchRunnable kind 0. An error instead shows whatever was gathered
 * so far.
 */
package com.lorvovo.chat.ui.main;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.enums.ViewType;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.Message;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.ui.listeners2.SortOrderComparator;

public final class CallMessageLoader implements OnBase {
    public final CallDetailActivity activity;
    /**
     * Shared accumulator: every loader in one paging chain holds this same list object, so records
     * from all pages collect in it.
     */
    public final List records;
    public final String conversationId;

    public CallMessageLoader(CallDetailActivity activity, List records, String conversationId) {
        this.activity = activity;
        this.records = records;
        this.conversationId = conversationId;
    }

    @Override
    public final void onError(int code, String message) {
        // An error ends paging, but records already gathered from earlier pages are still shown,
        // and the view is touched only through runOnUiThread.
        activity.runOnUiThread(() -> activity.showRecords(records));
    }

    @Override
    public final void onSuccess(Object value) {
        AdvancedMessage result = (AdvancedMessage) value;
        CallDetailActivity activity = this.activity;
        List records = this.records;
        if (result != null && result.getMessageList() != null) {
            for (Message message : result.getMessageList()) {
                // A message with no call display text yields no record and is skipped; only a
                // non-null text produces a CallRecord.
                String displayText = IMUtil.getCallMissedDisplayText(message);
                String duration = null;
                CallRecord record = null;
                if (displayText != null) {
                    // A call counts as missed when its display text contains the fixed marker
                    // substring, and a missed call keeps a null duration.
                    boolean missed = displayText.contains("\u672a\u63a5\u542c");
                    if (!missed) {
                        // The duration is the last space-separated token of the display text
                        int start = displayText.lastIndexOf(' ');
                        // With no space, or with a space as the last character (start then equals
                        // the length), duration stays null; for "abc 12:05" the space is at 3,
                        // start becomes 4 and duration is "12:05".
                        if (start >= 0) {
                            start++;
                            if (start < displayText.length()) {
                                duration = displayText.substring(start).trim();
                            }
                        }
                    }
                    boolean video = "video".equals(IMUtil.getCallMessageMediaType(message));
                    long sendTime;
                    // A zero or negative send time falls back to the current time, so such a
                    // record is shown with today's time.
                    if (message.getSendTime() > 0L) {
                        sendTime = message.getSendTime();
                    } else {
                        sendTime = System.currentTimeMillis();
                    }
                    record = new CallRecord();
                    // Contact details come from the activity, not from the message, so every
                    // record in one load names the same contact.
                    record.userId = activity.userId;
                    record.contactName = activity.contactName;
                    record.avatarUrl = activity.avatarUrl;
                    record.video = video;
                    record.missed = missed;
                    record.duration = duration;
                    // The send time doubles as the call id, and SameRecordPredicate matches
                    // records on this value together with userId.
                    record.callId = sendTime;
                    String timeText;
                    if (sendTime <= 0L) {
                        timeText = "";
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        // Days are counted as whole 86,400,000 ms periods from the epoch in local
                        // time. For example, 172,800,000 ms local is day 2.
                        long now = System.currentTimeMillis();
                        TimeZone zone = TimeZone.getDefault();
                        int today = (int) ((now + zone.getOffset(now)) / 86400000L);
                        int day = (int) ((sendTime + zone.getOffset(sendTime)) / 86400000L);
                        // Today shows only hours and minutes, such as 09:05; yesterday adds the
                        // localized yesterday string before that time; older dates show the date
                        // without a time.
                        if (day == today) {
                            calendar.setTimeInMillis(sendTime);
                            timeText = String.format(Locale.getDefault(), "%02d:%02d",
                                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                        } else if (day == today - 1) {
                            calendar.setTimeInMillis(sendTime);
                            timeText = activity.getString(R.string.yesterday) + " " + String.format(Locale.getDefault(), "%02d:%02d",
                                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                        } else {
                            calendar.setTimeInMillis(sendTime);
                            int year = calendar.get(Calendar.YEAR);
                            // An older date in the current year prints as MM-dd, otherwise as
                            // yyyy-MM-dd; Calendar.MONTH counts from zero, so a March timestamp
                            // gives 2 + 1 = 3, printed as 03.
                            timeText = year == Calendar.getInstance().get(Calendar.YEAR)
                                    ? String.format(Locale.getDefault(), "%02d-%02d",
                                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                                    : String.format(Locale.getDefault(), "%d-%02d-%02d", year,
                                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                        }
                    }
                    record.displayTime = timeText;
                }
                if (record != null) {
                    records.add(record);
                }
            }
        }
        // Paging continues only while the SDK reports more pages and this page was non-empty,
        // because an empty page offers no anchor message.
        if (result != null && !result.isEnd() && result.getMessageList() != null
                && !result.getMessageList().isEmpty()) {
            // Continue paging from the last message of this page
            Message lastMessage = (Message) result.getMessageList().get(result.getMessageList().size() - 1);
            String conversationId = this.conversationId;
            // The next loader gets the same activity, list and conversation id, and asks for up to
            // 200 history messages anchored at lastMessage.
            OpenIMClient.getInstance().messageManager
                    .getAdvancedHistoryMessageList(new CallMessageLoader(activity, records, conversationId), conversationId, lastMessage, 200, ViewType.History);
        } else {
            // Sorting runs once, after the last page, and the sorted list then goes to the UI
            // thread, where SwitchRunnable kind 0 replaces the activity's records with it.
            records.sort(new SortOrderComparator(1));
            activity.runOnUiThread(new SwitchRunnable(0, this, records));
        }
    }
}
