package app.listeners2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import s9.c_2;

/**
 * One object serves three PersonalInfoActivity callbacks; which one runs depends on the interface
 * method called.
 */
public final class PersonalInfoCallbacks implements ActivityResultCallback, PhotographAlbumDialog.OnSelectResultListener, c_2 {
    public final PersonalInfoActivity activity;

    public PersonalInfoCallbacks(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public final void accept(Object obj) {
        // accept expects a String here; any other type throws ClassCastException.
        PersonalInfoActivity.onAvatarUploaded(this.activity, (String) obj);
    }

    @Override
    public final void onActivityResult(Object obj) {
        PersonalInfoActivity.onNicknameResult(this.activity, (ActivityResult) obj);
    }

    @Override
    public final void onResult(String[] strArr) {
        PersonalInfoActivity.uploadAvatar(this.activity, strArr);
    }
}
