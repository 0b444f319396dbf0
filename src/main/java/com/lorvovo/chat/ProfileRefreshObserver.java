/*
 * Handles the result of a profile request: a successful response goes to
 * PrivacyInitializer.applyProfile, while a failure clears the stored login certificate only when
 * AppAuthHelper reports it as an authentication failure.
 */
package com.lorvovo.chat;

import android.content.Context;

import privacy.PrivacyInitializer;

import com.lorvovo.chat.api.AppAuthHelper;
import com.lorvovo.chat.api.profile.ProfileData;

import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;

/** SplashActivity 启动门禁拉资料；鉴权失败时丢弃登录缓存。 */
public final class ProfileRefreshObserver extends NetObserver<ProfileData> {
    public ProfileRefreshObserver(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(ProfileData data) {
        PrivacyInitializer.applyProfile(data);
    }

    @Override
    public void onFailure(Throwable e) {
        // Other errors, such as network faults, leave the cached login in place.
        if (AppAuthHelper.isAuthFailure(e)) {
            LoginCertificate.clear();
        }
    }
}
