/*
 * Runnable that hands its stored text to one of three handlers chosen by the action code; the
 * target is cast to the type that handler needs only when run executes.
 */
package io.openim.android.ouiconversation.vm;

public final class ChatStringTask implements Runnable {
    public final int action;
    public final Object target;
    public final String text;

    public ChatStringTask(Object target, String text, int action) {
        this.action = action;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        int action = this.action;
        String text = this.text;
        Object target = this.target;
        // Any action other than 0 or 1 falls through to ChatVM.handleText.
        if (action == 0) {
            ChatVM$34.handleText((ChatVM$34) target, text);
        } else {
            if (action == 1) {
                ChatVM.handleHolderText((m0.a_2) target, text);
                return;
            }
            ChatVM.handleText((ChatVM) target, text);
        }
    }
}
