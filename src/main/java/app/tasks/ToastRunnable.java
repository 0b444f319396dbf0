package app.tasks;

import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

/**
 * Posted action on a target with a text; kind selects it. Only the kind the app posts is here: 8,
 * the general settings' cache size is shown.
 */
public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final String text;

    public ToastRunnable(int kind, Object target, String text) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                GeneralSettingsActivity.showCacheSize((GeneralSettingsActivity) target, text);
                return;
        }
    }
}
