/*
 * Dismisses the dialog whichever button was pressed, stops all playback through PlayerController,
 * then has the owning PlayerScreen reset itself.
 */
package app.click;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final PlayerScreen owner;

    public ConfirmDialogListener(PlayerScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PlayerController.stopAll();
        owner.reset();
    }
}
