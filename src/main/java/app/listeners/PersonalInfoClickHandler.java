/*
 * Click listener for PersonalInfoActivity: kind 0 closes the screen with finish, and any other
 * kind opens the signature editor through a static helper on the activity.
 */
package app.listeners;

import android.view.View;

import com.lorvovo.chat.ui.user.PersonalInfoActivity;

public final class PersonalInfoClickHandler implements View.OnClickListener {
    public final int kind;
    public final PersonalInfoActivity activity;

    public PersonalInfoClickHandler(PersonalInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PersonalInfoActivity activity = this.activity;
        // Only 0 is checked, so every other kind value opens the editor.
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                PersonalInfoActivity.openSignatureEditor(activity);
                break;
        }
    }
}
