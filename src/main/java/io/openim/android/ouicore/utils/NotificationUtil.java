/*
 * Wraps the system NotificationManager for posting and cancelling notifications and for preparing
 * channels for local message notifications. Callers get a channel id from
 * ensureLocalMessageNotificationChannel for their sound and vibration settings and build the
 * notification with builder(channelId). They then post it with sendNotify under an id that they
 * later pass to cancelNotify.
 */
package io.openim.android.ouicore.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import app.notify.NotificationBuilder;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.base.BaseApp;

/** Builds and posts the app's local notifications. */
public final class NotificationUtil {

    private NotificationUtil() {
    }

    private static NotificationManager manager() {
        return (NotificationManager) BaseApp.inst().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A builder on the given channel, with the app logo as its small icon. */
    public static NotificationBuilder builder(String channelId) {
        NotificationBuilder builder = new NotificationBuilder(BaseApp.inst(), channelId);
        builder.setSmallIcon(R.mipmap.ic_logo);
        return builder;
    }

    /** Creates, once, the message channel for this sound and vibration choice and returns its id. */
    public static String ensureLocalMessageNotificationChannel(boolean sound, boolean vibrate) {
        // Each combination of sound and vibration has its own channel id from
        // LocalNotificationChannelPolicy, because a channel's sound and vibration cannot be
        // altered once it is created.
        String channelId = LocalNotificationChannelPolicy.channelId(sound, vibrate);
        NotificationManager manager = manager();
        // Below Android 8 there are no channels, so the id is returned without creating anything;
        // an existing channel is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null
                && manager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    BaseApp.inst().getString(R.string.msg_notification),
                    NotificationManager.IMPORTANCE_HIGH);
            if (sound) {
                channel.setSound(Uri.parse("android.resource://" + BaseApp.inst().getPackageName()
                                + "/" + R.raw.message_ring),
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            } else {
                // The sound is cleared explicitly because a new channel otherwise plays the
                // default notification sound.
                channel.setSound(null, null);
            }
            channel.enableVibration(vibrate);
            manager.createNotificationChannel(channel);
        }
        return channelId;
    }

    public static void sendNotify(int id, Notification notification) {
        NotificationManager manager = manager();
        if (manager != null) {
            manager.notify(id, notification);
        }
    }

    public static void cancelNotify(int id) {
        NotificationManager manager = manager();
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
