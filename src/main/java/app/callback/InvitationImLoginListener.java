/*
 * Completes an invitation-code login once the IM client reports its own login result. On error it
 * dismisses the wait dialog and shows the message or a fixed fallback text. On success it caches
 * the certificate and stores it on the app singleton, then opens either the password screen or the
 * home screen and finishes the activity.
 */
package app.callback;

import android.content.Intent;

import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.ui.login.InvitationCodeActivity;
import com.lorvovo.chat.ui.login.SetPasswordActivity;
import com.lorvovo.chat.ui.main.MainActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.listener.OnBase;

/** Finishes the invitation-code login once the IM login has completed. */
public final class InvitationImLoginListener implements OnBase {
    /**
     * Gives access to the activity through the observer that started the IM login.
     */
    public final InvitationCodeNetObserver outer;
    public final LoginCertificate certificate;
    public final LoginResponse response;

    public InvitationImLoginListener(InvitationCodeNetObserver outer, LoginCertificate certificate, LoginResponse response) {
        this.outer = outer; this.certificate = certificate; this.response = response;
    }

    @Override public final void onError(int code, String msg) {
        InvitationCodeNetObserver box = outer;
        box.activity.waitDialog.dismiss();
        box.activity.toast(msg == null ? "IM \u767b\u5f55\u5931\u8d25" : msg);
    }

    @Override public final void onSuccess(Object data) {
        InvitationCodeNetObserver box = outer;
        box.activity.waitDialog.dismiss();
        InvitationCodeActivity self = box.activity;
        // Certificate is cached before navigating.
        certificate.cache(self.getApplicationContext());
        BaseApp.inst().loginCertificate = certificate;
        // Boolean.TRUE.equals treats a null flag as false, so a reply without the flag leads to
        // the home screen.
        if (Boolean.TRUE.equals(response.getNeedSetPassword())) {
            // The server asks for a password to be set first.
            self.startActivity(new Intent(self, SetPasswordActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            MainActivity.startHomeClearingAuthStack(self, true);
        }
        // finish() runs after startActivity in both branches, so the invitation screen leaves the
        // back stack whichever screen opens.
        self.finish();
    }
}
