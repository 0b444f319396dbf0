/*
 * Reports the result of saving a new ID number to SetIdNumberActivity: failure shows the error
 * message, while success returns the ID to the caller and closes the screen.
 */
package com.lorvovo.chat.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lorvovo.chat.api.profile.ProfileData;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.net.RXRetrofit.NetObserver;

public final class IdNumberSaveObserver extends NetObserver<ProfileData> {

    public final SetIdNumberActivity activity;
    public final String newId;

    public IdNumberSaveObserver(SetIdNumberActivity activity, Context context, String newId) {
        super(context);
        this.activity = activity;
        this.newId = newId;
    }

    @Override
    public final void onFailure(Throwable e) {
        // The activity is not finished here, so the user stays on the screen after a failed save.
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(ProfileData data) {
        // This must run before finish() so the caller gets RESULT_OK with the ID under the "newId"
        // extra.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("newId", newId));
        Toast.makeText(activity, R.string.save_succ, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
