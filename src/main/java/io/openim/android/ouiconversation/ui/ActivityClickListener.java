/*
 * Routes a view click to one of four activity handlers, picked by the kind fixed at construction,
 * and passes along the stored owner and the clicked view.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityClickListener implements View.OnClickListener {

    public final int kind;
    public final AppCompatActivity owner;

    public ActivityClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0, 1 and 2 select the chat, content search and media preview handlers. Every other
        // value falls to the open-externally handler, including the 3 passed by the spreadsheet
        // preview. The owner must be the matching activity type, or the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ChatActivity.onViewClick((ChatActivity) owner, view);
                break;
            case 1:
                ChatSearchContentActivity.onQuickMemberClick((ChatSearchContentActivity) owner, view);
                break;
            case 2:
                PreviewMediaActivity.onPreviewClick((PreviewMediaActivity) owner, view);
                break;
            default:
                SpreadsheetPreviewActivity.onOpenExternalClick((SpreadsheetPreviewActivity) owner, view);
                break;
        }
    }
}
