package app.tasks;

import com.lorvovo.chat.ui.user.GeneralSettingsActivity;

/**
 * Posted action on a target with a value; kind selects it. Only the kind the app posts is here:
 * 12, the general settings' cache size is shown.
 */
public final class MomentDetailTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public MomentDetailTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 12:
                GeneralSettingsActivity.showCacheSize((GeneralSettingsActivity) target, (String) value);
                return;
        }
    }
}
