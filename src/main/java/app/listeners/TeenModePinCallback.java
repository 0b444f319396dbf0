/*
 * Handles the result of the teen-mode PIN entry on the general settings screen and shows errors
 * from the profile settings controller as toasts. An invalid PIN shows a message and refreshes the
 * teen-mode switch; a valid one opens a second PIN dialog whose callback carries the first PIN.
 */
package app.listeners;

import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.ProfileSettingsController;
import com.jieqiunvshen.app.R;

import app.ui.listeners2.GeneralActionCallback;
import io.openim.android.ouicore.utils.TeenModeHelper;

/**
 * 青少年模式密码输入的回调：密码无效时提示并刷新开关，有效时弹出确认输入框；出错时提示错误信息。
 */
public final class TeenModePinCallback implements ProfileSettingsController.ErrorHandler, GeneralSettingsActivity.PinCallback {

    public final GeneralSettingsActivity activity;

    public TeenModePinCallback(GeneralSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        activity.toast(message);
    }

    @Override
    public void onPinEntered(String pin) {
        GeneralSettingsActivity activity = this.activity;
        // The PIN is validated before any dialog opens, so an invalid PIN never reaches the
        // confirmation step.
        if (!TeenModeHelper.isValidPin(pin)) {
            activity.toast(activity.getString(R.string.teen_mode_pin_invalid));
            // After the refusal the switch is refreshed and the method returns, so no confirmation
            // dialog opens.
            activity.refreshTeenModeSwitch();
            return;
        }
        // 校验通过后弹出确认输入框。
        activity.showPinDialog(
            activity.getString(R.string.teen_mode_pin_verify_title),
            new GeneralActionCallback(5, activity, pin),
            new CacheSizeTask(activity, 1));
    }
}
