/*
 * Keeps a foreground service running for as long as at least one caller holds a lease, and tells
 * each caller when the service is in the foreground. acquire records a lease for an owner object
 * and either starts the service or, if it is already running, re-promotes it. promote posts the
 * notification with a microphone type, or microphone plus camera when any lease wants video, and
 * then completes the waiting futures. release removes the owner's lease and stops the service once
 * none remain. Lease bookkeeping lives in static state that dispatch funnels onto the main thread.
 */
package io.openim.android.ouicalling;


import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;


import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public final class CallForegroundService extends Service {
    private static final int NOTIFICATION_ID = 7061;
    private static final String CHANNEL = "ongoing_rtc_call";
    /**
     * dispatch posts work here so that acquire and release change the static state from the main
     * thread, since IdentityHashMap does no locking.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Keyed by reference identity, so two owners that are equal() still get separate leases, and
     * repeated acquires by one owner share a single lease.
     */
    private static final Map<Object, Lease> LEASES = new IdentityHashMap<>();
    /**
     * Set when a start command arrives and cleared by releaseImmediately or onDestroy; a non-null
     * value lets acquire call promote directly instead of starting the service again.
     */
    private static CallForegroundService instance;

    /**
     * video only ever turns on while the lease exists, and waiters holds the futures that promote
     * has not yet completed.
     */
    public static final class Lease {
        boolean video;
        final ArrayList<CompletableFuture<Void>> waiters = new ArrayList<>();

        private Lease() {}
    }

    /**
     * The returned future completes once startForeground has succeeded with this lease counted. It
     * completes exceptionally if starting or promoting throws, and it is cancelled if the owner is
     * released first. Example: an audio lease is running and a second owner acquires with video;
     * promote reissues startForeground with MICROPHONE|CAMERA.
     */
    public static CompletableFuture<Void> acquire(Context context, Object owner, boolean video) {
        CompletableFuture<Void> waiter = new CompletableFuture<>();
        dispatch(() -> {
            Lease lease = LEASES.get(owner);
            if (lease == null) {
                lease = new Lease();
                LEASES.put(owner, lease);
            }
            // The OR makes the flag sticky, so a later audio-only acquire by the same owner keeps
            // the camera type.
            lease.video |= video;
            lease.waiters.add(waiter);
            CallForegroundService service = instance;
            if (service != null) {
                service.promote();
                return;
            }
            try {
                Intent intent = new Intent(context.getApplicationContext(), CallForegroundService.class);
                // From API 26 a background start must use startForegroundService, which obliges
                // onStartCommand to reach startForeground promptly.
                if (Build.VERSION.SDK_INT >= 26) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            } catch (RuntimeException error) {
                // A start failure fails the waiters of every owner and drops all leases, not only
                // this caller's.
                failPending(error);
            }
        });
        return waiter;
    }

    public static void release(Context context, Object owner) {
        dispatch(() -> releaseImmediately(context, owner));
    }

    /**
     * Unlike release, this runs on the calling thread. Cancelling has no effect on waiters that
     * promote already completed.
     */
    public static void releaseImmediately(Context context, Object owner) {
        Lease lease = LEASES.remove(owner);
        if (lease != null) {
            for (CompletableFuture<Void> waiter : lease.waiters) {
                waiter.cancel(false);
            }
        }
        // This also runs when the owner held no lease. Any call made while LEASES is empty stops
        // a service that has received its start command; a start still pending stops itself.
        if (LEASES.isEmpty() && instance != null) {
            // instance is cleared before stopping, so an acquire that follows starts the service
            // again instead of promoting the one being stopped.
            instance = null;
            context.getApplicationContext().stopService(new Intent(context, CallForegroundService.class));
        }
    }

    private static void dispatch(Runnable action) {
        // On the main thread the action runs inline, so acquire's work can finish before acquire
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }

    /**
     * Waiters are copied out and LEASES is cleared before any future fails, so callbacks triggered
     * by completeExceptionally already see an empty map.
     */
    private static void failPending(Throwable error) {
        ArrayList<CompletableFuture<Void>> waiters = new ArrayList<>();
        for (Lease lease : LEASES.values()) {
            waiters.addAll(lease.waiters);
        }
        LEASES.clear();
        for (CompletableFuture<Void> waiter : waiters) {
            waiter.completeExceptionally(error);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        // Every lease may be released before the start command arrives. In that case this start
        // still goes foreground, as a foreground start requires, and is then stopped.
        if (LEASES.isEmpty()) {
            promote();
            stopSelf(startId);
        } else {
            promote();
        }
        // With START_NOT_STICKY the system does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }

    /**
     * Each call rebuilds the channel and notification and calls startForeground again with the
     * same ID, which replaces the shown notification and its type. Any runtime failure along the
     * way fails every pending waiter, clears all leases and stops the service.
     */
    private void promote() {
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel =
                        new NotificationChannel(CHANNEL, getString(io.openim.android.ouicalling.R.string.call_background_channel), NotificationManager.IMPORTANCE_LOW);
                getSystemService(NotificationManager.class).createNotificationChannel(channel);
            }
            Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ?
                    new Notification.Builder(this, CHANNEL) :
                    new Notification.Builder(this);
            builder.setSmallIcon(android.R.drawable.sym_call_incoming)
                    .setContentTitle(getString(
                            io.openim.android.ouicalling.R.string.call_ongoing_title))
                    .setContentText(getString(
                            io.openim.android.ouicalling.R.string.call_ongoing_description))
                    .setCategory(Notification.CATEGORY_CALL)
                    .setOngoing(true).setOnlyAlertOnce(true);
            Intent launch = getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());
            // Tapping the notification opens the app's launch activity; when the package has no
            // launch intent, the notification has no content intent.
            if (launch != null) {
                builder.setContentIntent(PendingIntent.getActivity(this,
                        0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
            if (Build.VERSION.SDK_INT >= 31)
                builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
            if (Build.VERSION.SDK_INT >= 29) {
                int type = ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
                // Example: leases {audio, video} give MICROPHONE|CAMERA, while leases that are all
                // audio give MICROPHONE alone.
                for (Lease lease : LEASES.values()) {
                    if (lease.video) type |= ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA;
                }
                startForeground(NOTIFICATION_ID, builder.build(), type);
            } else {
                startForeground(NOTIFICATION_ID, builder.build());
            }
            // Waiters are drained but the leases stay, so the service keeps running and later
            // promotes still count them for the type without completing anything twice.
            ArrayList<CompletableFuture<Void>> waiters = new ArrayList<>();
            for (Lease lease : LEASES.values()) {
                waiters.addAll(lease.waiters);
                lease.waiters.clear();
            }
            for (CompletableFuture<Void> waiter : waiters) {
                waiter.complete(null);
            }
        } catch (RuntimeException error) {
            failPending(error);
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // The reference is cleared only if it still points here, because releaseImmediately may
        // already have nulled it.
        if (instance == this) instance = null;
        stopForeground(true);
        super.onDestroy();
    }
}
