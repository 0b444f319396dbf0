/*
 * Tracks one DownloadManager APK download, whose id and file name live in the
 * "apk_update_download" preferences, detects its completion and starts installation. Completion
 * can be reported by the broadcast receiver, by DownloadProgressPoller or by
 * DownloadCompleteRetry, and each of these calls onDownloadComplete. That method checks the stored
 * id and queries the download status. On success it stops polling and the receiver, then posts a
 * delayed CompleteCheckTask. installDownloadedApk resolves a content URI, posts an install-ready
 * notification, opens the install screen and clears the stored download keys. completedDownloadId
 * makes repeated success reports for one id return early until installDownloadedApk resets it.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.click.CompleteCheckTask;

import com.lorvovo.chat.ui.update.ApkInstallLaunchActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.utils.ActivityManager;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.L;

import java.io.File;
import java.util.Iterator;
import app.runnables.EmptyResultRunnable;


/**
 * APK 下载与安装：下载完成广播、轮询进度、跳转安装
 */
public final class ApkUpdateDownloader {

    /** 下载进度/结果回调 */
    public interface DownloadCallback {
        /**
         * DownloadProgressPoller computes a value from 0 to 100, or -1 while the total size is
         * unknown, and hands it to a task posted on Common.UIHandler.
         */
        void onProgress(int percent);
    }

    /** 等待安装的下载任务 */
    private static final String PREFS_APK_UPDATE_DOWNLOAD = "apk_update_download";

    /**
     * Notification channel for the install-ready notification. Creating a channel with an existing
     * id again does not add a second channel.
     */
    private static final String CHANNEL_ID_INSTALL = "app_update_install";

    /**
     * Holds at most one receiver. Registering replaces any earlier one, and every terminal path of
     * a download unregisters it.
     */
    public static BroadcastReceiver downloadCompleteReceiver;
    /**
     * Cleared to null before a final result is posted, so a later poll or broadcast cannot deliver
     * a second result to the same callback.
     */
    public static DownloadCallback progressCallback;
    /**
     * Id already accepted as successfully downloaded, or -1 for none. installDownloadedApk resets
     * it to -1 when it finishes, fails or has to ask for the install permission.
     */
    public static long completedDownloadId = -1L;

    /**
     * Must be the same instance that is posted to Common.UIHandler, because removeCallbacks
     * matches by identity and the poller re-posts itself.
     */
    public static DownloadProgressPoller pollerTask;

