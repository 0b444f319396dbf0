/*
 * Deletes the contact shown in CallDetailActivity only after a message send succeeds: onSuccess
 * asks the friendship manager to delete the activity's userId, with an inner callback that toasts
 * the delete_friend string and finishes the activity. A failed send or a failed deletion shows a
 * short toast with the error text, or code=N when the text is null, and leaves the activity open.
 * Send progress is ignored.
 */
package com.lorvovo.chat.ui.main;

import android.widget.Toast;

import com.jieqiunvshen.app.R;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.Message;

public final class FriendDeleteSendCallback implements OnMsgSendCallback {

    public final CallDetailActivity activity;

    public FriendDeleteSendCallback(CallDetailActivity callDetailActivity) {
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
    public final void onProgress(long j) {
    }

    @Override
    public final void onSuccess(Message message) {
        CallDetailActivity callDetailActivity = activity;
        // Since deletion starts only from this callback, a failed send never reaches deleteFriend.
        OpenIMClient.getInstance().friendshipManager.deleteFriend(new OnBase() {
            @Override
            public final void onError(int i, String str) {
                String str2 = str;
                if (str2 == null) {
                    str2 = "code=" + i;
                }
                Toast.makeText(activity, str2, Toast.LENGTH_SHORT).show();
            }

            @Override
            public final void onSuccess(Object obj) {
                CallDetailActivity callDetailActivity = activity;
                Toast.makeText(callDetailActivity, callDetailActivity.getString(R.string.delete_friend), Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }, callDetailActivity.userId);
    }
}
