/*
 * Runnable that, for action 0, casts the target to ChatVM$11 and calls its runCallback; for any
 * other action, casts it to CustomEmojiVM and calls runEmojiUpdate.
 */
package io.openim.android.ouiconversation.vm;

public final class EmojiVMTask implements Runnable {
    public final int action;
    public final Object target;

    public EmojiVMTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        if (action == 0) {
            ChatVM$11.runCallback((ChatVM$11) target);
            return;
        }
        CustomEmojiVM.runEmojiUpdate((CustomEmojiVM) target);
    }
}
