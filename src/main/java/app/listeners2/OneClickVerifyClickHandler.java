/*
 * Click handler on the one-click verify screen: mode 0 shows the password panel through a static
 * method, and any other mode submits the entered password.
 */
package app.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.user.OneClickVerifyActivity;

public final class OneClickVerifyClickHandler implements View.OnClickListener {
    public final int mode;
    public final OneClickVerifyActivity activity;

    @Override
    public void onClick(View view) {
        // Only 0 is tested, so any other mode value, negatives included, submits the password.
        switch (mode) {
            case 0: {
                OneClickVerifyActivity.showPasswordPanel(activity);
                break;
            }
            default: {
                activity.submitPassword();
                break;
            }
        }
    }

    public OneClickVerifyClickHandler(final OneClickVerifyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
