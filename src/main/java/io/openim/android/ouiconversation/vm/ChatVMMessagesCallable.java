/*
 * Callable that defers ChatVM.processMessages on the stored view model and message list, returning
 * that call's result; the list reference is kept as passed.
 */
package io.openim.android.ouiconversation.vm;

import java.util.List;
import java.util.concurrent.Callable;

public final class ChatVMMessagesCallable implements Callable<Object> {
    public final ChatVM vm;
    public final List messages;

    public ChatVMMessagesCallable(ChatVM vm, List messages) {
        this.vm = vm;
        this.messages = messages;
    }

    @Override
    public final Object call() {
        return ChatVM.processMessages(vm, messages);
    }
}
