package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import functions.Consumer2;

public final class PersonalInfoCallback implements ActivityResultCallback, Consumer2 {
    public final PersonalInfoActivity activity;

    public PersonalInfoCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void accept(Object o) {
        PersonalInfoActivity.updateAvatar(activity, (String) o);
    }
    @Override
    public final void onActivityResult(Object object) {
        PersonalInfoActivity.onRegionResult(activity, (ActivityResult) object);
    }
}
