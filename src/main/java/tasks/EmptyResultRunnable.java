package tasks;

import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;

/**
 * Posted UI step; kind selects it. Only the kind the app posts is here: 15, the dark-mode screen
 * applies the status bar appearance of the chosen mode.
 */
public final class EmptyResultRunnable implements Runnable {
    public final DarkModeSettingsActivity activity;
    public final int kind;

    public EmptyResultRunnable(DarkModeSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 15:
                activity.applyStatusBarAppearance();
                return;
        }
    }
}
