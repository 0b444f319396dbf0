/*
 * Runnable that calls loadHistoryMessage on the stored ChatVM for action 0 and, for any other
 * action, passes it to ChatVM.runPost.
 */
package io.openim.android.ouiconversation.vm;

public final class ChatVMHistoryTask implements Runnable {
    public final int action;
    public final ChatVM vm;

    public ChatVMHistoryTask(ChatVM vm, int action) {
        this.action = action;
        this.vm = vm;
    }

    @Override
    public final void run() {
        int action = this.action;
        ChatVM vm = this.vm;
        if (action == 0) {
            vm.loadHistoryMessage();
            return;
        }
        ChatVM.runPost(vm);
    }
}
