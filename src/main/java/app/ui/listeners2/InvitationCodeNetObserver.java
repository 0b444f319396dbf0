/*
 * Handles the server login response from the invitation-code screen and, when it succeeds, chains
 * into the IM client login. A transport failure or a missing or unsuccessful response dismisses
 * the wait dialog and shows a message. A successful response is turned into a LoginCertificate.
 * That certificate, this observer and the response are passed to InvitationImLoginCallback, which
 * later dismisses the dialog and navigates.
 */
package app.ui.listeners2;

import android.content.Context;

import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.ui.login.InvitationCodeActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.sdk.OpenIMClient;

public final class InvitationCodeNetObserver extends NetObserver {
    public final InvitationCodeActivity activity;

    public InvitationCodeNetObserver(InvitationCodeActivity invitationCodeActivity, Context context) {
        super(context);
        this.activity = invitationCodeActivity;
    }

    @Override // io.openim.android.ouicore.net.RXRetrofit.NetObserver
    public final void onFailure(Throwable e) {
        InvitationCodeActivity invitationCodeActivity = this.activity;
        invitationCodeActivity.waitDialog.dismiss();
        invitationCodeActivity.toast(e != null ? e.getMessage() : invitationCodeActivity.getString(R.string.login_failed_tip));
    }

    @Override // io.openim.android.ouicore.net.RXRetrofit.NetObserver
    public final void onSuccess(Object o) {
        LoginResponse loginResponse = (LoginResponse) o;
        // Both null and non-success responses end here. The server message is shown when present,
        // otherwise a generic login-failed text.
        if (loginResponse == null || !loginResponse.isSuccess()) {
            InvitationCodeActivity invitationCodeActivity = this.activity;
            invitationCodeActivity.waitDialog.dismiss();
            invitationCodeActivity.toast(loginResponse != null && loginResponse.getMsg() != null ? loginResponse.getMsg() : invitationCodeActivity.getString(R.string.login_failed_tip));
            return;
        }
        LoginCertificate loginCertificate = new LoginCertificate();
        loginCertificate.userID = loginResponse.getUserID();
        loginCertificate.imToken = loginResponse.getImToken();
        loginCertificate.chatToken = loginResponse.getToken();
        // Nickname and avatar start empty; only the ids and tokens come from the response.
        loginCertificate.nickname = "";
        loginCertificate.faceURL = null;
        // The wait dialog stays up until the IM login callback reports back.
        OpenIMClient.getInstance().login(new InvitationImLoginCallback(this, loginCertificate, loginResponse), loginCertificate.userID, loginCertificate.imToken);
    }
}
