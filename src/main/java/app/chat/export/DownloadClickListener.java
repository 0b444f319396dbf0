/*
 * Handles the forced-update sheet's upgrade button by starting the update download. For an APK
 * link it disables the button, shows the downloading text and attaches a DownloadProgressListener
 * bound to the same sheet and binding. If startDownload returns false, it restores the original
 * label and re-enables the button. A non-APK link is opened without changing the button, because
 * no progress will follow.
 */
package app.chat.export;

import android.app.Activity;
import android.view.View;

import com.lorvovo.chat.databinding.VersionUpdateBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.jieqiunvshen.app.R;

public final class DownloadClickListener implements View.OnClickListener {
    public final Activity activity;
    public final BottomSheetDialog dialog;
    public final String url;
    public final VersionUpdateBinding binding;
    public final String versionName;

    public DownloadClickListener(String url, Activity activity, String versionName, VersionUpdateBinding binding, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
        this.binding = binding;
        this.versionName = versionName;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        BottomSheetDialog dialog = this.dialog;
        String url = this.url;
        String versionName = this.versionName;
        boolean isApkUrl = ApkUpdateManager.isApkUrl(url);
        VersionUpdateBinding binding = this.binding;
        if (!isApkUrl) {
            // A link that is not an APK opens in a viewer, so no progress listener is attached.
            ApkUpdater.startDownload(activity, url, versionName, null);
            return;
        }
        binding.btnUpgrade.setEnabled(false);
        MaterialButton materialButton = binding.btnUpgrade;
        materialButton.setText(R.string.version_update_downloading);
        // Restores the button only when startDownload returns false; after that, progress comes
        // back to the same binding through DownloadProgressListener.
        if (!ApkUpdater.startDownload(activity, url, versionName, new DownloadProgressListener(activity, dialog, binding))) {
            materialButton.setEnabled(true);
            materialButton.setText(R.string.version_update_btn);
        }
    }
}
