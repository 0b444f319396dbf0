/*
 * Holds one Serializable payload and hands it on when run. Kind 0 reads the payload as a Throwable
 * for PreviewMediaActivity$2, and any other kind reads it as a String for ChatInfoActivity.
 * Throwable and String both implement Serializable, so the single field type covers both.
 */
package io.openim.android.ouiconversation.ui;

import java.io.Serializable;

// Runnable that passes a serializable payload to the handler selected by kind.
public final class SerializableTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Serializable payload;

    public SerializableTaskRunnable(Object target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PreviewMediaActivity$2.handleError((PreviewMediaActivity$2) this.target, (Throwable) this.payload);
                return;
            default:
                ChatInfoActivity.runWithText((ChatInfoActivity) this.target, (String) this.payload);
                return;
        }
    }
}
