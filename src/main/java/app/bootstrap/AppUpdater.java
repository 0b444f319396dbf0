/*
 * Checks the server for a newer app version and starts the update download. checkVersion
 * subscribes to the version API through the IO-to-main transformer and hands the response to
 * VersionCheckConsumer, whose sheet button later calls startDownload. startDownload either opens a
 * non-APK link in an external viewer or queues the APK with the system DownloadManager. Before it
 * queues, it clears any earlier download and afterwards stores the new id and file name in the
 * apk_update_download preferences. It shares static state with ApkUpdateDownloader
 * (progressCallback, pollerTask, completedDownloadId), so only one download is tracked at a time.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import app.chat.dispatch.IntCallbackTask;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import com.lorvovo.chat.api.AppApiClient;
import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.net.RXRetrofit.N;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.L;

import java.util.Locale;

public final class AppUpdater {
    /**
     * Returns without a request for a null or finishing activity. Request errors go to a
     * CallbackRunner holding no runnable, so a failed check shows nothing to the user.
     */
    public static void checkVersion(Activity activity, boolean showNoUpdateToast) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AppApiClient.getInstance().getCommonApi().versionCheck().compose(N.IOMain())
                .subscribe(new LambdaObserver<>(new VersionCheckConsumer(activity, showNoUpdateToast), new CallbackRunner(null), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * Returns true when a link was handed to a viewer or an APK download was queued, and false
     * when nothing started; UpdateButtonListener uses false to restore its button.
     */
    public static boolean startDownload(Activity activity, String downloadUrl, String versionName, DownloadProgressListener callback) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(downloadUrl)) {
            return false;
        }
        // Clears the shared listener first, so a listener from an earlier sheet gets no progress
        // from this call.
        ApkUpdateDownloader.progressCallback = null;
        if (activity.isFinishing() || TextUtils.isEmpty(downloadUrl)) {
            return false;
        }

        String lowerUrl = downloadUrl.toLowerCase(Locale.ROOT);
        boolean isApkUrl = lowerUrl.contains(".apk");
        boolean isAppleUrl = lowerUrl.contains("apple.com") || lowerUrl.contains("apps.apple.com");
        boolean isHttpUrl = lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://");

        if (!isApkUrl && (isAppleUrl || !isHttpUrl)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, R.string.version_update_open_failed, Toast.LENGTH_SHORT).show();
            }
            // Returns true even when the viewer failed to open and the toast was shown.
            return true;
        }

        // APK download
        ApkUpdateDownloader.progressCallback = callback;

        // On API 26 and up without permission to install unknown apps, the settings page is
        // opened, but the download still proceeds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!activity.getPackageManager().canRequestPackageInstalls()) {
                Toast.makeText(activity, R.string.version_apk_install_permission_hint, Toast.LENGTH_LONG).show();
                ApkUpdateDownloader.openUnknownAppSourcesSettings(activity);
            }
        }

        Context appContext = activity.getApplicationContext();
        DownloadManager dm = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // With no DownloadManager, the listener set above is dropped again and nothing is queued.
        if (dm == null) {
            Toast.makeText(activity, R.string.version_update_open_failed, Toast.LENGTH_SHORT).show();
            ApkUpdateDownloader.progressCallback = null;
            return false;
        }

        // Clean up old downloads
        long prevId = ApkUpdateDownloader.getDownloadId(appContext);
        // A negative stored id means no earlier download is recorded. A failed removal is ignored
        // so that the new download still starts.
        if (prevId >= 0) {
            try { dm.remove(prevId); } catch (Exception ignored) {}
        }
        // Resets the saved file, poller, receiver and completed id of the previous download before
        // a new one is queued, so its state is not mixed with this download.
        ApkUpdateDownloader.clearPendingDownload(appContext);
        ApkUpdateDownloader.cancelProgressPolling();
        ApkUpdateDownloader.unregisterCompleteReceiver(appContext);
        ApkUpdateDownloader.completedDownloadId = -1;

        // File name
        String fileName;
        // The version wins over the URL. For example, versionName " 2.1 beta" is trimmed and has
        // the space replaced, giving "chatapp_2.1_beta.apk".
        if (!TextUtils.isEmpty(versionName)) {
            fileName = "chatapp_" + versionName.trim().replaceAll("[^a-zA-Z0-9._-]", "_") + ".apk";
        } else {
            int slash = downloadUrl.lastIndexOf('/');
            if (slash >= 0 && slash < downloadUrl.length() - 1) {
                fileName = downloadUrl.substring(slash + 1);
                int q = fileName.indexOf('?');
                if (q > 0) fileName = fileName.substring(0, q);
                if (!fileName.toLowerCase(Locale.ROOT).endsWith(".apk")) {
                    fileName = "chatapp_update.apk";
                }
            } else {
                fileName = "chatapp_update.apk";
            }
        }

        // Register completion receiver BEFORE enqueue
        ApkUpdateDownloader.registerCompleteReceiver(appContext);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl.trim()));
        request.setTitle(appContext.getString(R.string.version_apk_download_title));
        request.setDescription(appContext.getString(R.string.version_apk_download_desc,
                TextUtils.isEmpty(versionName) ? "" : versionName.trim()));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        request.setMimeType("application/vnd.android.package-archive");
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);
        // Saves into the app-specific external Downloads folder under the computed name.
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, fileName);

        try {
            long downloadId = dm.enqueue(request);
            // commit() writes synchronously, so the id and file name are stored before the poller
            // runs. The URI and prompted markers of an older file are removed.
            appContext.getSharedPreferences("apk_update_download", Context.MODE_PRIVATE).edit()
                    .putLong("download_id", downloadId)
                    .putString("pending_apk_filename", fileName)
                    .remove("pending_apk_uri")
                    .remove("install_prompted_apk")
                    .commit();

            // Cancels any poller still posted before pollerTask is replaced, so only one poller
            // runs for the new id.
            ApkUpdateDownloader.cancelProgressPolling();
            ApkUpdateDownloader.pollerTask = new DownloadProgressPoller(appContext, downloadId);
            // The first poll comes after 500 ms when a listener is attached, or after 1000 ms
            // otherwise.
            Common.UIHandler.postDelayed(ApkUpdateDownloader.pollerTask, ApkUpdateDownloader.progressCallback != null ? 500 : 1000);

            // Without a listener the user gets a toast. With one, an IntCallbackTask built with -1
            // is posted to it instead.
            if (callback == null) {
                Toast.makeText(activity, R.string.version_apk_download_started, Toast.LENGTH_SHORT).show();
            } else if (ApkUpdateDownloader.progressCallback != null) {
                Common.UIHandler.post(new IntCallbackTask(-1, 1, ApkUpdateDownloader.progressCallback));
            }
        } catch (Exception e) {
            // If enqueue fails, the receiver and poller set up for it are undone, the listener is
            // dropped and false is returned.
            L.w("ApkUpdateDownloader", "enqueue failed: " + e.getMessage());
            ApkUpdateDownloader.unregisterCompleteReceiver(appContext);
            ApkUpdateDownloader.cancelProgressPolling();
            Toast.makeText(activity, R.string.version_update_open_failed, Toast.LENGTH_SHORT).show();
            ApkUpdateDownloader.progressCallback = null;
            return false;
        }
        return true;
    }
}
