/*
 * Detaches the shared download progress listener when the update sheet closes, so later polls no
 * longer update that sheet's button.
 */
package app.bootstrap;

import android.content.DialogInterface;

public final class UpdateDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(final DialogInterface dialog) {
        ApkUpdateDownloader.progressCallback = null;
    }
}
