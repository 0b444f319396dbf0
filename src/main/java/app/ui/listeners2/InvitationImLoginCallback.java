/*
 * Completes the invitation-code login after the IM client answers. It reaches the screen through
 * the observer that created it and always dismisses that screen's wait dialog first. On success it
 * caches the certificate and publishes it on BaseApp. It then opens the set-password screen when
 * the server response asked for one, or the home screen otherwise, and finishes the invitation
 * screen in both cases.
 */
package app.ui.listeners2;

import android.content.Intent;

import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.ui.login.InvitationCodeActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.main.MainActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.listener.OnBase;

public final class InvitationImLoginCallback implements OnBase<String> {
    /**
     * Held for its activity field, which is the screen whose dialog is dismissed and which is
     * finished.
     */
    public final InvitationCodeNetObserver observer;
    public final LoginCertificate certificate;
    public final LoginResponse response;

    public InvitationImLoginCallback(InvitationCodeNetObserver invitationCodeNetObserver, LoginCertificate loginCertificate, LoginResponse loginResponse) {
        this.observer = invitationCodeNetObserver;
        this.certificate = loginCertificate;
        this.response = loginResponse;
    }

    @Override // io.openim.android.sdk.listener.OnBase
    public final void onError(int errCode, String errMsg) {
        InvitationCodeNetObserver invitationCodeNetObserver = this.observer;
        invitationCodeNetObserver.activity.waitDialog.dismiss();
        InvitationCodeActivity invitationCodeActivity = invitationCodeNetObserver.activity;
        invitationCodeActivity.toast(errMsg != null ? errMsg : "IM 登录失败");
    }

    @Override // io.openim.android.sdk.listener.OnBase
    public final void onSuccess(String data) {
        InvitationCodeNetObserver invitationCodeNetObserver = this.observer;
        invitationCodeNetObserver.activity.waitDialog.dismiss();
        this.certificate.cache(invitationCodeNetObserver.activity.getApplicationContext());
        BaseApp.inst().loginCertificate = this.certificate;
        // Boolean.TRUE.equals treats a null flag as false, so a missing value leads to the home
        // screen.
        if (Boolean.TRUE.equals(this.response.getNeedSetPassword())) {
            // The flags start the set-password screen in a new task if needed and clear any
            // screens above an existing instance of it.
            invitationCodeNetObserver.activity.startActivity(new Intent(invitationCodeNetObserver.activity, (Class<?>) SetPasswordActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            MainActivity.startHomeClearingAuthStack(invitationCodeNetObserver.activity, true);
        }
        invitationCodeNetObserver.activity.finish();
    }
}
