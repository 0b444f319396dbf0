/*
 * Runnable that runs one deferred action picked by branch: for 0 it casts owner to
 * FriendshipCheckCallback and argument to View and shows that callback's menu, and any other value
 * does nothing.
 */
package io.openim.android.ouiconversation.adapter;

import android.view.View;

import io.openim.android.sdk.models.Message;

public final class DeferredRunnable implements Runnable {
    public final int branch;
    public final Object owner;
    public final Object argument;

    public DeferredRunnable(int branch, Object owner, Object argument) {
        this.branch = branch;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                ((FriendshipCheckCallback) this.owner).showLongPressMenuForError((View) this.argument);
                break;
        }
    }
}
