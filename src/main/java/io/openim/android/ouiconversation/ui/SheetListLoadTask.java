/*
 * Runs the step chosen by kind on whatever thread executes it: kind 1 passes the activity and its
 * sheet spinner to SpreadsheetPreviewActivity.dispatchOpen, and any other value returns doing
 * nothing.
 */
package io.openim.android.ouiconversation.ui;

import android.widget.Spinner;

/**
 * Background step of a screen; kind selects it. Only the kind the app runs is here: 1, the
 * spreadsheet preview opens the file and lists its sheets in the spinner.
 */
public final class SheetListLoadTask implements Runnable {
    public final int kind;
    public final SpreadsheetPreviewActivity activity;
    public final Spinner sheets;

    public SheetListLoadTask(int kind, SpreadsheetPreviewActivity activity, Spinner sheets) {
        this.kind = kind;
        this.activity = activity;
        this.sheets = sheets;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                SpreadsheetPreviewActivity.dispatchOpen(activity, sheets);
                return;
        }
    }
}
