package privacy;

import android.text.TextUtils;

import com.lorvovo.chat.api.profile.ProfileData;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

/**
 * Keeps the signed-in user's saved certificate in step with the profile the server returns.
 */
public final class PrivacyInitializer {

    /** Copies the profile into the signed-in user's certificate and saves it. */
    public static void applyProfile(ProfileData profile) {
        BaseApp app = BaseApp.inst();
        LoginCertificate certificate = app.loginCertificate;
        if (profile == null || certificate == null) {
            return;
        }
        if (profile.getNickname() != null) certificate.nickname = profile.getNickname();
        if (profile.getAvatar() != null) certificate.faceURL = profile.getAvatar();
        if (profile.getPhone() != null) certificate.phone = profile.getPhone();
        if (profile.getPhoneCountryCode() != null) certificate.phoneCountryCode = profile.getPhoneCountryCode();
        if (profile.getDeviceLockEnabled() != null) certificate.deviceLockEnabled = profile.getDeviceLockEnabled();
        certificate.qrcodeSimpleUrl = !TextUtils.isEmpty(profile.getQrcodeSimpleUrl())
                ? profile.getQrcodeSimpleUrl() : profile.getQrcodeUrl();
        certificate.cache(app);
    }

    public static void updateProfile(ProfileData profile) {
        applyProfile(profile);
    }

    public static void updateFromProfile(ProfileData profile) {
        applyProfile(profile);
    }
}
