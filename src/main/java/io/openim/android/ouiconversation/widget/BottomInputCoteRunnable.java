/*
 * Defers work on a BottomInputCote by running one of its two static tasks, chosen by the kind set
 * at construction.
 */
package io.openim.android.ouiconversation.widget;

public final class BottomInputCoteRunnable implements Runnable {
    public final int kind;
    public final BottomInputCote inputCote;

    public BottomInputCoteRunnable(BottomInputCote inputCote, int kind) {
        this.kind = kind;
        this.inputCote = inputCote;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        BottomInputCote inputCote = this.inputCote;
        // Kind 0 runs runPrimaryTask; any other kind runs runSecondaryTask.
        switch (kind) {
            case 0: {
                BottomInputCote.runPrimaryTask(inputCote);
                break;
            }
            default: {
                BottomInputCote.runSecondaryTask(inputCote);
            }
        }
    }
}
