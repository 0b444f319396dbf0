/*
 * Forwards a click to a static handler of either the media search screen or the merged chat
 * history screen, according to kind.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;

import io.openim.android.ouicore.base.BaseActivity;

public final class BaseClickListener implements View.OnClickListener {

    public final int kind;
    public final BaseActivity owner;

    public BaseClickListener(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 needs a ChatSearchMediaActivity owner for the video tab handler. Every other kind
        // casts the owner to MergeChatHistoryActivity, so kind and owner must be paired at
        // construction.
        switch (kind) {
            case 0:
                ChatSearchMediaActivity.onVideoTabClick((ChatSearchMediaActivity) owner, view);
                break;
            default:
                MergeChatHistoryActivity.onViewClick((MergeChatHistoryActivity) owner, view);
                break;
        }
    }
}
