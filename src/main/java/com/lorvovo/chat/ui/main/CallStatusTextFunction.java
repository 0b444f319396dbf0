/*
 * Picks the status line for a call record, where a missed call wins over a recorded duration.
 */
package com.lorvovo.chat.ui.main;

import java.util.function.Function;

/** 通话状态文案（未接/已接通+时长/对方已取消）。 */
public final class CallStatusTextFunction implements Function<CallRecord, String> {
    public final CallHistoryFragment fragment;

    public CallStatusTextFunction(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String apply(CallRecord r) {
        if (r.missed) return fragment.getString(com.jieqiunvshen.app.R.string.call_unanswered);
        // A non-empty duration such as "01:23" gives the trimmed call_time string, a space, then
        // "01:23"; a null or empty duration falls back to call_canceled_by_other.
        if (r.duration != null && !r.duration.isEmpty())
            return fragment.getString(com.jieqiunvshen.app.R.string.call_time).trim() + " " + r.duration;
        return fragment.getString(com.jieqiunvshen.app.R.string.call_canceled_by_other);
    }
}
