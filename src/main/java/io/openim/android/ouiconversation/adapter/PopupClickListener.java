/*
 * Click listener for popup entries: branch 0 calls MsgViewHolder.onPopupPrimaryClick and every
 * other value calls onPopupSecondaryClick, each given the stored holder, popup window, context and
 * the clicked view.
 */
package io.openim.android.ouiconversation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupClickListener implements View.OnClickListener {
    public final int branch;
    public final MessageViewHolder.MsgViewHolder holder;
    public final PopupWindow popup;
    public final Context context;

    public PopupClickListener(MessageViewHolder.MsgViewHolder holder, PopupWindow popup, Context context, int branch) {
        this.branch = branch;
        this.holder = holder;
        this.popup = popup;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                MessageViewHolder.MsgViewHolder.onPopupPrimaryClick(this.holder, this.popup, this.context, view);
                break;
            // Every branch other than 0 ends up here, not only 1.
            default:
                MessageViewHolder.MsgViewHolder.onPopupSecondaryClick(this.holder, this.popup, this.context, view);
                break;
        }
    }
}
