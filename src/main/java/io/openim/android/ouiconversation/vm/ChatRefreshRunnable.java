/*
 * Runs one of three refreshes on a ChatVM, picked by the kind given at construction; kind 1 is the
 * only one calling an instance method.
 */
package io.openim.android.ouiconversation.vm;

public final class ChatRefreshRunnable implements Runnable {
    public final int kind;
    public final ChatVM chatVM;

    public ChatRefreshRunnable(ChatVM chatVM, int kind) {
        this.kind = kind;
        this.chatVM = chatVM;
    }

    @Override
    public void run() {
        int kind = this.kind;
        ChatVM chatVM = this.chatVM;
        switch (kind) {
            case 0:
                ChatVM.refreshHistory(chatVM);
                return;
            case 1:
                chatVM.loadHistoryMessage();
                return;
            // Any kind besides 0 and 1, negative included, ends up here.
            default:
                ChatVM.refreshUnread(chatVM);
                return;
        }
    }
}
