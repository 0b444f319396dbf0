/*
 * Opens the per-account SharedPreferences file for message notification settings. The live login
 * user ID comes first. The cached login certificate is read only when that ID is missing or blank.
 * Both candidates go to NotificationPreferenceUserPolicy, and the chosen ID names the file through
 * Constants.
 */
package io.openim.android.ouicore.utils;

import android.content.Context;
import android.content.SharedPreferences;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;

/** Per-account message-notification settings. */
public final class MsgNotificationPrefs {
    private MsgNotificationPrefs() {
    }

    public static SharedPreferences get(Context context) {
        // The application context is used for both the cache read and the preferences file.
        Context appContext = context.getApplicationContext();
        LoginCertificate live = BaseApp.inst().loginCertificate;
        LoginCertificate cached = null;
        if (live == null || live.userID == null || live.userID.trim().isEmpty()) {
            try {
                // Any Throwable here is swallowed, leaving cached null so resolution still
                // proceeds.
                cached = LoginCertificate.getCache(appContext);
            } catch (Throwable ignored) {
                // Continue without a cached user
            }
        }
        String userId = NotificationPreferenceUserPolicy.resolve(
                live == null ? null : live.userID,
                cached == null ? null : cached.userID);
        return appContext.getSharedPreferences(Constants.prefMsgNotificationFileForUser(userId), Context.MODE_PRIVATE);
    }
}
