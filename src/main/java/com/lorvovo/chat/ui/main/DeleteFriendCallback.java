/*
 * Reports a friend deletion result in CallDetailActivity: an error shows a short toast with the
 * SDK message, or code=N when it is null, and success toasts the delete_friend string and closes
 * the activity.
 */
package com.lorvovo.chat.ui.main;

import android.widget.Toast;

import com.jieqiunvshen.app.R;

import io.openim.android.sdk.listener.OnBase;

public final class DeleteFriendCallback implements OnBase {

    public final CallDetailActivity activity;

    public DeleteFriendCallback(CallDetailActivity callDetailActivity) {
        this.activity = callDetailActivity;
    }

    @Override
    public final void onError(int code, String str) {
        if (str == null) {
            str = "code=" + code;
        }
        Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object obj) {
        CallDetailActivity callDetailActivity = activity;
        Toast.makeText(callDetailActivity, callDetailActivity.getString(R.string.delete_friend), Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
