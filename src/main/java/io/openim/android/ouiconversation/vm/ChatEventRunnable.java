/*
 * Defers one of three callbacks, chosen by kind, to ChatVM or ChatVM$5 statics, casting the stored
 * target to match.
 */
package io.openim.android.ouiconversation.vm;

public final class ChatEventRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ChatEventRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Object target = this.target;
        switch (this.kind) {
            case 0: ChatVM.onConversationChanged((ChatVM) target); return;
            case 1: ChatVM.onSessionReady((ChatVM) target); return;
            // Reached by any kind other than 0 or 1, and the target must then be a ChatVM$5.
            default: ChatVM$5.refreshPresenceIfChanged((ChatVM$5) target);
        }
    }
}
