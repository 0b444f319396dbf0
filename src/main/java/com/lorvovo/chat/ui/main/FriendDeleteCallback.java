/*
 * Result callback for deleting a friend from the call detail screen: an error shows the SDK
 * message in a toast, while success shows a confirmation toast and closes the activity.
 */
package com.lorvovo.chat.ui.main;

import android.widget.Toast;

import com.jieqiunvshen.app.R;

import io.openim.android.sdk.listener.OnBase;

public final class FriendDeleteCallback implements OnBase {
    public final CallDetailActivity activity;

    public FriendDeleteCallback(CallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int code, String message) {
        // The error message is shown as received, and the error code is not used.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object value) {
        CallDetailActivity activity = this.activity;
        Toast.makeText(activity, activity.getString(R.string.delete_friend), Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
