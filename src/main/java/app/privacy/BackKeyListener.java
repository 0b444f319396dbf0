/*
 * Consumes the Back key's release (key code 4, action 1) so the dialog does not act on it; all
 * other key events are left unhandled.
 */
package app.privacy;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == 4 && keyEvent.getAction() == 1;
    }
}
