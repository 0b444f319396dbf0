/*
 * Single click listener that chooses between two MessageViewHolder.MsgViewHolder static handlers
 * by caseIndex. The meaning of payload and extra depends on the case: for 0 they must be a Message
 * and an anchor View, and for any other value a PopupWindow and a Context.
 */
package io.openim.android.ouiconversation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import io.openim.android.sdk.models.Message;

public final class MessageActionClickListener implements View.OnClickListener {
    public final int caseIndex;

    public final MessageViewHolder.MsgViewHolder holder;

    public final Object payload;

    public final Object extra;

    public MessageActionClickListener(MessageViewHolder.MsgViewHolder holder, Object payload, Object extra, int caseIndex) {
        this.caseIndex = caseIndex;
        this.holder = holder;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // The casts run only at click time, so a payload/extra pair that does not match caseIndex
        // throws ClassCastException then, not at construction.
        switch (this.caseIndex) {
            case 0:
                MessageViewHolder.MsgViewHolder.onMessageAnchorClick(holder, (Message) payload, (View) extra, view);
                return;
            default:
                // Every non-zero caseIndex falls through to the popup-menu handler.
                MessageViewHolder.MsgViewHolder.onPopupMenuClick(holder, (PopupWindow) payload, (Context) extra, view);
                return;
        }
    }
}
