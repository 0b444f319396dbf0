/*
 * Turns pages of a conversation's history into call records for CallDetailActivity, one page per
 * loader instance. onSuccess keeps only messages for which IMUtil yields call display text, builds
 * a CallRecordBean from each using the activity's contact fields, and appends it to a list shared
 * by every page. While a page is non-empty and not marked as the end, it creates a new loader with
 * the same list and conversation ID and asks the SDK for the next 200 messages after that page's
 * last message. When paging stops, the list is sorted and handed to CallHistoryUpdateTask on the
 * UI thread.
 */
package com.lorvovo.chat.ui.main;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.enums.ViewType;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.Message;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import runner.EmptyResultRunnable;
import app.click.CallHistoryUpdateTask;

public final class CallHistoryLoader implements OnBase {

    public final CallDetailActivity activity;

    /**
     * Accumulated records; the same list instance goes to each later page's loader, so it grows
     * across pages and is sorted only once, when paging stops.
     */
    public final List list;

    public final String conversationID;

    public CallHistoryLoader(CallDetailActivity callDetailActivity, List arrayList, String str) {
        this.activity = callDetailActivity;
        this.list = arrayList;
        this.conversationID = str;
    }

    @Override
    public final void onError(int code, String str) {
        // Any error, on the first or a later page, stops paging here and hands this loader to
        // EmptyResultRunnable with kind 6 on the activity's UI thread.
        EmptyResultRunnable runnable = new EmptyResultRunnable(this, 6);
        activity.runOnUiThread(runnable);
    }

    @Override
    public final void onSuccess(Object obj) {
        AdvancedMessage advancedMessage = (AdvancedMessage) obj;
        CallDetailActivity callDetailActivity = this.activity;
        List list = this.list;
        if (advancedMessage != null && advancedMessage.getMessageList() != null) {
            for (Message message : advancedMessage.getMessageList()) {
                SimpleDateFormat simpleDateFormat = CallDetailActivity.DATE_FORMAT;
                callDetailActivity.getClass();
                // Messages for which this returns null add no record, so only messages with call
                // display text reach the list.
                String callMissedDisplayText = IMUtil.getCallMissedDisplayText(message);
                CallRecordBean callRecordBean = null;
                if (callMissedDisplayText != null) {
                    String stringBuilder = null;
                    // A record counts as missed when the display text contains the 未接听 marker;
                    // missed records keep a null remark.
                    boolean contains = callMissedDisplayText.contains("未接听");
                    if (!contains) {
                        // The text after the last space is kept as the remark
                        int lastIndexOf = callMissedDisplayText.lastIndexOf(32);
                        // The bound check leaves the remark null when there is no space or the
                        // space is the last character, as with text ending in a space.
                        if (lastIndexOf >= 0 && lastIndexOf + 1 < callMissedDisplayText.length()) {
                            stringBuilder = callMissedDisplayText.substring(lastIndexOf + 1).trim();
                        }
                    }
                    String callMessageMediaType = IMUtil.getCallMessageMediaType(message);
                    // Only the exact media type "video" sets isVideo; null or any other value
                    // leaves it false.
                    boolean isVideo = "video".equals(callMessageMediaType);
                    // A send time of zero or below falls back to the current time, so the record
                    // sorts and formats as if sent now.
                    long sendTime = message.getSendTime() > 0 ? message.getSendTime() : System.currentTimeMillis();
                    CallRecordBean callRecordBean2 = new CallRecordBean();
                    callRecordBean2.id = callDetailActivity.userId;
                    callRecordBean2.name = callDetailActivity.contactName;
                    callRecordBean2.avatarUrl = callDetailActivity.avatarUrl;
                    callRecordBean2.isVideo = isVideo;
                    callRecordBean2.isMissed = contains;
                    callRecordBean2.remark = stringBuilder;
                    // durationSeconds receives the send time in milliseconds; TimeComparator kind
                    // 0 sorts on this field, so records end up ordered by send time.
                    callRecordBean2.durationSeconds = sendTime;
                    if (sendTime <= 0) {
                        stringBuilder = "";
                    } else {
                        Calendar instance = Calendar.getInstance();
                        long currentTimeMillis = System.currentTimeMillis();
                        // Day numbers since the epoch, used to detect today and yesterday
                        int time = (int) ((sendTime + TimeZone.getDefault().getOffset(sendTime)) / 86400000L);
                        int today = (int) ((currentTimeMillis + TimeZone.getDefault().getOffset(currentTimeMillis)) / 86400000L);
                        // Days come from integer division of the local time by 86400000. In UTC a
                        // send time of 172800000 falls on day 2, and if now is on day 3 it shows as yesterday.
                        if (time == today) {
                            instance.setTimeInMillis(sendTime);
                            // Indices 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE, so a call
                            // today at 9:05 shows as 09:05 in 24-hour form.
                            stringBuilder = String.format(Locale.getDefault(), "%02d:%02d", instance.get(11), instance.get(12));
                        } else if (time == today - 1) {
                            instance.setTimeInMillis(sendTime);
                            stringBuilder = callDetailActivity.getString(R.string.yesterday) + " " + String.format(Locale.getDefault(), "%02d:%02d", instance.get(11), instance.get(12));
                        } else {
                            instance.setTimeInMillis(sendTime);
                            // Indices 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is
                            // zero-based, hence the +1, so month index 2 prints as 03. The year is
                            // printed only when it differs from the current year.
                            int year = instance.get(1);
                            if (year == Calendar.getInstance().get(1)) {
                                stringBuilder = String.format(Locale.getDefault(), "%02d-%02d", instance.get(2) + 1, instance.get(5));
                            } else {
                                stringBuilder = String.format(Locale.getDefault(), "%d-%02d-%02d", year, instance.get(2) + 1, instance.get(5));
                            }
                        }
                    }
                    callRecordBean2.startTime = stringBuilder;
                    callRecordBean = callRecordBean2;
                }
                if (callRecordBean != null) {
                    list.add(callRecordBean);
                }
            }
        }
        // Paging stops on a null result, an end flag or an empty page; otherwise another request
        // is made even if this page produced no records.
        if (advancedMessage == null || advancedMessage.isEnd() || advancedMessage.getMessageList() == null || advancedMessage.getMessageList().isEmpty()) {
            // TimeComparator kind 0 orders by descending durationSeconds, putting the latest send
            // time first.
            list.sort(new TimeComparator(0));
            callDetailActivity.runOnUiThread(new CallHistoryUpdateTask(1, this, list));
            return;
        }
        // Load the next page, starting after the last message of this one
        Message lastMessage = (Message) advancedMessage.getMessageList().get(advancedMessage.getMessageList().size() - 1);
        String str = this.conversationID;
        SimpleDateFormat simpleDateFormat2 = CallDetailActivity.DATE_FORMAT;
        callDetailActivity.getClass();
        OnBase nextPage = new CallHistoryLoader(callDetailActivity, list, str);
        // Requests up to 200 history messages; the new loader's onSuccess repeats this whole
        // process for that page.
        OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(nextPage, str, lastMessage, 200, ViewType.History);
    }
}
