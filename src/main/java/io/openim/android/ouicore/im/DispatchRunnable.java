/*
 * Holds three untyped arguments and a selector so that one Runnable class can make either of two
 * calls later. Selector 0 calls GroupBroadcastSendHelper$Attempt$1.acknowledgeOnSuccess, and every
 * other value calls IMUtil.bindKeyListener.
 */
package io.openim.android.ouicore.im;

import android.view.View;

import io.openim.android.ouicore.entity.GroupBroadcastTarget;
import io.openim.android.ouicore.widget.BottomPopDialog;
import io.openim.android.sdk.models.Message;

/** Runs one of two callbacks, chosen by the selector. */
public final class DispatchRunnable implements Runnable {

    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The selector is the third parameter here. The objects in first, second and third must match
     * the types that run casts them to for that selector, or a ClassCastException follows.
     */
    public DispatchRunnable(Object first, Object second, int selector, Object third) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                GroupBroadcastSendHelper$Attempt$1.acknowledgeOnSuccess(
                        (GroupBroadcastSendHelper$Attempt$1) this.first,
                        (GroupBroadcastTarget) this.second,
                        (Message) this.third);
                return;
            default:
                IMUtil.bindKeyListener(
                        (View.OnKeyListener) this.first,
                        (View) this.second,
                        (BottomPopDialog) this.third);
                return;
        }
    }
}
