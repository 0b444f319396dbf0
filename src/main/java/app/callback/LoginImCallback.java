/*
 * Finishes the SMS-code login after the IM SDK login returns. On error it closes the wait dialog
 * of the owning LoginNetObserver's VcLoginActivity and toasts the message. On success it stores
 * the certificate built by LoginNetObserver, sets it on BaseApp, goes to password setup or home,
 * and finishes the login screen. The response kept from the chat-server login decides which screen
 * comes next.
 */
package app.callback;

import android.content.Intent;

import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.lorvovo.chat.ui.main.MainActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.listener.OnBase;

/**
 * IM 登录成功/失败回调，于 OpenIMClient.login 中构造。字段：{@code owner} 外部类（LoginNetObserver），
 * {@code certificate} LoginCertificate，{@code response} LoginResponse。
 */
public final class LoginImCallback implements OnBase {
    public final LoginNetObserver owner;

    public final LoginCertificate certificate;

    public final LoginResponse response;

    public LoginImCallback(LoginNetObserver owner, LoginCertificate certificate, LoginResponse response) {
        this.owner = owner;
        this.certificate = certificate;
        this.response = response;
    }

    @Override
    public final void onError(int code, String message) {
        LoginNetObserver loginNetObserver = this.owner;
        // LoginNetObserver leaves the wait dialog open on its success path, so both outcomes here
        // dismiss it.
        loginNetObserver.activity.waitDialog.dismiss();
        VcLoginActivity vcLoginActivity = loginNetObserver.activity;
        String str = message;
        // A null SDK message falls back to a fixed login-failure text.
        if (str == null) {
            str = "IM \u767b\u5f55\u5931\u8d25";
        }
        vcLoginActivity.toast(str);
    }

    @Override
    public final void onSuccess(Object obj) {
        LoginNetObserver loginNetObserver = this.owner;
        String str = (String) obj;
        loginNetObserver.activity.waitDialog.dismiss();
        VcLoginActivity vcLoginActivity = loginNetObserver.activity;
        LoginCertificate loginCertificate = this.certificate;
        // The certificate is cached and set on BaseApp before any screen is started.
        loginCertificate.cache(vcLoginActivity.getApplicationContext());
        BaseApp.inst().loginCertificate = loginCertificate;
        // Boolean.TRUE.equals treats a null flag like false, which sends the user home.
        if (Boolean.TRUE.equals(this.response.getNeedSetPassword())) {
            vcLoginActivity.startActivity(new Intent(vcLoginActivity, SetPasswordActivity.class).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            MainActivity.startHomeClearingAuthStack(vcLoginActivity, true);
        }
        vcLoginActivity.finish();
    }
}
