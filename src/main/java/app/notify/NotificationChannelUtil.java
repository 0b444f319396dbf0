/*
 * Static helpers that each wrap one platform call: reading the notification channel with id
 * "default" from a NotificationManager, constructing a NotificationChannel, and building a
 * LocalDateTime. They share no state and can be called in any order.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import java.time.LocalDateTime;

public final class NotificationChannelUtil {
    public static void noOp() {}

    public static NotificationChannel getNotificationChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("default");
    }

    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * Seconds are fixed at zero, so an hour of 14 and a minute of 30 give 14:30:00. Months count
     * from 1, and out-of-range fields make LocalDateTime.of throw.
     */
    public static LocalDateTime localDateTimeOf(int year, int month, int dayOfMonth, int hour, int minute) {
        return LocalDateTime.of(year, month, dayOfMonth, hour, minute, 0);
    }
}
