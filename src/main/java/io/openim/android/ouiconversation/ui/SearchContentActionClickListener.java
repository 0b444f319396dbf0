/*
 * Routes clicks on the content search screen to either its clear action or its quick date filter,
 * chosen by kind.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;

public final class SearchContentActionClickListener implements View.OnClickListener {

    public final int kind;
    public final ChatSearchContentActivity owner;

    public SearchContentActionClickListener(ChatSearchContentActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 clears; every other value reaches the quick date handler. Both handlers receive
        // the owner and the clicked view.
        switch (kind) {
            case 0:
                ChatSearchContentActivity.onClearClick(owner, view);
                break;
            default:
                ChatSearchContentActivity.onQuickDateClick(owner, view);
                break;
        }
    }
}
