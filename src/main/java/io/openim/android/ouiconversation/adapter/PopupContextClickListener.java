/*
 * Click listener for popup menu items that also need a Context, forwarding the holder, popup
 * window, context and clicked view to one of two MsgViewHolder static handlers. caseIndex 0 picks
 * the primary handler.
 */
package io.openim.android.ouiconversation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupContextClickListener implements View.OnClickListener {
    public final int caseIndex;

    public final MessageViewHolder.MsgViewHolder holder;

    public final PopupWindow popupWindow;

    public final Context context;

    public PopupContextClickListener(MessageViewHolder.MsgViewHolder holder, PopupWindow popupWindow, Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.holder = holder;
        this.popupWindow = popupWindow;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Any caseIndex other than 0 selects the secondary handler, so only two distinct
        // behaviours exist.
        switch (this.caseIndex) {
            case 0:
                MessageViewHolder.MsgViewHolder.onPopupMenuPrimaryClick(holder, popupWindow, context, view);
                return;
            default:
                MessageViewHolder.MsgViewHolder.onPopupMenuSecondaryClick(holder, popupWindow, context, view);
        }
    }
}
