/*
 * Click handler whose effect depends on kind. Kind 1 asks the OpenIM friendship manager to
 * blacklist the detail screen's userId with an empty callback; any other kind does nothing.
 */
package com.lorvovo.chat.ui.main;

import android.view.View;

import io.openim.android.sdk.OpenIMClient;

/**
 * Click on the call detail screen; kind selects it. Only the kind the app sets is here: 1, the
 * blacklist confirm (the contact is added to the blacklist).
 */
public final class CallDetailListener implements View.OnClickListener {
    public final CallDetailActivity activity;
    public final int kind;

    public CallDetailListener(CallDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                // activity.userId is read at click time, not when the listener is built.
                OpenIMClient.getInstance().friendshipManager.addBlacklist(data -> { }, activity.userId, null);
                return;
        }
    }
}
