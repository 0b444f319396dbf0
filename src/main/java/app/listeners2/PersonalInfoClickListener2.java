/*
 * Forwards taps on the personal info screen to one of two static handlers on PersonalInfoActivity,
 * chosen by kind.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.user.PersonalInfoActivity;

public final class PersonalInfoClickListener2 implements View.OnClickListener {
    private final PersonalInfoActivity activity;
    private final int kind;

    public PersonalInfoClickListener2(PersonalInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override public final void onClick(View v) {
        switch (kind) {
            case 0: PersonalInfoActivity.onInfoItemClick(activity); break;
            // Every kind other than 0 goes to onOptionItemClick. Neither handler receives the
            // clicked view.
            default: PersonalInfoActivity.onOptionItemClick(activity); break;
        }
    }
}
