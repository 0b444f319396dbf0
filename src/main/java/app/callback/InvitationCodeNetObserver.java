/*
 * Receives the server reply to an invitation-code login for an InvitationCodeActivity. A
 * successful reply becomes a LoginCertificate, which is passed to the IM client's login along with
 * the reply; InvitationImLoginListener then finishes the flow. Any other outcome dismisses the
 * wait dialog and shows a toast. On the success path the wait dialog stays open across the IM
 * login, and that listener dismisses it.
 */
package app.callback;

import android.content.Context;

import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.ui.login.InvitationCodeActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.sdk.OpenIMClient;

/** Handles the invitation-code login response and starts the IM login. */
public final class InvitationCodeNetObserver extends NetObserver {
    public final InvitationCodeActivity activity;

    public InvitationCodeNetObserver(InvitationCodeActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable e) {
        InvitationCodeActivity self = activity;
        self.waitDialog.dismiss();
        self.toast(e != null ? e.getMessage() : self.getString(R.string.login_failed_tip));
    }

    @Override
    public final void onSuccess(Object resultObj) {
        LoginResponse resp = (LoginResponse) resultObj;
        // A null reply and a reply whose isSuccess() is false both take the error branch, which
        // shows the server message when there is one.
        if (resp != null && resp.isSuccess()) {
            LoginCertificate cert = new LoginCertificate();
            cert.userID = resp.getUserID();
            cert.imToken = resp.getImToken();
            cert.chatToken = resp.getToken();
            cert.nickname = "";
            cert.faceURL = null;
            OpenIMClient.getInstance().login(new InvitationImLoginListener(this, cert, resp),
                    cert.userID, cert.imToken);
        } else {
            InvitationCodeActivity self = activity;
            self.waitDialog.dismiss();
            self.toast(resp != null && resp.getMsg() != null ? resp.getMsg() : self.getString(R.string.login_failed_tip));
        }
    }
}
