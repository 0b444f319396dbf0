/*
 * Shows download progress on the update sheet's action button while a forced update downloads.
 */
package app.bootstrap;

import android.app.Activity;

import com.lorvovo.chat.databinding.ToolbarActionBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jieqiunvshen.app.R;

public final class DownloadProgressListener implements ApkUpdateDownloader.DownloadCallback {
    public final Activity activity;
    public final BottomSheetDialog sheet;
    public final ToolbarActionBinding binding;

    public DownloadProgressListener(Activity activity, BottomSheetDialog sheet, ToolbarActionBinding binding) {
        this.activity = activity;
        this.sheet = sheet;
        this.binding = binding;
    }

    @Override
    public void onProgress(int percent) {
        // Ignores updates once the activity is finishing or the sheet is closed, so a dismissed
        // sheet's views are not touched.
        if (activity.isFinishing() || !sheet.isShowing()) {
            return;
        }
        binding.actionButton.setEnabled(false);
        // For example, 42 shows the percent text and a negative value shows the plain downloading
        // text. A value of 100 or more changes nothing, and the button stays disabled.
        if (percent >= 0 && percent < 100) {
            binding.actionButton.setText(activity.getString(R.string.version_update_downloading_percent, new Object[] { percent }));
        } else if (percent < 0) {
            binding.actionButton.setText(R.string.version_update_downloading);
        }
    }
}
