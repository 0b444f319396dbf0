/*
 * Click listener that closes a BottomPopDialog. The mode is stored and switched on, but every
 * branch does the same dismiss.
 */
package app.moments;

import android.view.View;


import io.openim.android.ouicore.widget.BottomPopDialog;

public final class BottomPopClickListener implements View.OnClickListener {

    public final int mode;
    public final BottomPopDialog dialog;

    /**
     * Any int is accepted for mode, since the default branch dismisses too.
     */
    public BottomPopClickListener(int mode, BottomPopDialog list) {
        this.mode = mode;
        this.dialog = list;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        BottomPopDialog list = this.dialog;
        switch (mode) {
            case 0:
                list.dismiss();
                break;
            case 1:
                list.dismiss();
                break;
            default:
                // No other kind is constructed; every kind closes the sheet.
                list.dismiss();
                break;
        }
    }
}
