/*
 * Carries one Message to a handler chosen by kind, so the handling can be posted as a Runnable.
 */
package io.openim.android.ouiconversation.vm;

import io.openim.android.sdk.models.Message;

public final class ChatTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Message message;

    public ChatTaskRunnable(Object target, Message message, int kind) {
        this.kind = kind;
        this.target = target;
        this.message = message;
    }

    @Override
    public void run() {
        int kind = this.kind;
        Message message = this.message;
        Object target = this.target;
        switch (kind) {
            // Kind 0 needs the target to be a ChatVM$8 and calls its handleRemoteMessage; every
            // other kind needs a ChatVM and goes to processMessage.
            case 0:
                ((ChatVM$8) target).handleRemoteMessage(message);
                return;
            default:
                ChatVM.processMessage((ChatVM) target, message);
                return;
        }
    }
}
