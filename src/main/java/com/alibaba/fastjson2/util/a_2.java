/*
 * Opens the detail screen for the given call record, starting from the history fragment stored as
 * target. Kinds other than 1 do nothing, and the cast fails if the target is of another class.
 */
package com.alibaba.fastjson2.util;

import com.lorvovo.chat.ui.main.CallDetailActivity;
import com.lorvovo.chat.ui.main.CallHistoryFragment;
import com.lorvovo.chat.ui.main.CallRecord;

import java.util.function.Consumer;

/**
 * A call-history record action on the history screen; kind selects it. Only the kind the app
 * passes is here: 1, the record's call details open.
 */
public final class a_2 implements Consumer<CallRecord> {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(CallRecord record) {
        switch (kind) {
            case 1:
                CallDetailActivity.start((CallHistoryFragment) target, record);
                return;
        }
    }
}
