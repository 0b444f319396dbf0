/*
 * Static helpers that each wrap one call: building a DateTimeParseException whose error index is
 * always 0, setting a fixed channel id on a Notification.Builder, and deleting the channel with id
 * "default". They share no state.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationManager;

import java.time.format.DateTimeParseException;

public final class NotificationHelper {
    public static DateTimeParseException newDateTimeParseException(String message, String parsedData) {
        return new DateTimeParseException(message, parsedData, 0);
    }

    public static void setHeytapChannelId(Notification.Builder builder) {
        builder.setChannelId("Heytap PUSH");
    }

    public static void deleteNotificationChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("default");
    }
}
