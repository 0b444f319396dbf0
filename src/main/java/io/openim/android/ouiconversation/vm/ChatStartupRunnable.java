/*
 * Runs one ChatVM startup step chosen by kind: 0 calls initialize, 1 calls loadConversation, and
 * every other value, negative included, calls startSync.
 */
package io.openim.android.ouiconversation.vm;

public final class ChatStartupRunnable implements Runnable {
    public final int kind;
    public final ChatVM chatVM;

    public ChatStartupRunnable(ChatVM chatVM, int kind) {
        this.kind = kind;
        this.chatVM = chatVM;
    }

    @Override
    public void run() {
        ChatVM chatVM = this.chatVM;
        switch (this.kind) {
            case 0: ChatVM.initialize(chatVM); return;
            case 1: ChatVM.loadConversation(chatVM); return;
            default: ChatVM.startSync(chatVM); return;
        }
    }
}
