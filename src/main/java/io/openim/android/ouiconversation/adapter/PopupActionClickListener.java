/*
 * Click listener that forwards a click on a popup item to one of two MsgViewHolder static
 * handlers, passing along the holder and popup window it was built with. caseIndex 0 selects the
 * primary handler.
 */
package io.openim.android.ouiconversation.adapter;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupActionClickListener implements View.OnClickListener {
    public final int caseIndex;

    public final MessageViewHolder.MsgViewHolder holder;

    public final PopupWindow popupWindow;


    public PopupActionClickListener(MessageViewHolder.MsgViewHolder holder, PopupWindow popupWindow,
        int caseIndex) {
        this.caseIndex = caseIndex;
        this.holder = holder;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special; every other caseIndex, negative values included, goes to the
        // secondary handler.
        switch (this.caseIndex) {
            case 0:
                MessageViewHolder.MsgViewHolder.onPopupPrimaryClick(holder, popupWindow, view);
                return;
            default:
                MessageViewHolder.MsgViewHolder.onPopupSecondaryClick(holder, popupWindow, view);
                return;
        }
    }
}
