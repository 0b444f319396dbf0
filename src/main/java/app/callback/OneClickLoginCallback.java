/*
 * Receives the result of a login call made with the certificate it holds, and either completes
 * sign-in from the one-click screen or reports the failure there.
 */
package app.callback;

import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.main.MainActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.listener.OnBase;

/**
 * IM login callback for the one-click login screen: caches the certificate and
 * opens the home screen on success, shows the error otherwise.
 */
public final class OneClickLoginCallback implements OnBase {
    public final OneClickLoginActivity activity;
    public final LoginCertificate certificate;

    public OneClickLoginCallback(OneClickLoginActivity activity, LoginCertificate certificate) {
        this.activity = activity;
        this.certificate = certificate;
    }

    @Override
    public final void onSuccess(Object data) {
        LoginCertificate certificate = this.certificate;
        // Order: cache the certificate, publish it on BaseApp, start the home screen, then finish
        // the one-click screen.
        certificate.cache(activity.getApplicationContext());
        BaseApp.inst().loginCertificate = certificate;
        MainActivity.startHomeClearingAuthStack(activity, true);
        activity.finish();
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        final String msg;
        // A null message falls back to a fixed text; errCode is never shown.
        if (errMsg == null) msg = "IM 登录失败";
        else msg = errMsg;
        activity.toast(msg);
    }
}
