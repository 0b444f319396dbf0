/*
 * Handles the server reply to a one-click SMS login for a OneClickLoginActivity. The phone and SMS
 * code given at construction are kept so that a reply with code 4002 can forward them, together
 * with the country code, to InvitationCodeActivity. A successful reply becomes a LoginCertificate
 * and goes to the IM login through OneClickLoginImLoginListener, which later dismisses the wait
 * dialog. Every other outcome dismisses the dialog here and shows a toast.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;

import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.ui.login.InvitationCodeActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.sdk.OpenIMClient;

/** Routes the one-click login response: error, invitation code, or IM login. */
public final class OneClickLoginNetObserver extends NetObserver {
    public final OneClickLoginActivity activity;
    public final String phone;
    public final String smsCode;

    public OneClickLoginNetObserver(OneClickLoginActivity activity, Context ctx, String phone, String smsCode) {
        super(ctx);
        this.activity = activity;
        this.phone = phone;
        this.smsCode = smsCode;
    }

    @Override
    public final void onFailure(Throwable e) {
        OneClickLoginActivity self = activity;
        self.waitDialog.dismiss();
        self.toast(e != null ? e.getMessage() : self.getString(R.string.login_failed_tip));
    }

    @Override
    public final void onSuccess(Object resultObj) {
        // The checks run in order: null reply, then code 4002, then isSuccess(). A 4002 reply
        // therefore opens the invitation screen even if isSuccess() would report it as a failure.
        LoginResponse resp = (LoginResponse) resultObj;
        OneClickLoginActivity self = activity;
        if (resp == null) {
            self.waitDialog.dismiss();
            self.toast(self.getString(R.string.login_failed_tip));
            return;
        }
        // 4002: an invitation code is required to finish registration
        if (resp.getCode() == 4002) {
            self.waitDialog.dismiss();
            self.startActivity(new Intent(self, InvitationCodeActivity.class)
                    .putExtra("extra_phone", phone)
                    .putExtra("extra_area_code", self.getCountryCodeParam())
                    .putExtra("extra_sms_code", smsCode));
            return;
        }
        if (!resp.isSuccess()) {
            self.waitDialog.dismiss();
            self.toast(resp.getMsg() != null ? resp.getMsg() : self.getString(R.string.login_failed_tip));
            return;
        }
        // Only the user ID and both tokens come from the reply; nickname is set to an empty string
        // and faceURL to null.
        LoginCertificate cert = new LoginCertificate();
        cert.userID = resp.getUserID();
        cert.imToken = resp.getImToken();
        cert.chatToken = resp.getToken();
        cert.nickname = "";
        cert.faceURL = null;
        OpenIMClient.getInstance().login(new OneClickLoginImLoginListener(this, cert, resp),
                cert.userID, cert.imToken);
    }
}
