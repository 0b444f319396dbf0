/*
 * Routes a compound button's checked changes to one of three screens, chosen by the integer given
 * at construction: login password visibility, masking of the change-password confirm field, or a
 * call dialog switch handler.
 */
package app.callback;

import android.widget.CompoundButton;

import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.user.ChangePasswordActivity;

import io.openim.android.ouicalling.CallDialog;

public final class CheckedChangeDispatcher2 implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean checked) {
        switch (kind) {
            case 0: LoginActivity.togglePasswordVisibility((LoginActivity) target, checked); return;
            // Checked shows the confirm-password text in plain form; unchecked masks it again.
            case 1: ((ChangePasswordActivity) target).view.edtConfirmPwd.setTransformationMethod(checked ? android.text.method.HideReturnsTransformationMethod.getInstance() : android.text.method.PasswordTransformationMethod.getInstance()); return;
            default: CallDialog.onSwitchChanged((CallDialog) target, view, checked); return;
        }
    }
}
