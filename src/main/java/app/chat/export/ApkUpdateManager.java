/*
 * Drives the in-app APK update that follows a DownloadManager download. A completion broadcast
 * receiver or DownloadProgressPoller calls onDownloadComplete, which checks the id against the one
 * saved in the "apk_update_download" preferences; on success it schedules installDownloadedApk 500
 * ms later through DispatchRunnable. installDownloadedApk resolves a URI for the file, posts an
 * install-ready notification and starts ApkInstallLaunchActivity. State is shared through static
 * fields and those preferences, and pendingDownloadId keeps a second report for the same id from
 * starting another install.
 */
package app.chat.export;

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
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lorvovo.chat.ui.update.ApkInstallLaunchActivity;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.utils.ActivityManager;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.L;

import java.io.File;
import java.util.Iterator;
import java.util.Locale;

import app.tasks.AddPhotoAction;

/**
 * 应用内 APK 更新：处理 DownloadManager 下载完成并打开安装界面。
 */
public final class ApkUpdateManager {

    /**
     * The poller hands this listener a percent that may be -1 when the size is unknown; the
     * listener is dropped from installListener once the download succeeds or fails.
     */
    public interface InstallListener {
        void onProgress(int percent);
    }

    /**
     * KEY_DOWNLOAD_ID marks the one download being tracked; DownloadProgressPoller and
     * onDownloadComplete ignore any other id.
     */
    private static final String PREFS = "apk_update_download";
    private static final String KEY_DOWNLOAD_ID = "download_id";
    /**
     * A saved URI is returned before every other lookup in resolveApkUri and survives
     * clearDownloadState; only markInstallPrompted removes it.
     */
    private static final String KEY_APK_URI = "pending_apk_uri";
    private static final String KEY_APK_FILENAME = "pending_apk_filename";

    public static BroadcastReceiver receiver;
    public static DownloadProgressPoller progressPoller;
    public static InstallListener installListener;
    /**
     * Id of the download whose install step is under way, or -1; onDownloadComplete returns early
     * when the reported id matches it.
     */
    public static long pendingDownloadId = -1;

