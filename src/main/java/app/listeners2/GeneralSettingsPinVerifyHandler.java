/*
 * Handles the PIN entered to turn teen mode off on the general settings screen. If
 * TeenModeHelper.verifyPin rejects the PIN, a wrong-password toast is shown; if it matches, teen
 * mode is disabled and a confirmation toast is shown. Both outcomes refresh the screen state. As
 * an RxJava consumer it ignores the value it receives and calls GeneralSettingsActivity.showError.
 */
package app.listeners2;

import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity.PinCallback;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.utils.TeenModeHelper;

public final class GeneralSettingsPinVerifyHandler implements io.reactivex.functions.Consumer, PinCallback {
    public final GeneralSettingsActivity activity;

    @Override
    public void onPinEntered(String pin) {
        final int defaultCode = GeneralSettingsActivity.defaultCode;
        final GeneralSettingsActivity ga = activity;
        if (!TeenModeHelper.verifyPin(ga, pin)) {
            ga.toast(ga.getString(R.string.teen_mode_password_wrong));
            ga.refreshState();
        } else {
            TeenModeHelper.disable(ga);
            ga.toast(ga.getString(R.string.teen_mode_disabled_tip));
            ga.refreshState();
        }
    }

    @Override
    public void accept(Object obj) {
        GeneralSettingsActivity.showError(activity);
    }

    public GeneralSettingsPinVerifyHandler(final GeneralSettingsActivity activity) {
        this.activity = activity;
    }
}
