/*
 * Runnable whose job is picked by the selector given at construction. With selector 0 it adds up
 * the bytes in the video and picture folders and in cache subfolders whose names suggest an image
 * disk cache. It then posts a toast with the total in megabytes to the UI thread. Any other
 * selector asks the activity to refresh its teen mode switch.
 */
package app.listeners;

import handlers.ToastRunnable;

import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

import io.openim.android.ouicore.utils.Constants;

import java.io.File;
import java.util.Locale;

public final class CacheSizeTask implements Runnable {
    /**
     * Chooses the branch in run: 0 measures cache size, and every other value refreshes the
     * switch.
     */
    public final int selector;
    public final GeneralSettingsActivity activity;

    public CacheSizeTask(GeneralSettingsActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        GeneralSettingsActivity activity = this.activity;
        switch (selector) {
            case 0:
                // Video and picture folders plus the image loader's disk cache folders
                long size = GeneralSettingsActivity.computeDirSize(new File(Constants.VIDEO_DIR)) + GeneralSettingsActivity.computeDirSize(new File(Constants.PICTURE_DIR));
                File cacheDir = activity.getCacheDir();
                // Cache subfolders are added only when the cache dir exists and is a folder, so a
                // missing cache counts as zero bytes.
                if (cacheDir != null && cacheDir.isDirectory()) {
                    File[] listFiles = cacheDir.listFiles();
                    // listFiles returns null when the folder can't be read; the loop is then
                    // skipped instead of throwing.
                    if (listFiles != null) {
                        for (File file : listFiles) {
                            if (file.isDirectory()) {
                                String name = file.getName();
                                // A folder is counted once even if its name matches more than one
                                // of these fragments, because the checks are joined with or.
                                if (name.contains("image_manager") || name.contains("bumptech") || name.contains("disk_cache")) {
                                    size += GeneralSettingsActivity.computeDirSize(file);
                                }
                            }
                        }
                    }
                }
                // Example: 5,242,880 bytes / 1024 / 1024 = 5.0, shown as "5.00MB". The default
                // locale picks the decimal sign. runOnUiThread lets the sum be computed on any
                // thread while the toast still shows on the main thread.
                activity.runOnUiThread(new ToastRunnable(8, activity, String.format(Locale.getDefault(), "%.2fMB", size / 1024.0d / 1024.0d)));
                return;
            default:
                activity.refreshTeenModeSwitch();
        }
    }
}
