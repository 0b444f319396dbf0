package com.lorvovo.chat.ui.main;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.im.IMUtil;

import java.util.function.Consumer;

// Starts a voice call to the user of a call record.
public final class VoiceCallConsumer implements Consumer {
    public final CallHistoryFragment fragment;

    public VoiceCallConsumer(CallHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object item) {
        CallRecord record = (CallRecord) item;
        Fragment fragment = this.fragment;
        // A call needs both an attached fragment and a non-empty user id. If the user id is missing
        // while the fragment is attached, a short toast is shown instead.
        if (fragment.getContext() != null && !TextUtils.isEmpty(record.userId)) {
            IMUtil.startSingleVoiceCall(fragment.requireContext(), record.userId);
        } else if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.call_cannot_start_no_user), Toast.LENGTH_SHORT).show();
        }
    }
}
