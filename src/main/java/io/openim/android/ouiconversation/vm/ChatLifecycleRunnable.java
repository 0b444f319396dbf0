/*
 * Runs one ChatVM lifecycle step chosen by kind: 0 calls initialize, 1 onResume, 2 onPause, and
 * every other value, negative included, calls onDestroy.
 */
package io.openim.android.ouiconversation.vm;

public final class ChatLifecycleRunnable implements Runnable {
    public final int kind;
    public final ChatVM chatVM;

    public ChatLifecycleRunnable(ChatVM chatVM, int kind) {
        this.kind = kind;
        this.chatVM = chatVM;
    }

    @Override
    public void run() {
        ChatVM chatVM = this.chatVM;
        switch (this.kind) {
            case 0: ChatVM.initialize(chatVM); return;
            case 1: ChatVM.onResume(chatVM); return;
            case 2: ChatVM.onPause(chatVM); return;
            default: ChatVM.onDestroy(chatVM); return;
        }
    }
}
