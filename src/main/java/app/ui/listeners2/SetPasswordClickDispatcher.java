/*
 * Handles two set-password screen clicks picked by the kind fixed at construction: kind 0 leaves
 * for the home screen, and every other kind submits.
 */
package app.ui.listeners2;

import android.view.View;

import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.main.MainActivity;

public final class SetPasswordClickDispatcher implements View.OnClickListener {
    private final int kind;
    private final SetPasswordActivity activity;

    public SetPasswordClickDispatcher(SetPasswordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SetPasswordActivity setPasswordActivity = this.activity;
                setPasswordActivity.getClass();
                // The home screen is started with true before finish(), so this activity closes
                // only after its replacement has been launched.
                MainActivity.startHomeClearingAuthStack(setPasswordActivity, true);
                setPasswordActivity.finish();
                break;
            default:
                SetPasswordActivity.onSubmitClick(activity);
                break;
        }
    }
}
