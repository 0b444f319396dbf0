/*
 * Observes values for the personal info screen. Kind 0 ignores the emitted value and refreshes the
 * location text, and any other kind casts the value to UserInfo and applies it to the screen.
 */
package app.listeners2;

import com.lorvovo.chat.ui.user.PersonalInfoActivity;

import io.openim.android.sdk.models.UserInfo;

public final class PersonalInfoChangeObserver implements androidx.lifecycle.Observer {
    private final PersonalInfoActivity activity;
    private final int kind;

    public PersonalInfoChangeObserver(PersonalInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                activity.refreshLocationText();
                break;
            }
            // The cast assumes the observed source emits UserInfo. A null value passes the cast
            // and is handed on to applyUserInfo.
            default: PersonalInfoActivity.applyUserInfo(activity, (UserInfo) value); break;
        }
    }
}
