/*
 * Sends a click, with only the view, to one of four handlers chosen by kind. The expected type of
 * the target depends on kind. Most kinds need an activity, but kind 1 needs a CommonDialog, which
 * is passed to a static ChatInfoActivity method without any activity.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;

import io.openim.android.ouicore.widget.CommonDialog;

// Click listener that forwards to the handler selected by kind.
public final class ObjectClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ObjectClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatInfoActivity.onInfoViewClick((ChatInfoActivity) this.target, view);
                return;
            case 1:
                ChatInfoActivity.onDialogClick((CommonDialog) this.target, view);
                return;
            case 2:
                MergeChatHistoryActivity.onHistoryViewClick((MergeChatHistoryActivity) this.target, view);
                return;
            // Reached for kind 3 and for any other value not matched above.
            default:
                PreviewMediaActivity.onPreviewViewClick((PreviewMediaActivity) this.target, view);
                return;
        }
    }
}
