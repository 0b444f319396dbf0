/*
 * Shows download progress on the upgrade button of the forced-update sheet. Updates are ignored
 * once the activity is finishing or the sheet is hidden.
 */
package app.chat.export;

import android.app.Activity;

import com.lorvovo.chat.databinding.VersionUpdateBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jieqiunvshen.app.R;

public final class DownloadProgressListener implements ApkUpdateManager.InstallListener {
    public final Activity activity;
    public final BottomSheetDialog dialog;
    public final VersionUpdateBinding binding;

    public DownloadProgressListener(Activity activity, BottomSheetDialog dialog, VersionUpdateBinding binding) {
        this.activity = activity;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public final void onProgress(int percent) {
        Activity activity = this.activity;
        if (activity.isFinishing() || !this.dialog.isShowing()) {
            return;
        }
        VersionUpdateBinding binding = this.binding;
        binding.btnUpgrade.setEnabled(false);
        // The button stays disabled for every value. 0 to 99 shows a percentage, for example 42
        // gives the percent text with 42. A negative value shows the plain downloading text, and
        // 100 or more leaves the current text unchanged.
        if (percent >= 0 && percent < 100) {
            binding.btnUpgrade.setText(activity.getString(R.string.version_update_downloading_percent, Integer.valueOf(percent)));
        } else if (percent < 0) {
            binding.btnUpgrade.setText(R.string.version_update_downloading);
        }
    }
}
