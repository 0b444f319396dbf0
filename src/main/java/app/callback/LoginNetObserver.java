/*
 * Handles the chat-server response to an SMS-code login for VcLoginActivity. Failures and
 * unsuccessful responses close the wait dialog and toast a message. Code 4002 sends the phone,
 * area code and SMS code on to InvitationCodeActivity. A successful response becomes a
 * LoginCertificate, which goes with this observer and the response to the IM SDK login, whose
 * LoginImCallback completes the flow.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;

import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.ui.login.InvitationCodeActivity;
import com.lorvovo.chat.ui.login.VcLoginActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.sdk.OpenIMClient;

/**
 * 验证码登录的网络请求观察者。字段：activity=外围 VcLoginActivity，smsCode=短信验证码。
 */
public final class LoginNetObserver extends NetObserver {
    public final VcLoginActivity activity;

    public final String smsCode;

    public LoginNetObserver(VcLoginActivity activity, Context context, String smsCode) {
        super(context);
        this.activity = activity;
        this.smsCode = smsCode;
    }

    @Override
    public final void onFailure(Throwable e) {
        VcLoginActivity act = this.activity;
        act.waitDialog.dismiss();
        // A null throwable gets the login_failed_tip string.
        act.toast(e != null ? e.getMessage() : act.getString(R.string.login_failed_tip));
    }

    @Override
    public final void onSuccess(Object obj) {
        LoginResponse resp = (LoginResponse) obj;
        VcLoginActivity act = this.activity;
        if (resp == null) {
            act.waitDialog.dismiss();
            act.toast(act.getString(R.string.login_failed_tip));
        } else if (resp.getCode() == 4002) {
            act.waitDialog.dismiss();
            act.startActivity(new Intent(act, InvitationCodeActivity.class).putExtra("extra_phone", act.phone)
                .putExtra("extra_area_code", act.areaCode).putExtra("extra_sms_code", this.smsCode));
        } else if (!resp.isSuccess()) {
            act.waitDialog.dismiss();
            act.toast(resp.getMsg() != null ? resp.getMsg() : act.getString(R.string.login_failed_tip));
        } else {
            // The wait dialog is left open here, and LoginImCallback dismisses it when the IM
            // login returns. Nickname starts empty and faceURL null.
            LoginCertificate cer = new LoginCertificate();
            cer.userID = resp.getUserID();
            cer.imToken = resp.getImToken();
            cer.chatToken = resp.getToken();
            cer.nickname = "";
            cer.faceURL = null;
            OpenIMClient.getInstance().login(new LoginImCallback(this, cer, resp), cer.userID, cer.imToken);
        }
    }
}
