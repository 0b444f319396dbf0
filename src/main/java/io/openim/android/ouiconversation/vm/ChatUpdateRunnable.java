/*
 * Applies one argument to a target as a deferred Runnable; kind picks the handler, and both stored
 * Objects are cast per branch.
 */
package io.openim.android.ouiconversation.vm;

import io.openim.android.sdk.models.FriendInfo;

public final class ChatUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ChatUpdateRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            // Kind 0 needs a ChatVM$1 target and a String argument, kind 1 a ChatVM and a
            // FriendInfo, and every other kind a ChatVM and a String.
            case 0:
                ((ChatVM$1) target).dispatchConversationCheck((String) argument);
                return;
            case 1:
                ChatVM.applyFriendInfo((ChatVM) target, (FriendInfo) argument);
                return;
            default:
                ChatVM.updateSession((ChatVM) target, (String) argument);
        }
    }
}
