/*
 * Handles the upgrade button on the update sheet. For a forced update the sheet stays open, the
 * button is disabled and a DownloadProgressListener is passed so that progress shows on the
 * button. Otherwise the sheet is dismissed, onDone runs and the download starts without a
 * listener, which makes startDownload show a toast instead.
 */
package app.bootstrap;

import android.view.View;

import com.jieqiunvshen.app.R;

public final class UpdateButtonListener implements View.OnClickListener {
    public final com.lorvovo.chat.databinding.ToolbarActionBinding binding;
    public final android.app.Activity activity;
    public final String url;
    public final String versionName;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    public final boolean forceUpdate;
    public final java.lang.Runnable onDone;

    public UpdateButtonListener(boolean forceUpdate, com.lorvovo.chat.databinding.ToolbarActionBinding binding, android.app.Activity activity, String url, String versionName, com.google.android.material.bottomsheet.BottomSheetDialog sheet, java.lang.Runnable onDone) {
        super();
        this.forceUpdate = forceUpdate;
        this.binding = binding;
        this.activity = activity;
        this.url = url;
        this.versionName = versionName;
        this.sheet = sheet;
        this.onDone = onDone;
    }

    @Override
    public final void onClick(final View v) {
        if (this.forceUpdate) {
            // Forced update keeps the sheet open and shows download progress on the button
            this.binding.actionButton.setEnabled(false);
            this.binding.actionButton.setText(R.string.version_update_downloading);
            final boolean started = AppUpdater.startDownload(this.activity, this.url, this.versionName,
                    new DownloadProgressListener(this.activity, this.sheet, this.binding));
            // When startDownload returns false nothing was started, so the button is re-enabled
            // with its original label for a retry.
            if (!started) {
                this.binding.actionButton.setEnabled(true);
                this.binding.actionButton.setText(R.string.version_update_btn);
            }
        } else {
            // Dismissing first triggers UpdateDismissListener, which clears the shared listener;
            // startDownload then receives null as well.
            this.sheet.dismiss();
            if (this.onDone != null) {
                this.onDone.run();
            }
            AppUpdater.startDownload(this.activity, this.url, this.versionName, null);
        }
    }
}
