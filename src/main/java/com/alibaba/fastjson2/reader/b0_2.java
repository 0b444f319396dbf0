/*
 * Maps a call record to an icon resource for the history list. The target is stored but never read
 * here. Kinds other than 1 return null.
 */
package com.alibaba.fastjson2.reader;

import com.jieqiunvshen.app.R;
import com.lorvovo.chat.ui.main.CallRecord;

import java.util.function.Function;

/**
 * A call-history function on the history screen; kind selects it. Only the kind the app passes
 * is here: 1, a record's type icon (video or voice call).
 */
public final class b0_2 implements Function<CallRecord, Integer> {
    public final Object target;
    public final int kind;

    public b0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Integer apply(CallRecord record) {
        switch (kind) {
            case 1:
                // Video records get the video icon; every other record gets the audio icon.
                return record.video ? R.drawable.ic_call_video : R.drawable.ic_call_audio;
            default:
                return null;
        }
    }
}
