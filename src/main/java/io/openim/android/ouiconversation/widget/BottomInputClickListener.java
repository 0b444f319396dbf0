/*
 * Forwards a view click to BottomInputCote.onPrimaryClick or onSecondaryClick with the stored
 * owner and clicked view, chosen once by the constructor's mode.
 */
package io.openim.android.ouiconversation.widget;

import android.view.View;

public final class BottomInputClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomInputCote owner;

    public BottomInputClickListener(BottomInputCote bottomInputCote, int i) {
        this.mode = i;
        this.owner = bottomInputCote;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is primary; every other mode goes to the secondary handler.
        switch (this.mode) {
            case 0:
                BottomInputCote.onPrimaryClick(this.owner, v);
                return;
            default:
                BottomInputCote.onSecondaryClick(this.owner, v);
                return;
        }
    }
}
