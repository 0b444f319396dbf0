/*
 * Adapts lifecycle Observer updates to static BottomInputCote callbacks: mode 0 treats each value
 * as a Boolean flag, any other mode as a Message, and passes it with the stored owner.
 */
package io.openim.android.ouiconversation.widget;

import androidx.lifecycle.Observer;

import io.openim.android.sdk.models.Message;

public final class BottomInputObserver implements Observer {
    public final int mode;
    public final BottomInputCote owner;

    public BottomInputObserver(BottomInputCote bottomInputCote, int i) {
        this.mode = i;
        this.owner = bottomInputCote;
    }

    @Override
    public final void onChanged(Object obj) {
        // The casts are not checked against the mode, so a value of the wrong type throws
        // ClassCastException; null passes through.
        switch (this.mode) {
            case 0:
                BottomInputCote.onStateFlagChanged(this.owner, (Boolean) obj);
                return;
            default:
                BottomInputCote.onMessageChanged(this.owner, (Message) obj);
                return;
        }
    }
}
