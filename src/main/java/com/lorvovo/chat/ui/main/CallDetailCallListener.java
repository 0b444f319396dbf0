/*
 * Handles the call and unfriend buttons of the call detail screen. Action 0 starts a one-to-one
 * voice call with the contact through IMUtil, and any other value opens a confirmation dialog for
 * removing the friend. Both branches first require the activity's userId and show the same no-user
 * toast when it is empty. Confirming the dialog hands off to CallDetailActionListener with action
 * 2, which takes its removal branch.
 */
package com.lorvovo.chat.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jieqiunvshen.app.R;

import app.dialog.WideConfirmDialog;

import io.openim.android.ouicore.im.IMUtil;

public final class CallDetailCallListener implements View.OnClickListener {
    public final CallDetailActivity activity;
    public final int action;

    public CallDetailCallListener(CallDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        CallDetailActivity callDetailActivity = this.activity;
        switch (i) {
            case 0:
                if (TextUtils.isEmpty(callDetailActivity.userId)) {
                    Toast.makeText(callDetailActivity,
                            callDetailActivity.getString(R.string.call_cannot_start_no_user), Toast.LENGTH_SHORT).show();
                    return;
                }
                IMUtil.startSingleVoiceCall(callDetailActivity, callDetailActivity.userId);
                return;
            default:
                // The id is checked before the dialog opens, so that removal branch is only
                // reached with a non-empty contact id.
                if (TextUtils.isEmpty(callDetailActivity.userId)) {
                    Toast.makeText(callDetailActivity,
                            callDetailActivity.getString(R.string.call_cannot_start_no_user), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    new WideConfirmDialog(callDetailActivity)
                            .setDialogTitle(R.string.disassociate)
                            .setDialogMessage(R.string.delete_friend_tips)
                            .setCancelButton(new com.lorvovo.chat.ui.main.ContactFriendClickListener(0))
                            .setConfirmButton(new CallDetailActionListener(callDetailActivity, 2))
                            .show();
                    return;
                }
        }
    }
}
