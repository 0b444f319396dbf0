/*
 * Shared singleton handed out by getInstance. onSessionEnd first stops pending cached-login
 * retries and ends with the FCM token deletion; the GeTui, notification, alias and badge steps run
 * in between.
 */
package com.lorvovo.chat.push;

import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import io.openim.android.ouicore.api.SessionEndHandler;
import io.openim.android.ouicore.base.vm.injection.Easy;
import io.openim.android.ouicore.utils.L;
import io.openim.android.ouicore.vm.UserLogic;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Tears down push state when the login session ends: disables GeTui push, clears notifications,
 * unbinds the push alias and deletes the FCM token.
 */
public final class PushSessionHelper implements SessionEndHandler {

    private static final String TAG = "PushSessionHelper";

    private static final PushSessionHelper INSTANCE = new PushSessionHelper();

    private PushSessionHelper() {
    }

    public static PushSessionHelper getInstance() {
        return INSTANCE;
    }

    /** Deletes the FCM token (app.dispatch.TaskDispatcher, once the permission is granted). */
    public static void deleteFcmToken() {
        // Any Throwable from Firebase is swallowed, so callers need no error handling.
        try {
            FirebaseMessaging.getInstance().deleteToken();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onSessionEnd(Context context, String userId) {
        try {
            // A failure to find UserLogic or to cancel its retries is swallowed, so the remaining
            // teardown still runs.
            Easy.find(UserLogic.class).cancelCachedLoginRetries();
        } catch (Throwable ignored) {
        }
        GeTuiPushHelper.setPushEnabled(context, false);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        GeTuiPushHelper.unbindOpenImUserAlias(context, userId);
        // The launcher badge count is reset to zero along with the cancelled notifications.
        ShortcutBadger.applyCount(context, 0);
        // The user id is masked before logging.
        L.d(TAG + " session end, unbind getui alias userId="
                + GeTuiPushHelper.maskForLog(userId));
        try {
            // Same call as deleteFcmToken, done inline as the last step.
            FirebaseMessaging.getInstance().deleteToken();
        } catch (Throwable ignored) {
        }
    }
}
