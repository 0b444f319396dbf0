/*
 * Routes a view click by the branch code fixed at construction: branch 0 casts owner to
 * ConversationListFragment.CustomAdapter and calls its handleClick, and any other value passes
 * owner as a CommonDialog to ConversationListFragment.handleDialogClick. If owner does not match
 * its branch, the cast throws.
 */
package io.openim.android.ouiconversation.ui.fragment;

import android.view.View;

import io.openim.android.ouicore.widget.CommonDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final int branch;
    public final Object owner;

    public ActionClickListener(Object owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int branch = this.branch;
        Object owner = this.owner;
        switch (branch) {
            case 0:
                ConversationListFragment.CustomAdapter.handleClick((ConversationListFragment.CustomAdapter) owner, view);
                return;
            default:
                ConversationListFragment.handleDialogClick((CommonDialog) owner, view);
                return;
        }
    }
}
