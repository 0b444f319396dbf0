/*
 * Lets a background export report progress on the main thread. The stage text travels as value;
 * run casts target to ChatBackupListener and value to String and passes the text to the listener's
 * activity; other kinds are ignored.
 */
package tasks;

import app.listeners.ChatBackupListener;

/**
 * Posted action on a screen's listener with a value; kind selects it. Only the kind the app posts
 * is here: 10, a chat-backup export stage is shown in the backup screen's progress.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public UiTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                ((ChatBackupListener) target).activity.showProgress((String) value);
                return;
        }
    }
}
