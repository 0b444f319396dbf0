/*
 * Runs a deferred step of the dark-mode screen when posted, chosen by the kind given at
 * construction.
 */
package actions;

import com.lorvovo.chat.ui.user.DarkModeSettingsActivity;

/**
 * Posted UI step; kind selects it. Only the kind the app posts is here: 9, the dark-mode screen
 * applies the status bar appearance of the chosen mode.
 */
public final class TargetAction implements Runnable {
    public final DarkModeSettingsActivity activity;
    public final int kind;

    public TargetAction(DarkModeSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kinds other than 9 do nothing.
        switch (kind) {
            case 9:
                activity.applyStatusBarAppearance();
                return;
        }
    }
}
