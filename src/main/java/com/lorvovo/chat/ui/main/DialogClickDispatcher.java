/*
 * Shared dialog click handler that chooses an action by kind; the target must be of the type that
 * kind expects, or the cast fails.
 */
package com.lorvovo.chat.ui.main;

import android.content.DialogInterface;

import com.lorvovo.chat.ui.moments.PostDraftStore;
import com.lorvovo.chat.ui.moments.PostMomentActivity;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only kind 1 acts, clearing the saved post draft of the PostMomentActivity target; any
        // other kind ignores the click, and the dialog and button index are unused.
        switch (kind) {
            case 1:
                {
                    PostMomentActivity activity = (PostMomentActivity) target;
                    PostDraftStore.clearDraft(activity);
                    return;
                }
        }
    }
}
