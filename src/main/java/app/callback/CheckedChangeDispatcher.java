/*
 * Routes a compound button's checked-change event to one of six screen handlers, chosen by the
 * kind value fixed at construction. The target object is cast to that handler's class, so kind and
 * target must be paired correctly or the cast throws ClassCastException. Cases 0 to 3 pass only
 * the new checked state, while case 4 and the default also pass the button itself.
 */
package app.callback;

import android.widget.CompoundButton;

import com.lorvovo.chat.ui.login.ForgotPasswordActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.user.ChangePasswordActivity;
import com.lorvovo.chat.ui.user.PrivacyProtectionActivity;

import io.openim.android.ouicalling.CallDialog;
import io.openim.android.ouigroup.ui.GroupMaterialActivity;

/** Forwards checked-change events to the handler selected by {@code kind}. */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * Any value other than 0 to 4 falls to the default branch.
     */
    public final int kind;
    public final Object target;

    public CheckedChangeDispatcher(Object target, int kind) {
        this.kind = kind; this.target = target;
    }

    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0: ForgotPasswordActivity.setConfirmPasswordVisible((ForgotPasswordActivity) target, isChecked); break;
            case 1: SetPasswordActivity.onShowPasswordChanged((SetPasswordActivity) target, isChecked); break;
            case 2: ChangePasswordActivity.toggleNewPwdVisible((ChangePasswordActivity) target, isChecked); break;
            // Case 3 writes the state straight to the activity's preferences; apply() saves
            // asynchronously without blocking the UI thread.
            case 3: ((PrivacyProtectionActivity) target).privacyPrefs.edit().putBoolean("offline_screensaver", isChecked).apply(); break;
            case 4: CallDialog.a((CallDialog) target, buttonView, isChecked); break;
            default: GroupMaterialActivity.t((GroupMaterialActivity) target, buttonView, isChecked); break;
        }
    }
}
