/*
 * Carries the outcome of an OpenIM SDK call back to the activity. Both outcomes switch to the UI
 * thread: a failure calls onAcceptanceSettingsFailed, and a success runs an AddPhotoAction built
 * with code 7.
 */
package com.lorvovo.chat.ui.search;

import app.tasks.AddPhotoAction;

import io.openim.android.sdk.listener.OnBase;

public final class ActivityCallback implements OnBase {
    public final FriendMomentsPermissionActivity holder;

    public ActivityCallback(FriendMomentsPermissionActivity holder) {
        this.holder = holder;
    }

    @Override
    public final void onError(int code, String message) {
        holder.runOnUiThread(holder::onAcceptanceSettingsFailed);
    }

    @Override
    public final void onSuccess(Object result) {
        holder.runOnUiThread(new AddPhotoAction(holder, 7));
    }
}
