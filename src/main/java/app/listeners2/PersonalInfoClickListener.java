/*
 * Click listener for the personal info screen: kind 0 closes the activity, and every other kind
 * toggles the phone number masking through a static method of PersonalInfoActivity.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.user.PersonalInfoActivity;

public final class PersonalInfoClickListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;
    public final int kind;

    public PersonalInfoClickListener(PersonalInfoActivity personalInfoActivity, int i) {
        this.kind = i;
        this.activity = personalInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return;
            // Any value other than 0 reaches this branch.
            default:
                PersonalInfoActivity.togglePhoneMask(this.activity);
                return;
        }
    }
}