    public static void registerDownloadReceiver(Context context) {
        // Unregistering first means at most one receiver is ever held, even when this method is
        // called repeatedly.
        unregisterDownloadReceiver(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (intent == null) {
                    return;
                }

                long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                L.d("ApkUpdateDownloader", "DOWNLOAD_COMPLETE id=" + completedId);
                // Every broadcast starts at retry 0; the -1 default for a missing extra is dropped
                // by the id check in onDownloadComplete.
                onDownloadComplete(ctx.getApplicationContext(), completedId, 0);
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 the export flag is passed explicitly; RECEIVER_EXPORTED lets the download
        // service's broadcast reach the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregisterDownloadReceiver(Context context) {
        if (receiver == null) {
            return;
        }
        // Unregistering a receiver that is not registered throws; swallowing the exception lets
        // the field still be cleared.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
        receiver = null;
    }

    public static void cancelProgressPolling() {
        if (progressPoller != null) {
            Common.UIHandler.removeCallbacks(progressPoller);
            progressPoller = null;
        }
    }

    public static void onDownloadComplete(Context context, long completedId, int retryCount) {
        if (context == null || completedId < 0) {
            return;
        }
        // Class-level lock: the receiver and the poller can both report the same completion, and
        // the pendingDownloadId check and set must happen as one step.
        synchronized (ApkUpdateManager.class) {
            if (pendingDownloadId == completedId) {
                return;
            }
            Context appCtx = context.getApplicationContext();
            long savedId = getDownloadId(appCtx);
            // Only the saved id is handled; with 42 saved, a broadcast for download 37 is logged
            // and ignored.
            if (savedId < 0 || savedId != completedId) {
                L.d("ApkUpdateDownloader", "ignore download complete id=" + completedId + " expected=" + savedId);
                return;
            }
            DownloadManager downloadManager = (DownloadManager) appCtx.getSystemService(Context.DOWNLOAD_SERVICE);
            // Without the download service nothing can be checked, so tracking is torn down as on
            // failure, but with no toast and no listener call.
            if (downloadManager == null) {
                clearDownloadState(appCtx);
                cancelProgressPolling();
                unregisterDownloadReceiver(appCtx);
                return;
            }

            DownloadManager.Query query = new DownloadManager.Query().setFilterById(completedId);
            try (Cursor cursor = downloadManager.query(query)) {
                // A missing row, or a status other than successful or failed (pending, running,
                // paused), is retried through scheduleDownloadRetry.
                if (cursor == null || !cursor.moveToFirst()) {
                    scheduleDownloadRetry(appCtx, completedId, retryCount);
                    return;
                }
                int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = statusIndex >= 0 ? cursor.getInt(statusIndex) : DownloadManager.STATUS_FAILED;
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // Set while the lock is held, so a second report for this id returns at the
                    // duplicate check.
                    pendingDownloadId = completedId;
                } else if (status == DownloadManager.STATUS_FAILED) {
                    Toast.makeText(appCtx, R.string.version_apk_download_failed, Toast.LENGTH_SHORT).show();
                    clearDownloadState(appCtx);
                    cancelProgressPolling();
                    unregisterDownloadReceiver(appCtx);
                    InstallListener failListener = installListener;
                    installListener = null;
                    if (failListener != null) {
                        Common.UIHandler.post(new androidx.activity.b_2(failListener, 10));
                    }
                    return;
                } else {
                    scheduleDownloadRetry(appCtx, completedId, retryCount);
                    return;
                }
            }
            cancelProgressPolling();
            unregisterDownloadReceiver(appCtx);
            InstallListener successListener = installListener;
            installListener = null;
            if (successListener != null) {
                Common.UIHandler.post(new AddPhotoAction(successListener, 12));
            }
            // The install runs 500 ms later on the UI handler, after this lock is released; the
            // saved download id stays until markInstallPrompted removes it.
            Common.UIHandler.postDelayed(
                    new DispatchRunnable(appCtx, completedId, 0),
                    500L);
        }
    }

    public static void scheduleDownloadRetry(Context context, long downloadId, int retryCount) {
        // retryCount counts earlier passes. Calls with 0 through 7 post another
        // RetryDownloadCompleteTask, which calls back with one more, so a call with 8 gives up
        // after eight 400 ms waits.
        final int maxRetries = 8;
        if (retryCount >= maxRetries) {
            L.w("ApkUpdateDownloader", "download complete retry exhausted id=" + downloadId);
            return;
        }
        L.d("ApkUpdateDownloader", "download complete retry id=" + downloadId + " attempt=" + (retryCount + 1));
        Common.UIHandler.postDelayed(
                new RetryDownloadCompleteTask(context, downloadId, retryCount),
                400L);
    }

