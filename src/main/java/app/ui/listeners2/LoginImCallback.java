/*
 * Finishes the verification-code login once the IM SDK login started by VcLoginNetObserver reports
 * back, reaching the screen through that observer's activity field. Both outcomes close the wait
 * dialog that the observer left open. On success the certificate is cached and set on BaseApp, and
 * the user is sent to password setup or home before the login screen is finished. On error only a
 * toast is shown.
 */
package app.ui.listeners2;

import android.content.Intent;

import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.main.MainActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.listener.OnBase;

public final class LoginImCallback implements OnBase<String> {
    public final VcLoginNetObserver parent;
    public final LoginCertificate certificate;
    public final LoginResponse response;

    public LoginImCallback(VcLoginNetObserver parent, LoginCertificate certificate, LoginResponse response) {
        this.parent = parent;
        this.certificate = certificate;
        this.response = response;
    }

    @Override
    public void onError(int code, String errMsg) {
        parent.activity.waitDialog.dismiss();
        parent.activity.toast(errMsg == null ? "IM 登录失败" : errMsg);
    }

    @Override
    public void onSuccess(String data) {
        parent.activity.waitDialog.dismiss();
        // The certificate is persisted and set on the shared BaseApp instance before any
        // navigation starts, so the next screen begins with it in place.
        certificate.cache(parent.activity.getApplicationContext());
        BaseApp.inst().loginCertificate = certificate;
        // Boolean.TRUE.equals treats a null flag as false, so a response without the field goes to
        // the home screen.
        if (Boolean.TRUE.equals(response.getNeedSetPassword())) {
            // NEW_TASK with CLEAR_TOP starts password setup in a fresh task and drops any copy of
            // it already on the back stack.
            parent.activity.startActivity(new Intent(parent.activity, SetPasswordActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            MainActivity.startHomeClearingAuthStack(parent.activity, true);
        }
        // Runs after either branch, so the login screen never stays behind the new one.
        parent.activity.finish();
    }
}
