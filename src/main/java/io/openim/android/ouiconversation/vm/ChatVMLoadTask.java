/*
 * Runnable that applies one of five static ChatVM routines to the stored ChatVM, selected by the
 * action code fixed at construction.
 */
package io.openim.android.ouiconversation.vm;

public final class ChatVMLoadTask implements Runnable {
    public final int action;
    public final ChatVM vm;

    public ChatVMLoadTask(ChatVM vm, int action) {
        this.action = action;
        this.vm = vm;
    }

    @Override
    public final void run() {
        int action = this.action;
        ChatVM vm = this.vm;
        if (action == 0) {
            ChatVM.runSync(vm);
            return;
        }
        if (action == 1) {
            ChatVM.runFlush(vm);
            return;
        }
        if (action == 2) {
            ChatVM.runRestore(vm);
            return;
        }
        if (action == 3) {
            ChatVM.runResume(vm);
            return;
        }
        // Values 0 to 3 each return after their own routine; any other value, not only 4, runs
        // runFinish.
        ChatVM.runFinish(vm);
    }
}
