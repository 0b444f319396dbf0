package com.lorvovo.chat.ui.search;

import android.app.Activity;

import app.tasks.AddPhotoAction;

import io.openim.android.sdk.listener.OnBase;

/**
 * SDK callback that, on either outcome, hands an action to the holder's activity through
 * runOnUiThread, so UI work never runs on the SDK's callback thread.
 */
public final class ActivityCallback implements OnBase {
    public final FriendMomentsPermissionHolder holder;

    public ActivityCallback(FriendMomentsPermissionHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(int code, String message) {
        Activity activity = holder.activity;
        activity.runOnUiThread(new androidx.activity.l_2(activity, 10));
    }

    @Override
    public final void onSuccess(Object result) {
        String text = (String) result;
        Activity activity = holder.activity;
        activity.runOnUiThread(new AddPhotoAction(activity, 7));
    }
}
