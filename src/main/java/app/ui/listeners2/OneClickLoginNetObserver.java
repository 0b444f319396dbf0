/*
 * Handles the server response to a one-click phone login and decides the next step. A transport
 * failure, a null response or a non-success response dismisses the wait dialog and shows a
 * message. Code 4002 opens InvitationCodeActivity with the phone, area code and SMS code held
 * here. A success builds a LoginCertificate and starts the IM login, leaving the wait dialog to
 * OneClickLoginImResultCallback.
 */
package app.ui.listeners2;

import android.content.Context;
import android.content.Intent;

import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.ui.login.InvitationCodeActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.sdk.OpenIMClient;

public final class OneClickLoginNetObserver extends NetObserver {
    public final OneClickLoginActivity activity;
    /**
     * phone and smsCode are kept only to forward them to the invitation screen.
     */
    public final String phone;
    public final String smsCode;

    public OneClickLoginNetObserver(OneClickLoginActivity oneClickLoginActivity, Context context, String phone, String smsCode) {
        super(context);
        this.activity = oneClickLoginActivity;
        this.phone = phone;
        this.smsCode = smsCode;
    }

    @Override // io.openim.android.ouicore.net.RXRetrofit.NetObserver
    public final void onFailure(Throwable e) {
        OneClickLoginActivity oneClickLoginActivity = this.activity;
        oneClickLoginActivity.waitDialog.dismiss();
        // Only a null throwable uses the generic login-failed text; otherwise its own message is
        // passed through.
        oneClickLoginActivity.toast(e != null ? e.getMessage() : oneClickLoginActivity.getString(R.string.login_failed_tip));
    }

    @Override // io.openim.android.ouicore.net.RXRetrofit.NetObserver
    public final void onSuccess(Object o) {
        LoginResponse loginResponse = (LoginResponse) o;
        OneClickLoginActivity oneClickLoginActivity = this.activity;
        if (loginResponse == null) {
            oneClickLoginActivity.waitDialog.dismiss();
            oneClickLoginActivity.toast(oneClickLoginActivity.getString(R.string.login_failed_tip));
        } else if (loginResponse.getCode() == 4002) {
            // the server asks for an invitation code before login
            oneClickLoginActivity.waitDialog.dismiss();
            // The code check comes before isSuccess, so the invitation redirect applies even to a
            // response that is not marked successful. This screen is not finished and stays
            // beneath the new one.
            oneClickLoginActivity.startActivity(new Intent(oneClickLoginActivity, (Class<?>) InvitationCodeActivity.class).putExtra("extra_phone", this.phone).putExtra("extra_area_code", oneClickLoginActivity.getCountryCodeParam()).putExtra("extra_sms_code", this.smsCode));
        } else if (!loginResponse.isSuccess()) {
            oneClickLoginActivity.waitDialog.dismiss();
            oneClickLoginActivity.toast(loginResponse.getMsg() != null ? loginResponse.getMsg() : oneClickLoginActivity.getString(R.string.login_failed_tip));
        } else {
            LoginCertificate loginCertificate = new LoginCertificate();
            loginCertificate.userID = loginResponse.getUserID();
            loginCertificate.imToken = loginResponse.getImToken();
            loginCertificate.chatToken = loginResponse.getToken();
            // Nickname and avatar start empty; only ids and tokens come from the response.
            loginCertificate.nickname = "";
            loginCertificate.faceURL = null;
            // The response is handed on so the IM callback can read its set-password flag.
            OpenIMClient.getInstance().login(new OneClickLoginImResultCallback(this, loginCertificate, loginResponse), loginCertificate.userID, loginCertificate.imToken);
        }
    }
}
