/*
 * Finishes a deregistration attempt by logging the user out to the one-click login screen, with
 * the same logout call on success and on failure.
 */
package app.listeners2;

import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.user.DeregisterActivity;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.sdk.listener.OnBase;

public final class DeregisterLogoutCallback implements OnBase<String> {
    private final DeregisterActivity activity;

    public DeregisterLogoutCallback(DeregisterActivity activity) {
        this.activity = activity;
    }
    /**
     * Failure takes the same path as success, and the error code and message are dropped.
     */
    @Override public final void onError(int errCode, String errMsg) {
        IMUtil.logout(activity, OneClickLoginActivity.class, true, true);
    }
    @Override public final void onSuccess(String s) {
        IMUtil.logout(activity, OneClickLoginActivity.class, true, true);
    }
}
