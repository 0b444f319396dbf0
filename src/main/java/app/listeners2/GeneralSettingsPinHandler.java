/*
 * First step of setting a teen-mode PIN on the general settings screen; the class also serves as
 * the consumer for loaded profile data. A PIN that TeenModeHelper.isValidPin rejects gives an
 * error toast and a state refresh. A valid one opens a second PIN dialog whose callback,
 * MultiActionCallback mode 2, carries the first PIN, with ActivityRunnable mode 10 as the dialog's
 * third argument.
 */
package app.listeners2;

import app.callbacks.MultiActionCallback;
import app.tasks.ActivityRunnable;
import com.lorvovo.chat.api.profile.ProfileData;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity.PinCallback;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.utils.TeenModeHelper;

public final class GeneralSettingsPinHandler implements io.reactivex.functions.Consumer, PinCallback {
    public final GeneralSettingsActivity activity;

    @Override
    public void onPinEntered(final String pin) {
        final int defaultCode = GeneralSettingsActivity.defaultCode;
        final GeneralSettingsActivity ga = activity;
        if (!TeenModeHelper.isValidPin(pin)) {
            ga.toast(ga.getString(R.string.teen_mode_pin_invalid));
            ga.refreshState();
            return;
        }
        // ask for the PIN a second time to confirm it
        ga.showPinDialog(ga.getString(R.string.teen_mode_pin_verify_title),
                new MultiActionCallback(2, ga, pin),
                new ActivityRunnable(ga, 10));
    }

    @Override
    public void accept(Object obj) {
        // The value is cast to ProfileData, so the stream feeding this consumer must emit that
        // type.
        GeneralSettingsActivity.onProfileLoaded(activity, (ProfileData) obj);
    }

    public GeneralSettingsPinHandler(final GeneralSettingsActivity activity) {
        this.activity = activity;
    }
}
