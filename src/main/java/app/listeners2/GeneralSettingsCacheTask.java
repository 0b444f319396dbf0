/*
 * Background jobs behind the general settings screen's cache entry, picked by mode. Mode 0 adds up
 * the sizes of the video and picture directories and of cache subdirectories whose names contain
 * image_manager, bumptech or disk_cache. It formats the total in megabytes and posts it to the UI
 * thread through MomentDetailTask mode 12. Mode 1 clears the Glide disk cache, deletes both
 * directories and then posts EmptyResultRunnable mode 16 to the UI thread. Any other mode calls
 * refreshTeenModeSwitch on the calling thread.
 */
package app.listeners2;

import android.os.Looper;

import app.runnables.EmptyResultRunnable;
import app.tasks.MomentDetailTask;
import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

import io.openim.android.ouicore.utils.Constants;

import java.io.File;
import java.util.Locale;

public final class GeneralSettingsCacheTask implements Runnable {
    public final int mode;
    public final GeneralSettingsActivity activity;

    @Override // Runnable.run
    public void run() {
        switch (mode) {
            case 0: {
                final GeneralSettingsActivity gaCalcCache = activity;
                final int iCalcCache = GeneralSettingsActivity.defaultCode;
                long lCalcCache = 0L;

                // calculate Constants.VIDEO_DIR
                final File vd = new File(Constants.VIDEO_DIR);
                // Each source's size is added into one long, so the total spans all three sources.
                lCalcCache += GeneralSettingsActivity.computeDirSize(vd);

                // calculate Constants.PICTURE_DIR
                final File pd = new File(Constants.PICTURE_DIR);
                lCalcCache += GeneralSettingsActivity.computeDirSize(pd);

                // calculate app cacheDir subdirs (image_manager / bumptech / disk_cache)
                final File cacheDirCalc = gaCalcCache.getCacheDir();
                // The cache directory can be null or not a directory, and listFiles can return
                // null, so both are checked before iterating.
                if (cacheDirCalc != null && cacheDirCalc.isDirectory()) {
                    final File[] subFiles = cacheDirCalc.listFiles();
                    if (subFiles != null) {
                        for (File sf : subFiles) {
                            if (sf.isDirectory()) {
                                final String name = sf.getName();
                                // Only directories are considered, and contains matches anywhere
                                // in the name, so a folder named image_manager_disk_cache matches
                                // two terms but is counted once.
                                if (name.contains("image_manager") || name.contains("bumptech") || name.contains("disk_cache")) {
                                    lCalcCache += GeneralSettingsActivity.computeDirSize(sf);
                                }
                            }
                        }
                    }
                }
                // Bytes are converted to megabytes with 1024 divisors: 5,242,880 bytes gives 5.0,
                // which formats as "5.00MB", and the default locale may print a comma as the
                // decimal separator.
                final double mbVal = lCalcCache / 1024.0 / 1024.0;
                final String textVal = String.format(Locale.getDefault(), "%.2fMB", mbVal);
                gaCalcCache.runOnUiThread(new MomentDetailTask(12, gaCalcCache, textVal));
                break;
            }
            case 1: {
                // CLEAR
                final GeneralSettingsActivity gaClear = activity;
                final int iClear = GeneralSettingsActivity.defaultCode;
                try {
                    com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(gaClear.getApplicationContext());
                    boolean mainLooper = Looper.myLooper() == Looper.getMainLooper();
                    boolean offMainThread = !mainLooper;
                    // Glide requires clearDiskCache to run off the main thread. On the main thread
                    // the exception thrown here is caught below, so nothing is cleared, yet the UI
                    // callback still runs.
                    if (!offMainThread) {
                        throw new IllegalArgumentException("You must call this method on a background thread");
                    }
                    glide.clearDiskCache();
                    final File vdClear = new File(Constants.VIDEO_DIR);
                    GeneralSettingsActivity.deleteRecursively(vdClear);
                    final File pdClear = new File(Constants.PICTURE_DIR);
                    GeneralSettingsActivity.deleteRecursively(pdClear);
                } catch (Exception ignored) {
                }
                // Posted whether or not clearing worked, because every exception above is
                // swallowed; a failure partway through skips the deletions after it.
                gaClear.runOnUiThread(new EmptyResultRunnable(gaClear, 16));
                break;
            }
            default: {
                final GeneralSettingsActivity gaRefresh = activity;
                final int iRefresh = GeneralSettingsActivity.defaultCode;
                // Unlike modes 0 and 1, nothing is posted to the UI thread here, so this runs on
                // whatever thread calls run.
                gaRefresh.refreshTeenModeSwitch();
                break;
            }
        }
    }

    public GeneralSettingsCacheTask(final GeneralSettingsActivity gaActivity, int mode) {
        this.mode = mode;
        this.activity = gaActivity;
    }
}
