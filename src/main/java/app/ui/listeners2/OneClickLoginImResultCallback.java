/*
 * Finishes the one-click login once the IM client answers for the certificate built by
 * OneClickLoginNetObserver. It reaches the screen and its wait dialog through that observer and
 * dismisses the dialog on both outcomes. Failure shows the IM error or a fixed fallback. Success
 * caches and publishes the certificate, routes to set-password when the login response flagged it
 * or to home otherwise, and finishes the one-click screen.
 */
package app.ui.listeners2;

import android.content.Intent;

import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.main.MainActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.listener.OnBase;

public final class OneClickLoginImResultCallback implements OnBase<String> {
    public final OneClickLoginNetObserver observer;
    public final LoginCertificate certificate;
    /**
     * Kept for its set-password flag, read only after the IM login succeeds.
     */
    public final LoginResponse response;

    public OneClickLoginImResultCallback(OneClickLoginNetObserver oneClickLoginNetObserver, LoginCertificate loginCertificate, LoginResponse loginResponse) {
        this.observer = oneClickLoginNetObserver;
        this.certificate = loginCertificate;
        this.response = loginResponse;
    }

    @Override // io.openim.android.sdk.listener.OnBase
    public final void onError(int errCode, String errMsg) {
        OneClickLoginNetObserver oneClickLoginNetObserver = this.observer;
        oneClickLoginNetObserver.activity.waitDialog.dismiss();
        OneClickLoginActivity oneClickLoginActivity = oneClickLoginNetObserver.activity;
        oneClickLoginActivity.toast(errMsg != null ? errMsg : "IM 登录失败");
    }

    @Override // io.openim.android.sdk.listener.OnBase
    public final void onSuccess(String data) {
        OneClickLoginNetObserver oneClickLoginNetObserver = this.observer;
        oneClickLoginNetObserver.activity.waitDialog.dismiss();
        this.certificate.cache(oneClickLoginNetObserver.activity.getApplicationContext());
        BaseApp.inst().loginCertificate = this.certificate;
        // A null flag counts as false and leads to the home screen.
        if (Boolean.TRUE.equals(this.response.getNeedSetPassword())) {
            // NEW_TASK with CLEAR_TOP lets the set-password screen start from this context and
            // clears any screens above an existing instance.
            oneClickLoginNetObserver.activity.startActivity(new Intent(oneClickLoginNetObserver.activity, (Class<?>) SetPasswordActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            MainActivity.startHomeClearingAuthStack(oneClickLoginNetObserver.activity, true);
        }
        oneClickLoginNetObserver.activity.finish();
    }
}
