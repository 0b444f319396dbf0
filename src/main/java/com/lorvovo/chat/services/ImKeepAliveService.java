/*
 * On each start command it builds the channel and the ongoing notification, then keeps or drops
 * foreground state depending on whether a login certificate is cached. On Android O and later,
 * foreground is entered before that check; earlier versions enter it only when a login exists.
 * Binding is not supported.
 */
package com.lorvovo.chat.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.notify.NotificationBuilder;

import com.lorvovo.chat.ui.main.MainActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.entity.LoginCertificate;

/**
 * Foreground service with a low-priority ongoing notification that keeps the IM process alive
 * while a login is cached; stops itself when there is none.
 */
public class ImKeepAliveService extends Service {

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Channels exist only from Android O; creating an existing channel again does no harm and
        // keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("im_keep_alive", getString(R.string.im_keep_alive_channel), NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.createNotificationChannel(channel);
            }
        }
        Intent open = new Intent(this, MainActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across starts.
        PendingIntent pi = PendingIntent.getActivity(
                this, 0, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationBuilder nb = new NotificationBuilder(this, "im_keep_alive");
        nb.setContentTitle(getString(R.string.im_keep_alive_title));
        nb.setContentText(getString(R.string.im_keep_alive_text));
        nb.notification.icon = R.mipmap.ic_launcher_round;
        nb.contentIntent = pi;
        nb.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        nb.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
        nb.priority = Notification.PRIORITY_LOW;
        nb.category = Notification.CATEGORY_SERVICE;
        Notification notification = nb.build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later, startForeground runs before the login check, because a service
            // started with startForegroundService must call it promptly even when it stops right
            // away.
            startForeground(20557, notification);
        }
        if (LoginCertificate.getCache(getApplicationContext()) == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // With no cached login, the notification is removed and the service stops.
                // START_NOT_STICKY means the system does not recreate the service after killing
                // its process.
                stopForeground(STOP_FOREGROUND_REMOVE);
            }
            stopSelf();
            return START_NOT_STICKY;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Before O, foreground state is entered only after a login is confirmed, using the
            // same notification id.
            startForeground(20557, notification);
        }
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
