/*
 * Handles two call detail actions. 0 opens the chat screen with the contact through ARouter. Any
 * other value only shows a toast with the blacklist title text, and this is what the blacklist
 * confirmation triggers.
 */
package com.lorvovo.chat.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jieqiunvshen.app.R;

import java.text.SimpleDateFormat;

public final class CallDetailChatListener implements View.OnClickListener {
    public final CallDetailActivity activity;
    public final int action;

    public CallDetailChatListener(CallDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        CallDetailActivity callDetailActivity = this.activity;
        switch (i) {
            case 0:
                // An empty id blocks navigation with a toast rather than opening a chat with no
                // peer.
                if (TextUtils.isEmpty(callDetailActivity.userId)) {
                    Toast.makeText(callDetailActivity,
                            callDetailActivity.getString(R.string.call_cannot_start_no_user), Toast.LENGTH_SHORT).show();
                    return;
                }
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/conversation/ChatActivity")
                        .withString("Id", callDetailActivity.userId)
                        .withString("name", callDetailActivity.contactName != null ? callDetailActivity.contactName : "")
                        .navigation();
                return;
            default:
                SimpleDateFormat sf = CallDetailActivity.DATE_FORMAT;
                Toast.makeText(callDetailActivity,
                        callDetailActivity.getString(R.string.call_detail_blacklist), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
