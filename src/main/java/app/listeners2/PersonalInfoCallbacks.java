/*
 * Serves two callbacks of the personal info screen: photo paths picked in PhotographAlbumDialog go
 * to PersonalInfoActivity.uploadAvatar, and the string an RxJava stream delivers becomes the new
 * face URL in the activity's view model.
 */
package app.listeners2;


import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.ouicore.widget.PhotographAlbumDialog;
import io.reactivex.functions.Consumer;

public final class PersonalInfoCallbacks implements PhotographAlbumDialog.OnSelectResultListener, Consumer {
    public final PersonalInfoActivity activity;

    public PersonalInfoCallbacks(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.vm.updateFaceUrl((String) obj);
    }

    @Override
    public final void onResult(String[] strArr) {
        PersonalInfoActivity.uploadAvatar(this.activity, strArr);
    }
}
