/*
 * Forwards a compound button's checked-state change to one of four screens, with the branch fixed
 * by the kind given at construction. Each branch casts the stored activity to its own screen type,
 * so the kind and the activity's class must agree or the cast throws ClassCastException. Any kind
 * other than 0, 1 or 2 goes to the group-manage branch.
 */
package app.ui.listeners2;

import android.widget.CompoundButton;

import com.lorvovo.chat.ui.login.RegisterActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.user.MessageNotificationActivity;

import io.openim.android.ouicore.base.BaseActivity;
import io.openim.android.ouigroup.ui.v3.GroupManageActivity;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    private final int kind;
    private final BaseActivity activity;

    public CheckedChangeDispatcher(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0:
                RegisterActivity registerActivity = (RegisterActivity) activity;
                registerActivity.updateSubmitEnabled();
                break;
            case 1:
                SetPasswordActivity.onToggleChanged((SetPasswordActivity) activity, isChecked);
                break;
            case 2:
                ((MessageNotificationActivity) activity).prefs.edit().putBoolean("vibration", isChecked).apply();
                break;
            default:
                GroupManageActivity.onMuteAllChanged((GroupManageActivity) activity, button, isChecked);
                break;
        }
    }
}
