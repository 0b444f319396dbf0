/*
 * Deferred task for one TXTView and message: branch 0 runs TXTView.applyDeferredBind and any other
 * value runs applyDeferredRebind. Both references are final, so the run receives the message given
 * at construction.
 */
package io.openim.android.ouiconversation.adapter;

import io.openim.android.sdk.models.Message;

public final class TxtFirstActionRunnable implements Runnable {
    public final int branch;
    public final MessageViewHolder.TXTView holder;
    public final Message message;

    public TxtFirstActionRunnable(MessageViewHolder.TXTView holder, Message message, int branch) {
        this.branch = branch;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                MessageViewHolder.TXTView.applyDeferredBind(this.holder, this.message);
                break;
            default:
                MessageViewHolder.TXTView.applyDeferredRebind(this.holder, this.message);
                break;
        }
    }
}
