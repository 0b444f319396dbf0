/*
 * Handles clicks on the account security screen, with the action chosen by the mode fixed at
 * construction: mode 0 closes the screen and any other mode opens the device lock screen.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.lorvovo.chat.ui.user.DeviceLockActivity;

public final class AccountSecurityClickHandler implements View.OnClickListener {
    /**
     * Set once by the constructor; only 0 is tested, so every other value, including negatives,
     * takes the device lock branch.
     */
    public final int mode;
    public final AccountSecurityActivity activity;

    @Override
    public void onClick(final View v) {
        switch (mode) {
            case 0: {
                final AccountSecurityActivity securityActivity = activity;
                final int defaultFlag = AccountSecurityActivity.DEFAULT_FLAG;
                // Finishing removes this screen from the back stack and returns to whichever
                // screen launched it.
                securityActivity.finish();
                break;
            }
            default: {
                final AccountSecurityActivity securityActivity = activity;
                final int defaultFlag = AccountSecurityActivity.DEFAULT_FLAG;
                securityActivity.startActivity(new Intent(securityActivity, DeviceLockActivity.class));
                break;
            }
        }
    }

    public AccountSecurityClickHandler(final AccountSecurityActivity securityActivity, int mode) {
        this.mode = mode;
        this.activity = securityActivity;
    }
}
