/*
 * Finishes a device-lock login once the IM SDK reports the result for the given certificate. On
 * failure, the verify activity shows a toast. On success, the certificate is cached, set as the
 * app-wide current certificate, and the home screen is started in place of the login screens.
 */
package app.callback;

import android.content.Context;

import com.lorvovo.chat.ui.login.DeviceLockSmsVerifyActivity;
import com.lorvovo.chat.ui.main.MainActivity;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.sdk.listener.OnBase;

public final class DeviceLockImCallback implements OnBase {
    /**
     * Activity that shows errors and is closed after a successful login.
     */
    public final DeviceLockSmsVerifyActivity activity;
    /**
     * Certificate from the earlier step; it is only stored once the IM login succeeds.
     */
    public final LoginCertificate certificate;

    public DeviceLockImCallback(DeviceLockSmsVerifyActivity deviceLockSmsVerifyActivity, LoginCertificate loginCertificate) {
        this.activity = deviceLockSmsVerifyActivity;
        this.certificate = loginCertificate;
    }

    /**
     * The error code is ignored, and a null message is replaced by a fixed fallback text so the
     * toast never gets null.
     */
    @Override // io.openim.android.sdk.listener.OnBase
    public final void onError(int i, String str) {
        DeviceLockSmsVerifyActivity deviceLockSmsVerifyActivity = this.activity;
        String string = str;
        if (str == null) {
            string = "IM 登录失败";
        }
        deviceLockSmsVerifyActivity.toast(string);
    }

    @Override // io.openim.android.sdk.listener.OnBase
    public final void onSuccess(Object res) {
        DeviceLockSmsVerifyActivity deviceLockSmsVerifyActivity = this.activity;
        Context applicationContext = deviceLockSmsVerifyActivity.getApplicationContext();
        LoginCertificate loginCertificate = this.certificate;
        // The SDK result object is not used; the certificate is cached with the application
        // context and then set on BaseApp.inst().
        loginCertificate.cache(applicationContext);
        BaseApp.inst().loginCertificate = loginCertificate;
        MainActivity.startHomeClearingAuthStack(deviceLockSmsVerifyActivity, true);
        // The verify screen is finished right after home is started, so it does not stay open
        // behind it.
        deviceLockSmsVerifyActivity.finish();
    }
}
