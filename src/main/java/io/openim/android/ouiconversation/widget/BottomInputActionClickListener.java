/*
 * Forwards a click to a static BottomInputCote handler, passing the stored owner and the clicked
 * view; the mode fixed at construction picks the handler.
 */
package io.openim.android.ouiconversation.widget;

import android.view.View;

public final class BottomInputActionClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomInputCote owner;

    public BottomInputActionClickListener(BottomInputCote bottomInputCote, int i) {
        this.mode = i;
        this.owner = bottomInputCote;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 picks the primary handler; any other value, negatives included, goes to the
        // secondary one.
        switch (this.mode) {
            case 0:
                BottomInputCote.onPrimaryActionClick(this.owner, v);
                return;
            default:
                BottomInputCote.onSecondaryActionClick(this.owner, v);
                return;
        }
    }
}
