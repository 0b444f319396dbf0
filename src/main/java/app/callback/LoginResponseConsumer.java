/*
 * Consumes a reactive result for one of two activities, picked by kind. Kind 0 handles a one-click
 * login reply. It dismisses the wait dialog, then ends in one of three ways: a toast, a jump to
 * SMS device verification carrying the phone, country code and password, or an IM login with a new
 * LoginCertificate. Every other kind forwards the phone, the password and the raw AppApiResult to
 * OpenSysContentByTypeActivity.
 */
package app.callback;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvovo.chat.api.AppApiResult;
import com.lorvovo.chat.api.auth.LoginResponse;
import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.user.OpenSysContentByTypeActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.OpenIMClient;

import io.reactivex.functions.Consumer;

/** Handles a result for the activity selected by {@code kind}. */
public final class LoginResponseConsumer implements Consumer {
    public final int kind;
    /**
     * Typed as AppCompatActivity so both branches can share the field; each branch casts it to its
     * own activity class.
     */
    public final AppCompatActivity activity;
    public final String phone;
    public final String password;

    public LoginResponseConsumer(AppCompatActivity activity, String phone, String password, int kind) {
        this.kind = kind; this.activity = activity; this.phone = phone; this.password = password;
    }

    @Override public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                LoginResponse resp = (LoginResponse) obj;
                OneClickLoginActivity self = (OneClickLoginActivity) activity;
                self.waitDialog.dismiss();
                if (resp == null) {
                    self.toast(self.getString(R.string.login_failed_tip));
                    return;
                }
                // 4001: the device is locked and needs SMS verification
                if (resp.getCode() == 4001) {
                    self.startActivity(new Intent(self, DeviceLockSmsVerifyActivity.class)
                            .putExtra("phone", phone)
                            .putExtra("phone_country_code", self.getCountryCodeParam())
                            .putExtra("password", password));
                    return;
                }
                // This check comes after the 4001 check, so a locked-device reply goes to
                // verification whatever isSuccess() returns.
                if (!resp.isSuccess()) {
                    self.toast(resp.getMsg() != null ? resp.getMsg() : self.getString(R.string.login_failed_tip));
                    return;
                }
                LoginCertificate cert = new LoginCertificate();
                cert.userID = resp.getUserID();
                cert.imToken = resp.getImToken();
                cert.chatToken = resp.getToken();
                cert.nickname = "";
                cert.faceURL = null;
                // The reply itself is not passed on here; OneClickLoginCallback receives only the
                // activity and the certificate.
                OpenIMClient.getInstance().login(new OneClickLoginCallback(self, cert),
                        cert.userID, cert.imToken);
                break;
            }
            default: OpenSysContentByTypeActivity.onContentResult((OpenSysContentByTypeActivity) activity, phone, password, (AppApiResult) obj); break;
        }
    }
}
