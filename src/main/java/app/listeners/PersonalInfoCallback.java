/*
 * RxJava Consumer that passes an emitted String to PersonalInfoActivity's view model through
 * updateFaceUrl; a non-String value throws ClassCastException.
 */
package app.listeners;

import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.reactivex.functions.Consumer;

public final class PersonalInfoCallback implements Consumer {
    public final PersonalInfoActivity activity;

    public PersonalInfoCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void accept(Object o) {
        activity.vm.updateFaceUrl((String) o);
    }
}
