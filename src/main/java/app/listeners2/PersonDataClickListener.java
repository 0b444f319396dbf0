/*
 * Click listener for the person data screen. Type 0 finishes the activity, and every other value
 * passes the activity to its static handleClick.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.user.PersonDataActivity;

public final class PersonDataClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final PersonDataActivity activity;

    public PersonDataClickListener(PersonDataActivity personDataActivity, int i) {
        this.type = i;
        this.activity = personDataActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        PersonDataActivity personDataActivity = this.activity;
        switch (i) {
            case 0:
                i = PersonDataActivity.initFlag;
                personDataActivity.finish();
                return;
            default:
                // All non-zero types share this branch, e.g. type 1 and type 3 both call
                // handleClick.
                PersonDataActivity.handleClick(personDataActivity);
                return;
        }
    }
}
