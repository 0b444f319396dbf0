/*
 * Forwards three unrelated callbacks to PersonalInfoActivity: a view given to a(View) is passed to
 * styleWheelPicker with a null second argument, an RxJava Throwable goes to onAvatarUploadFailed,
 * and an activity result goes to onSignatureResult.
 */
package app.listeners2;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import r2.a_2;
import io.reactivex.functions.Consumer;

public final class PersonalInfoResultHandler implements ActivityResultCallback, a_2, Consumer {
    public final PersonalInfoActivity activity;

    public PersonalInfoResultHandler(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public final void a(View view) {
        this.activity.styleWheelPicker(view, null);
    }

    @Override
    public final void accept(Object obj) {
        PersonalInfoActivity.onAvatarUploadFailed(this.activity, (Throwable) obj);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The raw result is cast to ActivityResult, so the launcher this handler is registered
        // with must deliver that type.
        PersonalInfoActivity.onSignatureResult(this.activity, (ActivityResult) obj);
    }
}
