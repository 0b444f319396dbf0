/*
 * Finishes a password login once the IM SDK reports the result for the given certificate. On
 * failure, the login activity shows a toast. On success, the certificate is cached, set as the
 * app-wide current certificate, and the home screen is started before this screen closes.
 */
package app.callback;

import android.content.Context;

import com.lorvovo.chat.ui.login.LoginPasswordActivity;
import com.lorvovo.chat.ui.main.MainActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.listener.OnBase;

public final class LoginPasswordImCallback implements OnBase {
    public final LoginPasswordActivity activity;
    /**
     * The certificate is stored only after the IM login succeeds, so a failed IM login leaves
     * nothing cached by this callback.
     */
    public final LoginCertificate certificate;

    public LoginPasswordImCallback(LoginPasswordActivity loginPasswordActivity, LoginCertificate loginCertificate) {
        this.activity = loginPasswordActivity;
        this.certificate = loginCertificate;
    }

    /**
     * The error code is ignored, and a null message is replaced by a fixed fallback text before
     * the toast is shown.
     */
    @Override // io.openim.android.sdk.listener.OnBase
    public final void onError(int i, String str) {
        LoginPasswordActivity loginPasswordActivity = this.activity;
        String string = str;
        if (str == null) {
            string = "IM 登录失败";
        }
        loginPasswordActivity.toast(string);
    }

    @Override // io.openim.android.sdk.listener.OnBase
    public final void onSuccess(Object res) {
        LoginPasswordActivity loginPasswordActivity = this.activity;
        Context applicationContext = loginPasswordActivity.getApplicationContext();
        LoginCertificate loginCertificate = this.certificate;
        // Caching happens before the BaseApp assignment and before home is started; the SDK result
        // object is not used.
        loginCertificate.cache(applicationContext);
        BaseApp.inst().loginCertificate = loginCertificate;
        MainActivity.startHomeClearingAuthStack(loginPasswordActivity, true);
        // The login screen is finished right after home is started, so it does not stay behind it.
        loginPasswordActivity.finish();
    }
}
