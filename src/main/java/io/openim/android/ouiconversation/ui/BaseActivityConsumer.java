/*
 * Adapts a Consumer callback onto a static handler of the owning activity. The kind chooses the
 * handler, and the accepted value is cast to the type that handler expects.
 */
package io.openim.android.ouiconversation.ui;

import io.openim.android.ouicore.base.BaseActivity;

import java.util.function.Consumer;

public final class BaseActivityConsumer implements Consumer {

    public final int kind;
    public final BaseActivity owner;

    public BaseActivityConsumer(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        // Kind 0 needs a ChatSearchByDateActivity owner and a DayCell value. Any other kind treats
        // the owner as ChatActivity and the value as a String, so a mismatched pairing throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ChatSearchByDateActivity.invokeOnDayClick((ChatSearchByDateActivity) owner, (ChatSearchByDateActivity.DayCell) o);
                break;
            default:
                ChatActivity.onTextReceived((ChatActivity) owner, (String) o);
                break;
        }
    }
}
