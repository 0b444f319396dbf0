/*
 * Binds a TXTView and a Message so a later run call invokes one of two static TXTView methods. The
 * int fixed at construction picks the method: type 0 calls applyMessage, and any other value calls
 * refreshMessage. Both methods receive the stored view and message.
 */
package io.openim.android.ouiconversation.adapter;

import io.openim.android.sdk.models.Message;

public final class TXTViewRunnableOne implements Runnable {
    // selects which action run performs
    public final int type;
    public final Message message;
    public final MessageViewHolder.TXTView txtView;

    public TXTViewRunnableOne(MessageViewHolder.TXTView txtView, Message message, int type) {
        this.type = type;
        this.txtView = txtView;
        this.message = message;
    }

    @Override
    public final void run() {
        int type = this.type;
        Message message = this.message;
        MessageViewHolder.TXTView txtView = this.txtView;
        switch (type) {
            case 0:
                MessageViewHolder.TXTView.applyMessage(txtView, message);
                return;
            default:
                MessageViewHolder.TXTView.refreshMessage(txtView, message);
                return;
        }
    }
}
