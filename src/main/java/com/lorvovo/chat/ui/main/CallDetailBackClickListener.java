/*
 * Handles the back and blacklist buttons by action code. 0 closes the activity. Any other value
 * asks for confirmation in a WideConfirmDialog whose confirm button is a CallDetailChatListener
 * with action 1.
 */
package com.lorvovo.chat.ui.main;

import android.view.View;

import com.jieqiunvshen.app.R;

import app.dialog.WideConfirmDialog;

import java.text.SimpleDateFormat;

public final class CallDetailBackClickListener implements View.OnClickListener {
    public final CallDetailActivity activity;
    public final int action;

    public CallDetailBackClickListener(CallDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        CallDetailActivity callDetailActivity = this.activity;
        switch (i) {
            case 0:
                SimpleDateFormat sf = CallDetailActivity.DATE_FORMAT;
                callDetailActivity.finish();
                return;
            default:
                // A null contact name becomes an empty string, so the formatted confirmation text
                // never contains null.
                String name = callDetailActivity.contactName != null ? callDetailActivity.contactName : "";
                new WideConfirmDialog(callDetailActivity)
                        .setDialogTitle(R.string.call_detail_blacklist)
                        .setDialogMessage(callDetailActivity.getString(R.string.call_detail_blacklist_confirm, name))
                        .setCancelButton(null)
                        .setConfirmButton(new CallDetailChatListener(callDetailActivity, 1))
                        .show();
                return;
        }
    }
}
