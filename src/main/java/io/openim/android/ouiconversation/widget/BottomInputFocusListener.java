/*
 * Relays focus gains and losses of a view to a static BottomInputCote handler, handing over the
 * owner, the view and the hasFocus flag unchanged; the constructor's mode chooses the handler.
 */
package io.openim.android.ouiconversation.widget;

import android.view.View;

public final class BottomInputFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final BottomInputCote owner;

    public BottomInputFocusListener(BottomInputCote bottomInputCote, int i) {
        this.mode = i;
        this.owner = bottomInputCote;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Mode 0 is primary; any other value is secondary.
        switch (this.mode) {
            case 0:
                BottomInputCote.onPrimaryFocusChange(this.owner, v, hasFocus);
                return;
            default:
                BottomInputCote.onSecondaryFocusChange(this.owner, v, hasFocus);
                return;
        }
    }
}
