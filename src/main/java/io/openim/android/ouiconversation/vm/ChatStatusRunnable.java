/*
 * Runs one ChatVM status update chosen by kind: 0 calls updateTypingStatus, 1 calls
 * updateOnlineStatus, and any other value calls the instance method refreshSingleChatOnlineStatus.
 */
package io.openim.android.ouiconversation.vm;

public final class ChatStatusRunnable implements Runnable {
    public final int kind;
    public final ChatVM chatVM;

    public ChatStatusRunnable(ChatVM chatVM, int kind) {
        this.kind = kind;
        this.chatVM = chatVM;
    }

    @Override
    public void run() {
        int kind = this.kind;
        ChatVM chatVM = this.chatVM;
        switch (kind) {
            case 0:
                ChatVM.updateTypingStatus(chatVM);
                return;
            case 1:
                ChatVM.updateOnlineStatus(chatVM);
                return;
            default:
                chatVM.refreshSingleChatOnlineStatus();
        }
    }
}
