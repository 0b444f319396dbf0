/*
 * Shares a remote image or video: start checks the URL, derives a cache file name, shows a
 * cancelable progress dialog and downloads into that file. On failure a CallbackDispatchRunnable
 * posted to the UI handler cleans up; on success the UI-thread callback either reports a cancel or
 * passes the file to launchShareWithFile, which wraps it in a FileProvider URI and opens the
 * system chooser. The single static dialog reference is shared by every call, so a new start
 * always dismisses the previous dialog.
 */
package io.openim.android.ouiconversation.widget;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import io.openim.android.ouiconversation.R;
import io.openim.android.ouicore.net.RXRetrofit.NetObserver;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.widget.ProgressDialog;

import java.io.File;
import java.net.URLConnection;

/**
 * 远程图片/视频先下载到 cacheDir，再通过 FileProvider 拉起系统分享。
 * 下载期间用 {@link ProgressDialog} 提示「准备分享中」。
 */
public final class RemoteMediaShare {

    /**
     * Holds at most one dialog across all calls; dismissPrepareIfAny is the only place that clears
     * it.
     */
    private static ProgressDialog activePrepareDialog;

    private RemoteMediaShare() {
    }

    /** 关闭并清除当前的准备分享对话框 */
    public static void dismissPrepareIfAny() {
        if (activePrepareDialog != null && activePrepareDialog.isShowing()) {
            activePrepareDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so a dialog dismissed elsewhere is not kept
        // referenced.
        activePrepareDialog = null;
    }

    private static void cancelDownload(DialogInterface dialog) {
        // Cancelling only raises the shared Common.isInterruptDownload flag; this class does
        // nothing else to stop the download.
        Common.isInterruptDownload = true;
    }

    /** PrepareCancelListener: the prepare dialog was cancelled. */
    static void onPrepareCancelled(DialogInterface dialog) {
        cancelDownload(dialog);
    }

    /**
     * Takes the extension from the last path segment after dropping the query, e.g.
     * ".../b.png?x=1" gives ".png"; a dot inside a directory name, a trailing dot or an extension
     * longer than 8 characters falls back to ".mp4" or ".jpg".
     */
    private static String extensionForUrl(String url, boolean video) {
        try {
            String noQuery = url;
            int q = noQuery.indexOf('?');
            if (q >= 0) {
                noQuery = noQuery.substring(0, q);
            }
            int lastSlash = noQuery.lastIndexOf('/');
            int dot = noQuery.lastIndexOf('.');
            if (dot > lastSlash && dot < noQuery.length() - 1) {
                String ext = noQuery.substring(dot);
                if (ext.length() <= 8) {
                    return ext;
                }
            }
        } catch (Exception ignored) {
        }
        return video ? ".mp4" : ".jpg";
    }

    static void launchShareWithFile(AppCompatActivity activity, File file, boolean videoMime) {
        // A missing or zero-length file is treated as a failed save before any URI is built.
        if (file == null || !file.exists() || file.length() <= 0) {
            Toast.makeText(activity, io.openim.android.ouicore.R.string.save_failure, Toast.LENGTH_SHORT).show();
            return;
        }
        // The type is guessed from the file name, e.g. ".png" gives "image/png"; names it does not
        // recognise return null and fall back to the generic video or image type.
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        if (TextUtils.isEmpty(mime)) {
            mime = videoMime ? "video/*" : "image/*";
        }
        // The authority is the package name plus ".fileProvider" and must match a FileProvider
        // declared for the app, otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity,
            activity.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mime);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The read-URI grant flag applies to URIs in the intent's data and ClipData, so the stream
        // URI is placed in ClipData as well for the receiving app to be able to read it.
        intent.setClipData(ClipData.newUri(activity.getContentResolver(),
            "shared_media", uri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // With no app able to handle ACTION_SEND for this type, a toast is shown instead of an
            // empty chooser.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(intent, null));
            } else {
                Toast.makeText(activity, R.string.media_share_no_app, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity, activity.getString(io.openim.android.ouicore.R.string.save_failure) + e.getMessage(),
                Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param videoMime 无法从文件名推断类型时，true 用 video/*，否则 image/*；也决定默认扩展名
     */
    public static void start(AppCompatActivity activity, String url, boolean videoMime) {
        // A null activity or empty URL returns silently, with no toast.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        String u = url.trim();
        // Only http and https URLs are downloaded; any other scheme, such as a local path, is
        // reported as a save failure.
        if (!u.startsWith("http://") && !u.startsWith("https://")) {
            Toast.makeText(activity, io.openim.android.ouicore.R.string.save_failure, Toast.LENGTH_SHORT).show();
            return;
        }
        String ext = extensionForUrl(u, videoMime);
        // The millisecond timestamp keeps repeated shares from writing into the same cache file.
        File dest = new File(activity.getCacheDir(), "share_" + System.currentTimeMillis() + ext);
        // Dismissing any earlier dialog before creating a new one keeps the static field pointing
        // at the only live dialog.
        dismissPrepareIfAny();
        activePrepareDialog = new ProgressDialog(activity);
        activePrepareDialog.setInfo(activity.getString(R.string.media_share_preparing));
        // Touching outside the dialog cancels it, which triggers the listener below and raises the
        // interrupt flag.
        activePrepareDialog.setCanceledOnTouchOutside(true);
        activePrepareDialog.setOnCancelListener(RemoteMediaShare::cancelDownload);
        activePrepareDialog.show();
        Common.downloadFileToFile(u, dest).subscribe(new NetObserver<Boolean>(activity) {
            @Override
            public void onFailure(Throwable e) {
                // The error handling touches the UI, so it is posted to the main thread via
                // CallbackDispatchRunnable kind 0 with dest as target and the error as extra.
                Common.UIHandler.post(new CallbackDispatchRunnable(dest, activity, e, 0));
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                Common.UIHandler.post(() -> {
                    dismissPrepareIfAny();
                    // FALSE is treated as a user cancel: the file is deleted and save_cancel is
                    // shown; TRUE, and also null, go on to sharing.
                    if (Boolean.FALSE.equals(aBoolean)) {
                        dest.delete();
                        Toast.makeText(activity, io.openim.android.ouicore.R.string.save_cancel, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    launchShareWithFile(activity, dest, videoMime);
                });
            }
        });
    }
}
