/*
 * Maps a call record to the time text the history list shows; the fragment is stored, but apply
 * reads only the record.
 */
package com.lorvovo.chat.ui.main;

import java.util.function.Function;

/** 通话记录显示时间提取。 */
public final class CallRecordTimeFunction implements Function<CallRecord, String> {
    public final CallHistoryFragment fragment;

    public CallRecordTimeFunction(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String apply(CallRecord r) {
        // The time label is read from displayTime. Null becomes an empty string.
        return r.displayTime != null ? r.displayTime : "";
    }
}
