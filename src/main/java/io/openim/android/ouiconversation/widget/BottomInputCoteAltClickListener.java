/*
 * Routes a view click to one of two static handlers on BottomInputCote, picked by the kind fixed
 * at construction, so one listener class can serve two alternate-mode views.
 */
package io.openim.android.ouiconversation.widget;

import android.view.View;

public final class BottomInputCoteAltClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomInputCote inputCote;

    public BottomInputCoteAltClickListener(BottomInputCote inputCote, int kind) {
        this.kind = kind;
        this.inputCote = inputCote;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BottomInputCote bottomInputCote = this.inputCote;
        // Kind 0 goes to onAltPrimaryClick; any other value, not only 1, falls through to
        // onAltSecondaryClick.
        switch (kind) {
            case 0: {
                BottomInputCote.onAltPrimaryClick(bottomInputCote, view);
                break;
            }
            default: {
                BottomInputCote.onAltSecondaryClick(bottomInputCote, view);
            }
        }
    }
}
