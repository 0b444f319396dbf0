/*
 * Carries one integer to a listener or screen after a post. The constructor stores value, kind and
 * target, and run casts the target for that kind and passes the value on. Kinds not in the switch
 * do nothing.
 */
package app.ui.click;

import app.chat.export.ApkUpdateManager;

import io.openim.android.ouiconversation.ui.SpreadsheetPreviewActivity;

/**
 * Posted value for a listener; kind selects it. Only the kinds the app posts are here: 1, the update
 * download's progress (a percentage, -1 when it is not known) reaches the install listener; 2, the
 * spreadsheet preview's request with that token failed (the screen shows the error).
 */
public final class ErrorPostRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public ErrorPostRunnable(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((ApkUpdateManager.InstallListener) target).onProgress(value);
                return;
            case 2:
                // Here value is the failed request's token; it goes to the screen's static
                // dispatcher together with the screen itself.
                SpreadsheetPreviewActivity.dispatchApplyError((SpreadsheetPreviewActivity) target, value);
                return;
        }
    }
}
