/*
 * Handles two taps on the personal info screen. Kind 0 forwards to a static field handler, and any
 * other kind builds an intent for SetRegionActivity and hands it to the activity's regionLauncher.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.user.PersonalInfoActivity;
import com.lorvovo.chat.ui.user.SetRegionActivity;

public final class PersonalInfoRegionClickListener implements android.view.View.OnClickListener {
    private final PersonalInfoActivity activity;
    private final int kind;

    public PersonalInfoRegionClickListener(PersonalInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override public final void onClick(View v) {
        switch (kind) {
            case 0: PersonalInfoActivity.onFieldItemClick(activity); break;
            default: {
                Intent intent = new Intent(activity, SetRegionActivity.class);
                // The intent goes to the regionLauncher field's b method instead of to
                // startActivity.
                activity.regionLauncher.b(intent);
                break;
            }
        }
    }
}
