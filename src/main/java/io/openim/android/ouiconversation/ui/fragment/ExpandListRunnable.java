/*
 * When run, applies a list of items through one of two static applyItems methods chosen by mode: 0
 * goes to an InputExpandFragment$2 owner, any other value to an InputExpandFragment owner.
 */
package io.openim.android.ouiconversation.ui.fragment;

import java.util.ArrayList;

/**
 * 合并两个 Runnable：mode 为 0 时调用 InputExpandFragment$2#applyItems；其他值调用 {@link InputExpandFragment#applyItems}。
 */
public final class ExpandListRunnable implements Runnable {
    public final int mode;
    /**
     * Held as Object so one class can serve both owner types; it must match mode, or the cast in
     * run throws ClassCastException.
     */
    public final Object owner;
    public final ArrayList items;

    public ExpandListRunnable(int mode, Object owner, ArrayList items) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                InputExpandFragment$2.applyItems((InputExpandFragment$2) owner, items);
                break;
            // Any non-zero mode lands here, negatives included.
            default:
                InputExpandFragment.applyItems((InputExpandFragment) owner, items);
                break;
        }
    }
}
