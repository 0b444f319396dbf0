/*
 * Checks the server for a newer app version and starts the update. checkForUpdate sends the
 * version check and hands the result to VersionCheckCallback, whose dialogs call startDownload.
 * startDownload opens a non-APK link in an outside viewer and gives an APK link to the system
 * DownloadManager. For a download it stores the download id and file name in the
 * apk_update_download preferences and shares progress state with ApkUpdateManager through its
 * static installListener, progressPoller and pendingDownloadId fields. The earlier download,
 * poller and receiver are torn down before a new one starts, so each request replaces the one
 * before it.
 */
package app.chat.export;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.view.y0_2;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import com.lorvovo.chat.api.AppApiClient;
import com.jieqiunvshen.app.R;

import app.ui.click.ErrorPostRunnable;
import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.L;

import java.util.Locale;

/**
 * Has only static entry points and no state of its own; all download state lives in
 * ApkUpdateManager and shared preferences.
 */
public final class ApkUpdater {

    /**
     * Does nothing for a finishing or destroyed activity. VersionCheckCallback checks the activity
     * again when the response arrives, and showNoUpdateToast only controls the toast in the
     * no-update case.
     */
    public static void checkForUpdate(Activity activity, boolean showNoUpdateToast) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AppApiClient.getInstance().getCommonApi().versionCheck().compose(N.IOMain()).subscribe(new LambdaObserver<>(new VersionCheckCallback(activity, showNoUpdateToast), new y0_2(null, 13), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * Returns false when the activity is null or finishing, the URL is empty, DownloadManager is
     * unavailable, or enqueueing throws. Otherwise it returns true, after the viewer is started
     * for a non-APK URL or after a successful enqueue.
     */
    public static boolean startDownload(Activity activity, String url, String versionName, DownloadProgressListener progressListener) {
        if (activity != null && !activity.isFinishing()) {
            if (!TextUtils.isEmpty(url)) {
                // Cleared first so a listener from an earlier dialog gets no progress from this
                // request; only the APK branch sets it again.
                ApkUpdateManager.installListener = null;
                if (!activity.isFinishing() && !TextUtils.isEmpty(url)) {
                    if (!ApkUpdateManager.isApkUrl(url)) {
                        try {
                            // A non-APK URL goes to any app that can view it, with NEW_TASK so it
                            // opens as its own task; if that fails the user only sees a toast.
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(activity, R.string.version_update_open_failed, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ApkUpdateManager.installListener = progressListener;
                        // From API 26 the app needs the unknown-sources permission to install a
                        // downloaded APK. Without it the user is sent to the settings page, but
                        // the download still goes ahead.
                        if (Build.VERSION.SDK_INT >= 26 && !activity.getPackageManager().canRequestPackageInstalls()) {
                            Toast.makeText(activity, R.string.version_apk_install_permission_hint, Toast.LENGTH_LONG).show();
                            ApkUpdateManager.openUnknownSourcesSettings(activity);
                        }
                        Context applicationContext = activity.getApplicationContext();
                        DownloadManager downloadManager = (DownloadManager) applicationContext.getSystemService("download");
                        // "download" is the DownloadManager service name; if the service is
                        // missing, the listener set above is dropped again before returning false.
                        if (downloadManager == null) {
                            Toast.makeText(activity, R.string.version_update_open_failed, Toast.LENGTH_SHORT).show();
                            ApkUpdateManager.installListener = null;
                            return false;
                        }
                        // Only a non-negative stored id counts as an earlier download; errors
                        // while removing it are ignored so a stale id cannot block the new
                        // request.
                        long previousDownloadId = ApkUpdateManager.getDownloadId(applicationContext);
                        if (previousDownloadId >= 0) {
                            try {
                                downloadManager.remove(previousDownloadId);
                            } catch (Exception e) {
                            }
                        }
                        // Clears the stored state, progress poller and receiver of the previous
                        // download before this one registers, and resets the pending id so the old
                        // download no longer matches.
                        ApkUpdateManager.clearDownloadState(applicationContext);
                        ApkUpdateManager.cancelProgressPolling();
                        ApkUpdateManager.unregisterDownloadReceiver(applicationContext);
                        ApkUpdateManager.pendingDownloadId = -1L;
                        // Characters outside letters, digits, dot, underscore and dash become
                        // underscores, so a version of " 2.1 beta" gives "myapp_2.1_beta.apk".
                        String fileName = !TextUtils.isEmpty(versionName) ? "myapp_" + versionName.trim().replaceAll("[^a-zA-Z0-9._-]", "_") + ".apk" : null;
                        if (TextUtils.isEmpty(fileName)) {
                            // 47 is '/' and 63 is '?': ".../files/app.apk?sig=x" gives "app.apk".
                            // A URL ending in '/' or a name that does not end in .apk falls back
                            // to "myapp_update.apk".
                            int lastIndexOf = url.lastIndexOf(47);
                            fileName = (lastIndexOf >= 0 && lastIndexOf < url.length() - 1) ? url.substring(lastIndexOf + 1) : "myapp_update.apk";
                            int indexOf = fileName.indexOf(63);
                            if (indexOf > 0) {
                                fileName = fileName.substring(0, indexOf);
                            }
                            if (!fileName.toLowerCase(Locale.ROOT).endsWith(".apk")) {
                                fileName = "myapp_update.apk";
                            }
                        }
                        final String apkFileName = fileName;
                        // The completion receiver is registered before enqueueing, so it is
                        // already listening when the download finishes.
                        ApkUpdateManager.registerDownloadReceiver(applicationContext);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.trim()));
                        request.setTitle(applicationContext.getString(R.string.version_apk_download_title));
                        request.setDescription(applicationContext.getString(R.string.version_apk_download_desc, !TextUtils.isEmpty(versionName) ? versionName.trim() : ""));
                        // 1 keeps the notification visible while the download runs and after it
                        // completes.
                        request.setNotificationVisibility(1);
                        request.setVisibleInDownloadsUi(true);
                        request.setMimeType("application/vnd.android.package-archive");
                        request.setAllowedOverMetered(true);
                        request.setAllowedOverRoaming(true);
                        // Saves into the app's external files Downloads directory under
                        // apkFileName, the same name stored in preferences below.
                        request.setDestinationInExternalFilesDir(applicationContext, Environment.DIRECTORY_DOWNLOADS, apkFileName);
                        try {
                            final long enqueue = downloadManager.enqueue(request);
                            // commit writes synchronously, so the new id and file name are stored
                            // before the poller starts; the removed keys belong to the previous
                            // file.
                            applicationContext.getSharedPreferences("apk_update_download", 0).edit().putLong("download_id", enqueue).putString("pending_apk_filename", apkFileName).remove("pending_apk_uri").remove("install_prompted_apk").commit();
                            // Drops any poller started meanwhile so only one is posted for this
                            // id. The first poll waits 500 ms when a listener is attached and 1000
                            // ms otherwise.
                            ApkUpdateManager.cancelProgressPolling();
                            DownloadProgressPoller downloadProgressPoller = new DownloadProgressPoller(applicationContext, enqueue);
                            ApkUpdateManager.progressPoller = downloadProgressPoller;
                            Handler handler = Common.UIHandler;
                            handler.postDelayed(downloadProgressPoller, ApkUpdateManager.installListener != null ? 500L : 1000L);
                            // Without a listener the user only gets a toast. With one, the update
                            // goes through the UI handler instead, and the shared field is read
                            // again and null-checked because a dialog dismissal clears it.
                            if (progressListener == null) {
                                Toast.makeText(activity, R.string.version_apk_download_started, Toast.LENGTH_SHORT).show();
                            } else {
                                ApkUpdateManager.InstallListener installListener = ApkUpdateManager.installListener;
                                if (installListener != null) {
                                    handler.post(new ErrorPostRunnable(-1, 1, installListener));
                                }
                            }

                        } catch (Exception e) {
                            // Undoes the receiver and poller set up for this attempt and clears
                            // the listener; the caller then sees false and can restore its button.
                            L.w("ApkUpdateDownloader", "enqueue failed: " + e.getMessage());
                            ApkUpdateManager.unregisterDownloadReceiver(applicationContext);
                            ApkUpdateManager.cancelProgressPolling();
                            Toast.makeText(activity, R.string.version_update_open_failed, Toast.LENGTH_SHORT).show();
                            ApkUpdateManager.installListener = null;
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

}
