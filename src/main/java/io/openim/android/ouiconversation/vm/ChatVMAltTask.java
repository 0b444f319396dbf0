/*
 * Runnable that runs one of five static ChatVM routines, chosen by the action code fixed at
 * construction, against the stored ChatVM.
 */
package io.openim.android.ouiconversation.vm;

public final class ChatVMAltTask implements Runnable {
    public final int action;
    public final ChatVM vm;

    public ChatVMAltTask(ChatVM vm, int action) {
        this.action = action;
        this.vm = vm;
    }

    @Override
    public final void run() {
        int action = this.action;
        ChatVM vm = this.vm;
        if (action == 0) {
            ChatVM.runUpdate(vm);
            return;
        }
        if (action == 1) {
            ChatVM.runReset(vm);
            return;
        }
        if (action == 2) {
            ChatVM.runCleanup(vm);
            return;
        }
        if (action == 3) {
            ChatVM.runCheck(vm);
            return;
        }
        // Actions 0 to 3 return early; every other value, including 4 and negatives, lands on
        // runApply.
        ChatVM.runApply(vm);
    }
}
