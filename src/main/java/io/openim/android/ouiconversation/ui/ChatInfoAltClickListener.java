/*
 * Turns a click on the chat info screen into either opening a person's detail or opening the
 * complaint flow, chosen by the kind given at construction.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;

/** 聊天信息页点击事件入口。 */
public final class ChatInfoAltClickListener implements View.OnClickListener {

    public final int kind;
    public final ChatInfoActivity owner;

    public ChatInfoAltClickListener(ChatInfoActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 opens the person detail; any other value reaches the complaint handler.
        switch (kind) {
            case 0:
                ChatInfoActivity.openPersonDetail(owner, view);
                break;
            default:
                ChatInfoActivity.openComplaint(owner, view);
                break;
        }
    }
}
