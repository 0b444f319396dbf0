/*
 * Copies each tick or untick in a multi-choice dialog into the boolean array it was given, at the
 * index of the tapped row.
 */
package app.moments;

import android.content.DialogInterface;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    public final boolean[] checkedStates;

    public MultiChoiceListener(boolean[] bs) {
        this.checkedStates = bs;
    }

    @Override
    public final void onClick(DialogInterface d, int which, boolean checked) {
        checkedStates[which] = checked;
    }
}
