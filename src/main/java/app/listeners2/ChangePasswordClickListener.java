/*
 * Click listener for the change-password screen. Type 0 closes the activity, and any other value
 * submits the change through the activity's static submitPasswordChange.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.user.ChangePasswordActivity;

public final class ChangePasswordClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final ChangePasswordActivity activity;

    public ChangePasswordClickListener(ChangePasswordActivity changePasswordActivity, int i) {
        this.type = i;
        this.activity = changePasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ChangePasswordActivity changePasswordActivity = this.activity;
        switch (i) {
            case 0:
                i = ChangePasswordActivity.requestCode;
                changePasswordActivity.finish();
                return;
            default:
                // Every non-zero type reaches this branch, so type 1 and type 5 both submit.
                ChangePasswordActivity.submitPasswordChange(changePasswordActivity);
                return;
        }
    }
}
