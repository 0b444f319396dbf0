/*
 * Click handler for AccountSecurityActivity whose action is fixed per instance by status. The
 * non-zero path builds a CommonDialog and wires its buttons to other listeners of this package.
 */
package app.listeners;

import android.view.View;

import com.lorvovo.chat.ui.user.AccountSecurityActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.widget.CommonDialog;

import app.moments.DialogDismissClickListener;

/**
 * AccountSecurityActivity 中的点击监听器。
 * <p>
 * 各状态：
 * 0  - 关闭页面
 * 其他 - 弹出退出登录确认框
 */
public final class AccountSecurityClickListener implements View.OnClickListener {

    public final AccountSecurityActivity activity;
    public final int status;

    public AccountSecurityClickListener(AccountSecurityActivity activity, int status) {
        this.status = status;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any status other than 0, negatives included, opens the dialog.
        switch (status) {
            case 0:
                activity.finish();
                break;
            default:
                CommonDialog dialog = new CommonDialog(activity).atShow();
                dialog.getMainView().tips.setText(R.string.quit_tips);
                // Confirm uses CommonDialogActionClickListener status 0, which dismisses the
                // dialog and then resets the session and navigates to login.
                dialog.getMainView().cancel.setOnClickListener(new DialogDismissClickListener(dialog, 1));
                dialog.getMainView().confirm.setOnClickListener(new CommonDialogActionClickListener(dialog, 0));
                break;
        }
    }
}
