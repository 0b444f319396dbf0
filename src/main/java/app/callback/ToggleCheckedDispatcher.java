/*
 * Fans out checked changes from five switches to screen handlers; target is typed as
 * KeyEvent.Callback, which Activity implements, and is cast to the screen each selector expects.
 */
package app.callback;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.lorvovo.chat.ui.login.LoginActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.login.ResetPasswordActivity;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

import io.openim.android.ouigroup.ui.v3.GroupManageActivity;

/**
 * {@link CompoundButton.OnCheckedChangeListener} that forwards each change to the
 * handler selected by {@code kind}; {@code target} is the view or screen that owns it.
 */
public final class ToggleCheckedDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 is the login submit state, 1 one-click password visibility, 2 reset confirm-password
     * visibility, 3 the teen mode switch, and other values the group manage handler.
     */
    public final int kind;
    public final KeyEvent.Callback target;

    public ToggleCheckedDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean checked) {
        switch (kind) {
            // Cases 0 and 3 ignore the checked value and recompute state from the screen instead.
            case 0: {
                ((LoginActivity) target).updateSubmitEnabled();
                return;
            }
            case 1: OneClickLoginActivity.setPasswordVisible((OneClickLoginActivity) target, checked); return;
            case 2: ResetPasswordActivity.setConfirmPasswordVisible((ResetPasswordActivity) target, checked); return;
            case 3: ((GeneralSettingsActivity) target).refreshTeenModeSwitch(); return;
            default: GroupManageActivity.onApplyMemberFriendChangedBridge((GroupManageActivity) target, view, checked); return;
        }
    }
}
