/*
 * Serves as both an activity-result callback and an IMUtil success listener, forwarding each to
 * PersonDetailActivity's first-result and first-list handlers.
 */
package app.chat.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.ui.search.PersonDetailActivity;

import io.openim.android.ouicore.im.IMUtil;

import java.util.List;

public final class PersonDetailResultCallback implements IMUtil.OnSuccessListener, ActivityResultCallback {
    public final PersonDetailActivity activity;

    public PersonDetailResultCallback(final PersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final Object o) {
        // The result is cast to ActivityResult, so this must be registered with a contract that
        // delivers one.
        PersonDetailActivity.onFirstActivityResult(this.activity, (ActivityResult)o);
    }

    @Override
    public final void onSuccess(final Object o) {
        // The success payload is cast to List, so any other payload type fails here.
        PersonDetailActivity.onFirstListLoaded(this.activity, (List)o);
    }
}
