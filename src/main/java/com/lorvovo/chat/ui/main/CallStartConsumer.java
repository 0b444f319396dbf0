package com.lorvovo.chat.ui.main;

import android.text.TextUtils;
import android.widget.Toast;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.im.IMUtil;

import java.util.function.Consumer;

/** 按行发起单聊语音通话。 */
public final class CallStartConsumer implements Consumer<CallRecord> {
    public final CallHistoryFragment fragment;

    public CallStartConsumer(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(CallRecord item) {
        // A call needs an attached fragment and a non-empty user id. A detached fragment does
        // nothing; an empty user id only shows a toast.
        if (fragment.getContext() == null) return;
        if (TextUtils.isEmpty(item.userId)) {
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.call_cannot_start_no_user),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // recordId is passed as the callee for the voice call.
        IMUtil.startSingleVoiceCall(fragment.requireContext(), item.userId);
    }
}
