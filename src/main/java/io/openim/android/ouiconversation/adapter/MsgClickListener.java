/*
 * Forwards a popup click to one of two static MsgViewHolder handlers, chosen by the int fixed at
 * construction. Type 0 goes to onPopupMenuClick, and any other value goes to onPopupActionClick.
 * Each handler gets the holder, popup window, context and clicked view.
 */
package io.openim.android.ouiconversation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 点击类
 */
public final class MsgClickListener implements View.OnClickListener {
    // selects which popup action onClick performs
    public final int type;
    public final MessageViewHolder.MsgViewHolder holder;
    public final Context context;
    public final PopupWindow popupWindow;

    /**
     * The constructor takes context after popupWindow, which differs from the field declaration
     * order. Callers must pass the arguments in this parameter order.
     */
    public MsgClickListener(MessageViewHolder.MsgViewHolder msgViewHolder, PopupWindow popupWindow, Context context, int type) {
        this.type = type;
        this.holder = msgViewHolder;
        this.popupWindow = popupWindow;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        MessageViewHolder.MsgViewHolder msgViewHolder = this.holder;
        Context context = this.context;
        PopupWindow popupWindow = this.popupWindow;
        switch (type) {
            case 0:
                MessageViewHolder.MsgViewHolder.onPopupMenuClick(msgViewHolder, popupWindow, context, view);
                return;
            default:
                MessageViewHolder.MsgViewHolder.onPopupActionClick(msgViewHolder, popupWindow, context, view);
                return;
        }
    }
}