    public static void installDownloadedApk(Context context, long downloadId, int retryCount) {
        Context appCtx = context.getApplicationContext();
        // From API 26 the app needs permission to install unknown apps. Without it the user is
        // sent to that setting, and pendingDownloadId is reset so a later report for the same id
        // is not treated as a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !appCtx.getPackageManager().canRequestPackageInstalls()) {
            Toast.makeText(appCtx, R.string.version_apk_install_permission_hint, Toast.LENGTH_LONG).show();
            openUnknownSourcesSettings(appCtx);
            pendingDownloadId = -1;
            return;
        }
        DownloadManager downloadManager = (DownloadManager) appCtx.getSystemService(Context.DOWNLOAD_SERVICE);
        // Passing true lets the newest APK in the app's Downloads directory serve as the last
        // resort.
        Uri apkUri = resolveApkUri(appCtx, downloadManager, downloadId, true);
        if (apkUri == null) {
            // Allows up to 6 retries, 400 ms apart, through InstallRetryTask before giving up with
            // a failure toast.
            if (retryCount < 6) {
                L.d("ApkUpdateDownloader", "install uri null, retry downloadId=" + downloadId
                        + " attempt=" + (retryCount + 1));
                Common.UIHandler.postDelayed(
                        new InstallRetryTask(appCtx, downloadId, retryCount),
                        400L);
                return;
            }
            L.w("ApkUpdateDownloader", "install uri null downloadId=" + downloadId);
            Toast.makeText(appCtx, R.string.version_apk_download_failed, Toast.LENGTH_SHORT).show();
            pendingDownloadId = -1;
            return;
        }
        SharedPreferences prefs = appCtx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // markInstallPrompted removes this URI once the launch succeeds, so it stays saved only
        // when the launch throws.
        prefs.edit().putString(KEY_APK_URI, apkUri.toString()).apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) appCtx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                NotificationChannel channel = new NotificationChannel("app_update_install",
                        appCtx.getString(R.string.version_apk_install_channel), NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(appCtx.getString(R.string.version_apk_install_notify_text));
                nm.createNotificationChannel(channel);
            }
        }

        Intent activityIntent = new Intent(appCtx, ApkInstallLaunchActivity.class);
        activityIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        activityIntent.putExtra("install_apk_uri", apkUri.toString());
        activityIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Request code 91001 matches the notification id below. FLAG_UPDATE_CURRENT refreshes the
        // URI extra of an earlier PendingIntent with the same code, and from API 31 a
        // PendingIntent must declare its mutability.
        PendingIntent contentIntent = PendingIntent.getActivity(appCtx, 91001, activityIntent, flags);

        // 安装就绪通知，点击后打开安装界面
        NotificationCompat.Builder notification = new NotificationCompat.Builder(appCtx, "app_update_install");
        notification.setSmallIcon(R.mipmap.ic_launcher_round);
        notification.setContentTitle(appCtx.getString(R.string.version_apk_install_notify_title));
        notification.setContentText(appCtx.getString(R.string.version_apk_install_notify_text));
        // A priority of 1 is NotificationCompat.PRIORITY_HIGH, and -1 in setDefaults is
        // DEFAULT_ALL (sound, vibration and lights).
        notification.setPriority(1);
        notification.setCategory("status");
        notification.setAutoCancel(true);
        notification.setContentIntent(contentIntent);
        notification.setDefaults(-1);
        // From API 33 posting needs the POST_NOTIFICATIONS runtime permission; without it only the
        // direct activity launch below remains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(appCtx, "android.permission.POST_NOTIFICATIONS")
                != PackageManager.PERMISSION_GRANTED) {
            L.d("ApkUpdateDownloader", "install-ready notification skipped: POST_NOTIFICATIONS denied");
        } else {
            try {
                NotificationManagerCompat.from(appCtx).notify(91001, notification.build());
            } catch (SecurityException se) {
                L.w("ApkUpdateDownloader", "install-ready notification denied: " + se.getMessage());
            }
        }

        try {
            // 取栈中第一个仍在运行的 Activity 作为启动安装界面的宿主
            Context hostContext = null;
            Iterator<Activity> iterator = ActivityManager.getActivityStack().iterator();
            while (iterator.hasNext()) {
                Activity candidate = iterator.next();
                // The first activity that is neither finishing nor destroyed hosts the launch;
                // when there is none, the application context is used and launchInstallActivity
                // adds FLAG_ACTIVITY_NEW_TASK.
                if (candidate != null && !candidate.isFinishing() && !candidate.isDestroyed()) {
                    hostContext = candidate;
                    break;
                }
            }
            launchInstallActivity(hostContext == null ? appCtx : hostContext, apkUri);
            String fileName = prefs.getString(KEY_APK_FILENAME, null);
            // The name is the saved file name, else the URI's last path segment, else an empty
            // string, in which case markInstallPrompted stores nothing under install_prompted_apk.
            if (TextUtils.isEmpty(fileName)) {
                fileName = apkUri.getLastPathSegment();
                if (TextUtils.isEmpty(fileName)) {
                    fileName = "";
                }
            }
            markInstallPrompted(appCtx, fileName);
            L.d("ApkUpdateDownloader", "install launched uri=" + apkUri);
        } catch (Exception e) {
            L.w("ApkUpdateDownloader", "launch install failed: " + e.getMessage());
            Toast.makeText(appCtx, R.string.version_apk_install_notify_text, Toast.LENGTH_LONG).show();
        } finally {
            // Reset even when the launch throws, so the next completion report is processed.
            pendingDownloadId = -1;
        }
    }

    public static void openUnknownSourcesSettings(Context context) {
        try {
            Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            settingsIntent.setData(Uri.parse("package:" + context.getPackageName()));
            // installDownloadedApk passes the application context, which needs
            // FLAG_ACTIVITY_NEW_TASK; a failure to open the screen is ignored.
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settingsIntent);
        } catch (Exception ignored) {
        }
    }

    public static long getDownloadId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_DOWNLOAD_ID, -1);
    }

    /**
     * Keeps KEY_APK_URI, so a URI saved by an earlier install attempt is still returned first by
     * resolveApkUri.
     */
    public static void clearDownloadState(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .remove(KEY_DOWNLOAD_ID)
                .remove(KEY_APK_FILENAME)
                .apply();
    }

    /**
     * installDownloadedApk passes the APK file name as version; the download id, file name and
     * saved URI are removed together, which ends tracking.
     */
    public static void markInstallPrompted(Context context, String version) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .remove(KEY_DOWNLOAD_ID)
                .remove(KEY_APK_FILENAME)
                .remove(KEY_APK_URI);
        if (!TextUtils.isEmpty(version)) {
            editor.putString("install_prompted_apk", version);
        }
        editor.apply();
    }

    public static Uri resolveApkUri(
            Context context,
            DownloadManager downloadManager,
            long downloadId,
            boolean allowFallbackDir
    ) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String savedUri = prefs.getString(KEY_APK_URI, null);
        if (!TextUtils.isEmpty(savedUri)) {
            return Uri.parse(savedUri);
        }

        String fileName = prefs.getString(KEY_APK_FILENAME, null);
        // A saved file name is looked up in the app-specific external Downloads directory and
        // shared through the FileProvider authority packageName + ".fileProvider"; the saved URI
        // above is returned without any existence check.
        if (!TextUtils.isEmpty(fileName)) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir != null) {
                File apkFile = new File(dir, fileName);
                if (apkFile.exists()) {
                    return FileProvider.getUriForFile(
                            context,
                            context.getPackageName() + ".fileProvider",
                            apkFile);
                }
            }
        }

        // Next comes the download service's own URI; any exception it throws is logged and the
        // search goes on.
        if (downloadManager != null && downloadId >= 0) {
            try {
                Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                if (uri != null) {
                    return uri;
                }
            } catch (Exception e) {
                L.w("ApkUpdateDownloader", "getUriForDownloadedFile: " + e.getMessage());
            }
        }

        if (!allowFallbackDir) {
            return null;
        }

        File searchDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (searchDir == null || !searchDir.isDirectory()) {
            return null;
        }
        File[] candidates = searchDir.listFiles(new ApkFileFilter());
        if (candidates == null || candidates.length == 0) {
            return null;
        }
        // The newest file by lastModified wins, and ties keep the earlier array entry; a.apk at
        // 100 and b.apk at 200 gives b.apk.
        File latest = candidates[0];
        for (File candidate : candidates) {
            if (candidate.lastModified() > latest.lastModified()) {
                latest = candidate;
            }
        }
        if (!latest.exists()) {
            return null;
        }
        return FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".fileProvider",
                latest);
    }

    public static void launchInstallActivity(Context context, Uri apkUri) {
        Intent activityIntent = new Intent(context, ApkInstallLaunchActivity.class);
        activityIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        activityIntent.putExtra("install_apk_uri", apkUri.toString());
        activityIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(activityIntent);
    }

    public static boolean isApkUrl(String url) {
        url = url.toLowerCase(Locale.ROOT);
        if (url.contains(".apk")) {
            return true;
        }
        if (url.contains("apple.com") || url.contains("apps.apple.com")) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }
}
