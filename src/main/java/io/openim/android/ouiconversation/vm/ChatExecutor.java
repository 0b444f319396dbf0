/*
 * Executor that runs nothing itself and hands each submitted runnable to ChatVM.postTask.
 */
package io.openim.android.ouiconversation.vm;

import java.util.concurrent.Executor;

public final class ChatExecutor implements Executor {
    public ChatExecutor() {
        // No state required.
    }

    @Override
    public void execute(Runnable runnable) {
        ChatVM.postTask(runnable);
    }
}
