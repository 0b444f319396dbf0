/*
 * Receives the IM client's login result for the one-click login screen. Failure only toasts the
 * message, or a fixed fallback when it is null, and keeps the screen open. Success caches the
 * certificate, sets it on BaseApp, opens home with the auth stack cleared and finishes the
 * activity.
 */
package app.ui.listeners2;

import com.lorvovo.chat.ui.login.OneClickLoginActivity;
import com.lorvovo.chat.ui.main.MainActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.listener.OnBase;

// IM SDK 登录回调

public final class OneClickLoginImCallback implements OnBase<String> {
    public final OneClickLoginActivity activity;
    public final LoginCertificate certificate;

    public OneClickLoginImCallback(OneClickLoginActivity activity, LoginCertificate certificate) {
        this.activity = activity;
        this.certificate = certificate;
    }

    @Override
    public final void onError(int errCode, String errMsg) {
        OneClickLoginActivity activity = this.activity;
        activity.toast(errMsg != null ? errMsg : "IM 登录失败");
    }

    @Override
    public final void onSuccess(String data) {
        this.certificate.cache(this.activity.getApplicationContext());
        // Set after caching, so the stored and in-memory certificates match before home starts.
        BaseApp.inst().loginCertificate = this.certificate;
        MainActivity.startHomeClearingAuthStack(this.activity, true);
        this.activity.finish();
    }
}
