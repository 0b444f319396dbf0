/*
 * Callback for a logout request started from the account security screen. Both outcomes dismiss
 * the wait dialog first. An error is turned into a toast by OpenImSdkUserError.toastMessage, and
 * success hands over to IMUtil.logout with OneClickLoginActivity as the screen to go to.
 */
package app.listeners2;

import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.user.AccountSecurityActivity;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.im.OpenImSdkUserError;
import io.openim.android.ouicore.widget.WaitDialog;
import io.openim.android.sdk.listener.OnBase;

public final class LogoutCallback implements OnBase<String> {
    public final AccountSecurityActivity activity;
    public final WaitDialog dialog;

    @Override
    public void onError(int errCode, String msg) {
        dialog.dismiss();
        String message = OpenImSdkUserError.toastMessage(errCode, msg);
        activity.toast(message);
    }

    @Override
    public void onSuccess(String s) {
        dialog.dismiss();
        IMUtil.logout(activity, OneClickLoginActivity.class, true, true);
    }

    public LogoutCallback(final AccountSecurityActivity activity, final WaitDialog waitDialog) {
        this.activity = activity;
        this.dialog = waitDialog;
    }
}
