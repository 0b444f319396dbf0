package com.lorvovo.chat.ui.main;

import java.util.function.Function;

/** 通话记录显示名称提取。 */
public final class CallRecordNameFunction implements Function<CallRecord, String> {
    public final CallHistoryFragment fragment;

    public CallRecordNameFunction(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String apply(CallRecord r) {
        // The name is read from phoneNumber. Null becomes an empty string.
        return r.displayTime != null ? r.displayTime : "";
    }
}
