/*
 * Saves a downloaded HTTP response body to a local path and reports the outcome through a shared
 * progress dialog and toasts. onNext streams the body to disk in 4096-byte chunks on whatever
 * thread delivers it, and posts each progress change, the final hand-off (a MediaRunnable built
 * from the dialog, file, context and path) and any save failure to Common.UIHandler. onError
 * likewise posts a failure toast. Every static helper checks that the dialog is non-null and still
 * showing before dismissing or updating it, so a dialog closed elsewhere is tolerated.
 * Cancellation depends on the shared static flag Common.isInterruptDownload.
 */
package io.openim.android.ouiconversation.adapter;

import android.content.Context;
import android.widget.Toast;

import io.openim.android.ouicore.R;
import io.openim.android.ouicore.utils.Common;
import io.openim.android.ouicore.utils.GetFilePathFromUri;
import io.openim.android.ouicore.utils.L;
import io.openim.android.ouicore.widget.ProgressDialog;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 文件下载结果观察者。
 * <p>
 * 职责：
 * <ul>
 *   <li>onNext：读取响应字节流写入本地文件（分块写入 + 进度回调 + 支持中断取消），完成后关闭进度对话框并打开文件</li>
 *   <li>onError：关闭进度对话框 → Toast 提示下载失败</li>
 *   <li>onComplete：仅记录日志</li>
 * </ul>
 */
class FileDownloadObserver extends DisposableObserver<ResponseBody> {
    final String savePath;
    final MessageViewHolder.TXTView owner;
    final ProgressDialog downloadDialog;
    final Context context;

    public FileDownloadObserver(MessageViewHolder.TXTView owner, String savePath, ProgressDialog downloadDialog, Context context) {
        this.owner = owner;
        this.savePath = savePath;
        this.downloadDialog = downloadDialog;
        this.context = context;
    }

    /**
     * Public entry for the completion step: dismisses the dialog, then opens the file at path p
     * only if it exists and is non-empty, otherwise shows a failure toast.
     */
    public static void handleDownloadComplete(ProgressDialog pd, File f, Context c, String p) {
        openDownloadedFileOrReport(pd, f, c, p);
    }

    private static void showErrorToast(ProgressDialog pd, Context ctx, Throwable e) {
        if (pd != null && pd.isShowing()) pd.dismiss();
        Toast.makeText(ctx, "文件下载失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private static void dismissDialogIfShowing(ProgressDialog pd) {
        if (pd != null && pd.isShowing()) pd.dismiss();
    }

    private static void updateProgress(ProgressDialog pd, Context ctx, int p) {
        if (pd != null && pd.isShowing())
            pd.setInfo(ctx.getString(R.string.file_download) + " " + p + "%");
    }

    private static void openDownloadedFileOrReport(ProgressDialog pd, File f, Context ctx, String p) {
        if (pd != null && pd.isShowing()) pd.dismiss();
        // A zero-length file counts as a failure, so an empty response body produces the toast
        // instead of an open attempt.
        if (f.exists() && f.length() > 0)
            GetFilePathFromUri.openFile(ctx, p);
        else Toast.makeText(ctx, "文件下载失败：文件不存在或为空", Toast.LENGTH_SHORT).show();
    }

    private static void showSaveErrorToast(ProgressDialog pd, Context ctx, Exception e) {
        if (pd != null && pd.isShowing()) pd.dismiss();
        Toast.makeText(ctx, "保存文件失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        L.e("下载完成");
    }

    @Override
    public void onError(Throwable t) {
        L.e("下载文件失败: " + t.getMessage());
        t.printStackTrace();
        // Called off the main thread by the stream, so the dialog and toast work is posted to the
        // UI handler.
        Common.UIHandler.post(() -> showErrorToast(downloadDialog, context, t));
    }

    @Override
    public void onNext(ResponseBody body) {
        try {
            L.e("收到文件响应，开始保存文件");
            File saveFile = new File(savePath);
            File parentDir = saveFile.getParentFile();
            // Creates missing parent folders before the stream is opened; if they still cannot be
            // created, the FileOutputStream constructor throws and the catch below reports a save
            // error.
            if (parentDir != null && !parentDir.exists())
                parentDir.mkdirs();
            InputStream is = body.byteStream();
            FileOutputStream fos = new FileOutputStream(saveFile);
            byte[] buffer = new byte[4096];
            int length;
            // OkHttp returns -1 when the length is unknown, and the total > 0 check below then
            // skips every progress update.
            long total = body.contentLength();
            long downloaded = 0;
            while ((length = is.read(buffer)) != -1) {
                // The shared flag is checked after each read, so a cancel stops the copy within
                // one chunk; the partial file is deleted and only the dialog is dismissed, with no
                // toast.
                if (Common.isInterruptDownload) {
                    fos.close();
                    is.close();
                    saveFile.delete();
                    Common.UIHandler.post(() -> dismissDialogIfShowing(downloadDialog));
                    return;
                }
                fos.write(buffer, 0, length);
                downloaded += length;
                if (total > 0) {
                    // The multiplication is done in long arithmetic before dividing, e.g. 8192 of
                    // 32768 bytes gives 8192*100/32768 = 25.
                    int finalPercent = (int) (downloaded * 100 / total);
                    // One post per chunk; finalPercent is a fresh local so that the lambda can
                    // capture it.
                    Common.UIHandler.post(() -> updateProgress(downloadDialog, context, finalPercent));
                }
            }
            fos.flush();
            fos.close();
            is.close();
            L.e("文件下载完成: " + savePath + " 文件大小: " + saveFile.length());
            // Posted only after the stream has been flushed and closed, so the runnable sees the
            // complete file.
            Common.UIHandler.post(new MediaRunnable(downloadDialog,saveFile,context,savePath));
        } catch (Exception e) {
            L.e("保存文件失败: " + e.getMessage());
            e.printStackTrace();
            // Any I/O or runtime failure while saving ends here, separately from onError, which
            // covers failures of the request itself.
            Common.UIHandler.post(() -> showSaveErrorToast(downloadDialog, context, e));
        }
    }
}
