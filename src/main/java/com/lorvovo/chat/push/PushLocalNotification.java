/*
 * Posts a local message notification for a push payload after checking the recipient, the account
 * and the user's preferences, and makes it open SplashActivity with the payload attached. The
 * route parsed from the payload decides the recipient check, the mention text, the
 * group-application text and the id used for deduplication. stableId turns that id into the
 * notification id, which also serves as the PendingIntent request code.
 */
package com.lorvovo.chat.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import app.notify.NotificationBuilder;

import com.lorvovo.chat.SplashActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.base.BaseApp;
import io.openim.android.ouicore.entity.LoginCertificate;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.im.MessageAlertDeduplicator;
import io.openim.android.ouicore.im.PushRecipientPolicy;
import io.openim.android.ouicore.utils.MsgNotificationPrefs;
import io.openim.android.ouicore.utils.NotificationUtil;

/**
 * Displays app-owned notifications carrying the navigation payload.
 */
public final class PushLocalNotification {

    public static void show(Context context, String messageId, String title, String text,
                            String payload, Bundle originalData) {
        IMUtil.OfflinePushRoute route = IMUtil.parseOfflinePushRouteFromPayload(payload);
        // The in-memory login is preferred; the cached one is read only when BaseApp holds none.
        LoginCertificate certificate = BaseApp.inst().loginCertificate;
        if (certificate == null) {
            certificate = LoginCertificate.getCache(context.getApplicationContext());
        }
        // The recipient check runs only when a route was parsed; with no certificate, a null user
        // id goes to the policy.
        if (route != null && !PushRecipientPolicy.mayDisplay(route.recipientUserID,
                certificate == null ? null : certificate.userID)) {
            return;
        }

        // Any nonzero globalRecvMsgOpt, or having no login at all, suppresses the notification.
        if (certificate == null || certificate.globalRecvMsgOpt != 0) {
            return;
        }
        SharedPreferences preferences = MsgNotificationPrefs.get(context);
        if (!preferences.getBoolean("message_notify", true)
                || !preferences.getBoolean("banner", true)) {
            return;
        }

        // Detail defaults to off, so by default the title is the app label and the text is a
        // generic string without message content.
        boolean notifyDetail = preferences.getBoolean("notify_detail", false);
        // Sound and vibration each need both the account flag and the local preference.
        boolean sound = certificate.allowBeep && preferences.getBoolean("sound", true);
        boolean vibrate = certificate.allowVibration
                && preferences.getBoolean("vibration", true);

        String showTitle = notifyDetail && !TextUtils.isEmpty(title) ? title
                : context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String showText;
        if (notifyDetail && !TextUtils.isEmpty(text)) {
            showText = text;
        } else {
            // 0: no mention, 1: mentions the current user, anything else: mentions everyone
            int mention = route == null ? 0 : route.mentionAtType;
            showText = context.getString(mention == 0
                    ? R.string.a_message_is_received
                    : mention == 1
                    ? R.string.mention_self_received : R.string.mention_all_received);
        }
        // A group application always gets this fixed text, even when detail is on.
        if (route != null && route.groupApplication) {
            showText = "收到新的入群申请";
        }
        String deliveryId = route != null && !TextUtils.isEmpty(route.clientMsgID)
                ? route.clientMsgID : messageId;
        // The client message id is preferred over the transport message id. An empty id skips
        // deduplication, and a repeat for the same user ends here.
        if (!TextUtils.isEmpty(deliveryId) && !MessageAlertDeduplicator.shared()
                .accept(certificate.userID, deliveryId)) {
            return;
        }
        int notificationId = stableId(deliveryId, payload);

        Intent launch = new Intent(context, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(OfflinePushNavigation.EXTRA_PUSH_PAYLOAD, payload);
        // originalData is merged after the payload extra, so a key of the same name in it replaces
        // the payload.
        if (originalData != null) launch.putExtras(originalData);
        // Using the notification id as the request code keeps the PendingIntents of different
        // messages apart; FLAG_UPDATE_CURRENT refreshes the extras when an id repeats.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, launch,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationBuilder builder = NotificationUtil.builder(
                NotificationUtil.ensureLocalMessageNotificationChannel(sound, vibrate));
        builder.setContentTitle(showTitle);
        builder.setContentText(showText);
        builder.contentIntent = contentIntent;
        builder.setAutoCancel(true);
        builder.category = Notification.CATEGORY_MESSAGE;
        builder.priority = Notification.PRIORITY_HIGH;
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, false);
        builder.setDefaults((sound ? Notification.DEFAULT_SOUND : 0)
                | (vibrate ? Notification.DEFAULT_VIBRATE : 0));
        // Sound and vibration are also cleared explicitly when off, besides being left out of the
        // defaults.
        if (!sound) builder.setSound(null);
        if (!vibrate) builder.notification.vibrate = null;
        NotificationUtil.sendNotify(notificationId, builder.build());
    }

    /** Notification id derived from the message id, falling back to the payload. */
    public static int stableId(String messageId, String payload) {
        // Example: a hash of -42 gives 42, and Integer.MIN_VALUE, whose absolute value stays
        // negative, gives 1. Only a null payload with no message id falls back to System.nanoTime,
        // which gives a different id on each call.
        String key = TextUtils.isEmpty(messageId) ? payload : messageId;
        int hash = key == null ? (int) System.nanoTime() : key.hashCode();
        return hash == Integer.MIN_VALUE ? 1 : Math.abs(hash);
    }

    private PushLocalNotification() {
    }
}
