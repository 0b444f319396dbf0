/*
 * Forwards a view click to one of two static click handlers on BottomInputCote, chosen by the kind
 * given to the constructor.
 */
package io.openim.android.ouiconversation.widget;

import android.view.View;

public final class BottomInputCoteClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomInputCote inputCote;

    public BottomInputCoteClickListener(BottomInputCote inputCote, int kind) {
        this.kind = kind;
        this.inputCote = inputCote;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BottomInputCote bottomInputCote = this.inputCote;
        // Only kind 0 reaches onPrimaryClick; every other kind, including negative ones, ends up
        // in onSecondaryClick.
        switch (kind) {
            case 0: {
                BottomInputCote.onPrimaryClick(bottomInputCote, view);
                break;
            }
            default: {
                BottomInputCote.onSecondaryClick(bottomInputCote, view);
            }
        }
    }
}
