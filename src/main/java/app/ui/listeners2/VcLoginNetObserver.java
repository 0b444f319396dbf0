/*
 * Handles the HTTP response of a verification-code login and routes it to one of four outcomes. A
 * null response or a failed call shows the failure tip. Code 4002 opens the invitation-code screen
 * with the phone, area code and SMS code. Any other non-success shows the server message. On
 * success it builds a LoginCertificate and starts the IM SDK login, and LoginImCallback takes over
 * from there, including closing the wait dialog.
 */
package app.ui.listeners2;

import android.content.Context;
import android.content.Intent;

import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.ui.login.InvitationCodeActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.sdk.OpenIMClient;

public final class VcLoginNetObserver extends NetObserver<LoginResponse> {
    public final VcLoginActivity activity;
    /**
     * Kept so the invitation-code screen can resubmit the same code without asking for it again.
     */
    public final String smsCode;

    public VcLoginNetObserver(VcLoginActivity activity, Context context, String smsCode) {
        super(context);
        this.activity = activity;
        this.smsCode = smsCode;
    }

    @Override
    public void onSuccess(LoginResponse response) {
        if (response == null) {
            activity.waitDialog.dismiss();
            activity.toast(activity.getString(R.string.login_failed_tip));
            return;
        }
        // Checked before isSuccess, so a 4002 response is routed to the invitation screen whatever
        // its success flag is.
        if (response.getCode() == 4002) {
            activity.waitDialog.dismiss();
            Intent intent = new Intent(activity, InvitationCodeActivity.class)
                    .putExtra("extra_phone", activity.phone)
                    .putExtra("extra_area_code", activity.areaCode)
                    .putExtra("extra_sms_code", smsCode);
            // The login screen is not finished here, so returning from the invitation screen lands
            // back on it.
            activity.startActivity(intent);
            return;
        }
        if (!response.isSuccess()) {
            activity.waitDialog.dismiss();
            activity.toast(response.getMsg() != null ? response.getMsg() : activity.getString(R.string.login_failed_tip));
            return;
        }
        // Only the user ID and the two tokens come from the response. The nickname is set to empty
        // and the face URL to null.
        LoginCertificate certificate = new LoginCertificate();
        certificate.userID = response.getUserID();
        certificate.imToken = response.getImToken();
        certificate.chatToken = response.getToken();
        certificate.nickname = "";
        certificate.faceURL = null;
        // The wait dialog stays open across the IM login, and LoginImCallback dismisses it in both
        // of its outcomes.
        OpenIMClient.getInstance().login(new LoginImCallback(this, certificate, response), certificate.userID, certificate.imToken);
    }

    @Override
    public void onFailure(Throwable t) {
        activity.waitDialog.dismiss();
        // A non-null throwable with a null message still produces a toast with null text, since
        // the fallback is used only when t itself is null.
        activity.toast(t != null ? t.getMessage() : activity.getString(R.string.login_failed_tip));
    }
}
