/*
 * Carries a kind code, a target screen and an error so the step can be posted to the main thread
 * and run later. run casts target to the screen the kind implies, and any other kind does nothing.
 */
package runnable;

import com.lorvovo.chat.ui.user.ChatBackgroundPreviewActivity;

/**
 * Posted UI step; kind selects it. Only the kind the app posts is here: 8, saving the chat
 * background preview failed (the waiting state ends, the error's message is shown).
 */
public final class UiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Throwable error;

    public UiTaskRunnable(int kind, Object target, Throwable error) {
        this.kind = kind;
        this.target = target;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: {
                // A kind-8 task must be built with a ChatBackgroundPreviewActivity target, or this
                // cast throws ClassCastException.
                ChatBackgroundPreviewActivity activity = (ChatBackgroundPreviewActivity) target;
                activity.cancelWaiting();
                // Without an error or a message, only the waiting state ends and no toast appears.
                if (error != null && error.getMessage() != null) {
                    activity.toast(error.getMessage());
                }
                return;
            }
        }
    }
}
