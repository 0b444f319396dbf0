/*
 * Runnable that runs one of six ChatVM operations on the stored view model, picked by the action
 * code; action 2 calls the instance method loadHistoryMessage, the rest are static helpers taking
 * the view model.
 */
package io.openim.android.ouiconversation.vm;

public final class ChatVMTask implements Runnable {
    public final int action;
    public final ChatVM vm;

    public ChatVMTask(ChatVM vm, int action) {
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
            ChatVM.runRefresh(vm);
            return;
        }
        if (action == 2) {
            vm.loadHistoryMessage();
            return;
        }
        if (action == 3) {
            ChatVM.runSync(vm);
            return;
        }
        if (action == 4) {
            ChatVM.runReload(vm);
            return;
        }
        // Any action outside 0 to 4 runs runNotify.
        ChatVM.runNotify(vm);
    }
}
