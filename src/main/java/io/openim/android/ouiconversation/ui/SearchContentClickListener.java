/*
 * A second click router for the content search screen, which splits between cancel and the quick
 * video filter by kind.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;

public final class SearchContentClickListener implements View.OnClickListener {

    public final int kind;
    public final ChatSearchContentActivity owner;

    public SearchContentClickListener(ChatSearchContentActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 cancels; any other kind goes to the quick video handler on the same
        // ChatSearchContentActivity.
        switch (kind) {
            case 0:
                ChatSearchContentActivity.onCancelClick(owner, view);
                break;
            default:
                ChatSearchContentActivity.onQuickVideoClick(owner, view);
                break;
        }
    }
}
