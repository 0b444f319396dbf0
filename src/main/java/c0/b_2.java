/*
 * Serves both as an RxJava Consumer and as a code-entry finish listener. The same kind value picks
 * the branch in either method, so a kind handled by one method does nothing when the other method
 * is called. The target is cast per kind on every call.
 */
package c0;

import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.lorvovo.chat.ui.login.ForgotPasswordActivity;

import io.openim.android.ouicore.widget.CodeEditText;
import io.reactivex.functions.Consumer;

/**
 * One class for a few callbacks on one screen; kind selects it. Only the kinds the app passes
 * are here: 4, the device-lock SMS code is complete and sign-in is submitted; 5, the forgotten
 * password reset failed (the wait dialog closes, the error's message is shown).
 */
public final class b_2 implements Consumer, CodeEditText.OnTextFinishListener {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 5: {
                ForgotPasswordActivity activity = (ForgotPasswordActivity) target;
                Throwable resetError = (Throwable) obj;
                activity.waitDialog.dismiss();
                // A null error shows a fixed fallback text instead of the error's message.
                activity.toast(resetError != null ? resetError.getMessage() : "重置失败");
                return;
            }
        }
    }

    @Override
    public final void onTextFinish(CharSequence text, int length) {
        switch (kind) {
            case 4:
                ((DeviceLockSmsVerifyActivity) target).submitLogin();
                return;
        }
    }
}
