package app.runnables;

import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

/**
 * Posted action on one target; kind selects it. Only the kind the app posts is here: 16, the
 * general settings measure the cache again (after it was cleared).
 */
public final class EmptyResultRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public EmptyResultRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16:
                ((GeneralSettingsActivity) target).computeCacheSize();
                return;
        }
    }
}