    public static void registerCompleteReceiver(Context context) {
        // Unregistering first keeps a repeated registration from leaving an earlier receiver
        // active.
        unregisterCompleteReceiver(context);
        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (intent == null) {
                    return;
                }
                // A missing id yields -1, which onDownloadComplete ignores. Broadcasts always
                // start at retry attempt 0.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                L.d("ApkUpdateDownloader", "DOWNLOAD_COMPLETE id=" + downloadId);
                onDownloadComplete(ctx.getApplicationContext(), downloadId, 0);
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 a registration flag is required. The completion broadcast is sent by the
        // system download service rather than by this app, so the receiver is registered as
        // exported.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(downloadCompleteReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(downloadCompleteReceiver, filter);
        }
    }

    public static void unregisterCompleteReceiver(Context context) {
        BroadcastReceiver receiver = downloadCompleteReceiver;
        if (receiver == null) {
            return;
        }
        // Unregistering through a context that did not register this receiver throws. The
        // exception is ignored and the field is cleared anyway.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
        downloadCompleteReceiver = null;
    }

    /**
     * Forgets the pending download, so pollers and later broadcasts no longer match its id.
     */
    public static void clearPendingDownload(Context context) {
        context.getSharedPreferences(PREFS_APK_UPDATE_DOWNLOAD, Context.MODE_PRIVATE)
                .edit()
                .remove("download_id")
                .remove("pending_apk_filename")
                .apply();
    }

    /**
     * Returns -1 when no download is pending; callers compare the result with the id they were
     * given.
     */
    public static long getDownloadId(Context context) {
        return context.getSharedPreferences(PREFS_APK_UPDATE_DOWNLOAD, Context.MODE_PRIVATE)
                .getLong("download_id", -1L);
    }

    public static void onDownloadComplete(Context ctx, long downloadId, int retryAttempt) {
        if (ctx == null || downloadId < 0L) {
            return;
        }
        // The class lock keeps the receiver, the poller and retries from racing past the duplicate
        // check. completedDownloadId is set inside the lock, and only after a successful status.
        synchronized (ApkUpdateDownloader.class) {
            if (completedDownloadId == downloadId) {
                return;
            }
            Context app = ctx.getApplicationContext();
            long expected = getDownloadId(app);
            // Reports for other or stale downloads are ignored, e.g. id 42 while 57 is stored.
            if (expected < 0L || expected != downloadId) {
                L.d("ApkUpdateDownloader", "ignore download complete id=" + downloadId + " expected=" + expected);
                return;
            }
            DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            // Without the download service nothing can be checked, so all tracking is dropped.
            if (dm == null) {
                clearPendingDownload(app);
                cancelProgressPolling();
                unregisterCompleteReceiver(app);
                return;
            }
            try (Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(downloadId))) {
                // The row may not be visible yet when the broadcast arrives, so the check is
                // retried later.
                if (cursor == null || !cursor.moveToFirst()) {
                    scheduleCompleteRetry(app, downloadId, retryAttempt);
                    return;
                }
                int colStatus = cursor.getColumnIndex("status");
                // 8 and 16 are DownloadManager.STATUS_SUCCESSFUL and STATUS_FAILED. A missing
                // status column counts as failed.
                int status = colStatus >= 0 ? cursor.getInt(colStatus) : 16;
                if (status != 8) {
                    // On failure the stored state, the poller and the receiver are dropped, and
                    // the callback is notified once after its field is cleared.
                    if (status == 16) {
                        Toast.makeText(app, R.string.version_apk_download_failed, Toast.LENGTH_SHORT).show();
                        clearPendingDownload(app);
                        cancelProgressPolling();
                        unregisterCompleteReceiver(app);
                        DownloadCallback callback = progressCallback;
                        progressCallback = null;
                        if (callback != null) {
                            Common.UIHandler.post(new EmptyResultRunnable(callback, 18));
                        }
                    } else {
                        // Pending, running or paused downloads are checked again until
                        // scheduleCompleteRetry gives up.
                        scheduleCompleteRetry(app, downloadId, retryAttempt);
                    }
                    return;
                }
                // Set before the lock is released, so a concurrent caller with this id returns at
                // the first check.
                completedDownloadId = downloadId;
            }
            // The outcome is known, so polling and the completion broadcast are no longer needed.
            cancelProgressPolling();
            unregisterCompleteReceiver(app);
            DownloadCallback callback = progressCallback;
            progressCallback = null;
            if (callback != null) {
                Common.UIHandler.post(new androidx.activity.l_2(callback, 13));
            }
            // Posted 500 ms later with the application context.
            Common.UIHandler.postDelayed(new CompleteCheckTask(app, downloadId, 2), 500L);
        }
    }

    /**
     * attempt counts the retries made while the APK URI cannot be resolved. InstallRetryTask
     * re-enters with attempt + 1 every 400 ms until attempt reaches 6, and then a failure toast is
     * shown. Starting from 0, that is 7 tries.
     */
    public static void installDownloadedApk(Context context, long downloadId, int attempt) {
        Context app = context.getApplicationContext();
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 26 the app needs permission to install packages. Without it the user is sent to
        // the settings screen, and completedDownloadId is reset so that a later completion can try
        // again.
        if (sdkInt >= 26 && !app.getPackageManager().canRequestPackageInstalls()) {
            Toast.makeText(app, R.string.version_apk_install_permission_hint, Toast.LENGTH_LONG).show();
            openUnknownAppSourcesSettings(app);
            completedDownloadId = -1L;
            return;
        }
        // The scan fallback is enabled, so if every other source fails, the newest APK in the
        // app's Downloads directory is used.
        Uri uri = resolveApkUri(app, (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE), downloadId, true);
        if (uri == null) {
            if (attempt < 6) {
                L.d("ApkUpdateDownloader", "install uri null, retry downloadId=" + downloadId + " attempt=" + (attempt + 1));
                Common.UIHandler.postDelayed(new InstallRetryTask(app, downloadId, attempt), 400L);
                return;
            }
            L.w("ApkUpdateDownloader", "install uri null downloadId=" + downloadId);
            Toast.makeText(app, R.string.version_apk_download_failed, Toast.LENGTH_SHORT).show();
            completedDownloadId = -1L;
            return;
        }
        // Caching the URI lets resolveApkUri return it directly on later calls until
        // markInstallPrompted clears it.
        app.getSharedPreferences(PREFS_APK_UPDATE_DOWNLOAD, Context.MODE_PRIVATE)
                .edit()
                .putString("pending_apk_uri", uri.toString())
                .apply();
        // Notification channels exist only from API 26.
        if (sdkInt >= 26) {
            NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID_INSTALL,
                        app.getString(R.string.version_apk_install_channel), NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(app.getString(R.string.version_apk_install_notify_text));
                notificationManager.createNotificationChannel(channel);
            }
        }
        Intent intent = new Intent(app, ApkInstallLaunchActivity.class);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.putExtra("install_apk_uri", uri.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The request code matches the notification id. FLAG_UPDATE_CURRENT replaces the extras of
        // an earlier pending intent, and FLAG_IMMUTABLE keeps the intent from being altered by
        // whoever fires it.
        PendingIntent contentIntent = PendingIntent.getActivity(app, 91001, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(app, CHANNEL_ID_INSTALL);
        builder.setSmallIcon(R.mipmap.ic_launcher_round);
        builder.setContentTitle(app.getString(R.string.version_apk_install_notify_title));
        builder.setContentText(app.getString(R.string.version_apk_install_notify_text));
        // Priority 1 is NotificationCompat.PRIORITY_HIGH; defaults -1 below is DEFAULT_ALL.
        builder.setPriority(1);
        builder.setCategory("status");
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        builder.setDefaults(-1);
        // From API 33, posting needs POST_NOTIFICATIONS, and 0 is
        // PackageManager.PERMISSION_GRANTED. When the permission is denied only the notification
        // is skipped; the install screen is still launched.
        if (sdkInt >= 33 && androidx.core.content.ContextCompat.checkSelfPermission(app, "android.permission.POST_NOTIFICATIONS") != 0) {
            L.d("ApkUpdateDownloader", "install-ready notification skipped: POST_NOTIFICATIONS denied");
        } else {
            try {
                androidx.core.app.NotificationManagerCompat.from(app).notify(91001, builder.build());
            } catch (SecurityException e) {
                L.w("ApkUpdateDownloader", "install-ready notification denied: " + e.getMessage());
            }
        }
        try {
            // 优先用仍存活的 Activity 启动安装页
            Context launchContext = null;
            // Takes the first live activity in the stack's iteration order. When there is none,
            // the application context is used and launchInstallActivity adds NEW_TASK.
            Iterator<Activity> iterator = ActivityManager.getActivityStack().iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    launchContext = activity;
                    break;
                }
            }
            launchInstallActivity(launchContext == null ? app : launchContext, uri);
            // The saved file name is preferred over the URI's last path segment for the
            // install_prompted_apk record; an empty name leaves that record unchanged.
            String fileName = app.getSharedPreferences(PREFS_APK_UPDATE_DOWNLOAD, Context.MODE_PRIVATE)
                    .getString("pending_apk_filename", null);
            if (TextUtils.isEmpty(fileName)) {
                fileName = uri.getLastPathSegment();
                if (TextUtils.isEmpty(fileName)) {
                    fileName = "";
                }
            }
            // Removing download_id here makes later completion reports for this id fail the
            // expected-id check.
            markInstallPrompted(app, fileName);
            L.d("ApkUpdateDownloader", "install launched uri=" + uri);
        } catch (Exception e) {
            L.w("ApkUpdateDownloader", "launch install failed: " + e.getMessage());
            Toast.makeText(app, R.string.version_apk_install_notify_text, Toast.LENGTH_LONG).show();
        } finally {
            // Reset on every outcome, including the exception path.
            completedDownloadId = -1L;
        }
    }

    public static void launchInstallActivity(Context context, Uri uri) {
        Intent intent = new Intent(context, ApkInstallLaunchActivity.class);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.putExtra("install_apk_uri", uri.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Clears all pending-download keys in one edit. install_prompted_apk keeps its old value when
     * apkName is empty.
     */
    public static void markInstallPrompted(Context context, String apkName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_APK_UPDATE_DOWNLOAD, Context.MODE_PRIVATE)
                .edit()
                .remove("download_id")
                .remove("pending_apk_filename")
                .remove("pending_apk_uri");
        if (!TextUtils.isEmpty(apkName)) {
            editor.putString("install_prompted_apk", apkName);
        }
        editor.apply();
    }

    public static void openUnknownAppSourcesSettings(Context context) {
        // If no screen handles this settings action, the exception is ignored and nothing opens.
        try {
            Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static void scheduleCompleteRetry(Context app, long downloadId, int retryAttempt) {
        // With attempts starting at 0, this allows up to 8 retries 400 ms apart, about 3.2 s, then
        // gives up without clearing any state.
        if (retryAttempt >= 8) {
            L.w("ApkUpdateDownloader", "download complete retry exhausted id=" + downloadId);
            return;
        }
        L.d("ApkUpdateDownloader", "download complete retry id=" + downloadId + " attempt=" + (retryAttempt + 1));
        Common.UIHandler.postDelayed(new DownloadCompleteRetry(app, downloadId, retryAttempt), 400L);
    }

    /**
     * Tries the sources in order: the cached pending_apk_uri, then the saved file name in the
     * app's external Downloads directory, then the DownloadManager URI, then (if scanFallback is
     * set) the newest .apk there. Returns null when none matches.
     */
    public static Uri resolveApkUri(Context context, DownloadManager dm, long downloadId, boolean scanFallback) {
        String cachedUri = context.getSharedPreferences(PREFS_APK_UPDATE_DOWNLOAD, Context.MODE_PRIVATE)
                .getString("pending_apk_uri", null);
        if (!TextUtils.isEmpty(cachedUri)) {
            return Uri.parse(cachedUri);
        }
        String fileName = context.getSharedPreferences(PREFS_APK_UPDATE_DOWNLOAD, Context.MODE_PRIVATE)
                .getString("pending_apk_filename", null);
        if (!TextUtils.isEmpty(fileName)) {
            File downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (downloadsDir != null) {
                File targetFile = new File(downloadsDir, fileName);
                if (targetFile.exists()) {
                    // The FileProvider authority is the package name plus ".fileProvider", which
                    // must match a provider declared in the manifest.
                    return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", targetFile);
                }
            }
        }
        if (dm != null && downloadId >= 0L) {
            try {
                Uri dmUri = dm.getUriForDownloadedFile(downloadId);
                if (dmUri != null) {
                    return dmUri;
                }
            } catch (Exception e) {
                L.w("ApkUpdateDownloader", "getUriForDownloadedFile: " + e.getMessage());
            }
        }
        if (!scanFallback) {
            return null;
        }
        // 兜底：取下载目录中最新的 APK
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir != null && dir.isDirectory()) {
            File[] apks = dir.listFiles(new ApkFileFilter());
            if (apks != null && apks.length > 0) {
                // Keeps the file with the largest lastModified; on a tie the earlier array entry
                // wins.
                File latest = apks[0];
                for (File file : apks) {
                    if (file.lastModified() > latest.lastModified()) {
                        latest = file;
                    }
                }
                if (latest.exists()) {
                    return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", latest);
                }
            }
        }
        return null;
    }

    public static void cancelProgressPolling() {
        // Removal by identity works because pollerTask is the same instance that re-posts itself.
        if (pollerTask != null) {
            Common.UIHandler.removeCallbacks(pollerTask);
            pollerTask = null;
        }
    }

}
