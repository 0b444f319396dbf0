/*
 * Completes a password login after the IM SDK login reports back. On success it caches the
 * certificate, sets it on BaseApp, opens home with the auth stack cleared and finishes the
 * password screen. Unlike the code-login path, it dismisses no wait dialog.
 */
package app.ui.listeners2;

import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.main.MainActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.listener.OnBase;

public final class LoginPasswordImCallback implements OnBase<String> {
    public final LoginPasswordActivity activity;
    public final LoginCertificate certificate;

    public LoginPasswordImCallback(LoginPasswordActivity activity, LoginCertificate certificate) {
        this.activity = activity;
        this.certificate = certificate;
    }

    @Override
    public void onError(int code, String errMsg) {
        // A null SDK message falls back to a fixed text so the toast is never empty.
        activity.toast(errMsg == null ? "IM 登录失败" : errMsg);
    }

    @Override
    public void onSuccess(String data) {
        certificate.cache(activity.getApplicationContext());
        BaseApp.inst().loginCertificate = certificate;
        MainActivity.startHomeClearingAuthStack(activity, true);
        activity.finish();
    }
}
