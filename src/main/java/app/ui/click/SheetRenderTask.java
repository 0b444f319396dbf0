/*
 * Wraps one sheet render of the spreadsheet preview as a Runnable. The constructor stores the
 * screen, the sheet index, the request token and the kind, and run hands the first three to the
 * static render dispatcher. Other kinds do nothing.
 */
package app.ui.click;

import io.openim.android.ouiconversation.ui.SpreadsheetPreviewActivity;

/**
 * Background step of a screen; kind selects it. Only the kind the app runs is here: 1, the
 * spreadsheet preview renders one sheet (index, with the token of the request).
 */
public final class SheetRenderTask implements Runnable {
    public final SpreadsheetPreviewActivity activity;
    public final int index;
    public final int token;
    public final int kind;

    public SheetRenderTask(SpreadsheetPreviewActivity activity, int index, int token, int kind) {
        this.activity = activity;
        this.index = index;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                SpreadsheetPreviewActivity.dispatchRenderSheet(activity, index, token);
                return;
        }
    }
}
