/*
 * Routes a dialog button press by kind. Kind 0 treats target as a PlayerScreen and confirms
 * playback. Any other kind hands target, dialog and button to a CaptureManager helper.
 */
package app.click;

import android.content.DialogInterface;

import com.journeyapps.barcodescanner.CaptureManager;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                PlayerScreen screen = (PlayerScreen) target;
                confirmPlayback(screen, dialog, which);
                break;
            default:
                CaptureManager.b((CaptureManager) target, dialog, which);
                break;
        }
    }

    private static void confirmPlayback(PlayerScreen screen, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The confirmation flag is set before either branch runs.
        PlayerController.userConfirmed = true;
        // In mode 6 the tap is replayed on the play button. Every other mode finishes playback
        // instead.
        if (screen.mode == 6) {
            screen.playButton.performClick();
        } else {
            screen.finishPlayback();
        }
    }
}
