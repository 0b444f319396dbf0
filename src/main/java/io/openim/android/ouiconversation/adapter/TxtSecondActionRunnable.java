/*
 * Built like TxtFirstActionRunnable, but branch 0 calls TXTView.applyDeferredLayout and any other
 * value calls applyDeferredRefresh. Holder and message are fixed at construction, so a later
 * rebind of the holder does not change what this run receives.
 */
package io.openim.android.ouiconversation.adapter;

import io.openim.android.sdk.models.Message;

public final class TxtSecondActionRunnable implements Runnable {
    public final int branch;
    public final MessageViewHolder.TXTView holder;
    public final Message message;

    public TxtSecondActionRunnable(MessageViewHolder.TXTView holder, Message message, int branch) {
        this.branch = branch;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                MessageViewHolder.TXTView.applyDeferredLayout(this.holder, this.message);
                break;
            default:
                MessageViewHolder.TXTView.applyDeferredRefresh(this.holder, this.message);
                break;
        }
    }
}
