/*
 * Maps a call record to its status label, checked in order: missed, then the call time with the
 * remark, otherwise cancelled by the other side.
 */
package com.lorvovo.chat.ui.main;

import com.jieqiunvshen.app.R;

import java.util.function.Function;

/**
 * 通话记录的状态文案：未接、通话时长或对方已取消。
 */
public final class CallStatusFunction implements Function {
    public final CallHistoryFragment fragment;

    public CallStatusFunction(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object t) {
        CallRecordBean r = (CallRecordBean) t;
        if (r.isMissed) {
            return fragment.getString(R.string.call_unanswered);
        }
        // A non-empty remark follows the trimmed call-time label after one space; a null or empty
        // remark falls through to the cancelled label.
        if (r.remark != null && !r.remark.isEmpty()) {
            return fragment.getString(R.string.call_time).trim() + " " + r.remark;
        }
        return fragment.getString(R.string.call_canceled_by_other);
    }
}
