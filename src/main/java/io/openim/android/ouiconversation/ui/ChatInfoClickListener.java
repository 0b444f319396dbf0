/*
 * Handles two chat info screen clicks with one class. Kind 0 goes back and any other kind opens
 * the chat background setting, both through static ChatInfoActivity methods.
 */
package io.openim.android.ouiconversation.ui;

import android.view.View;

/** 聊天信息页点击事件入口。 */
public final class ChatInfoClickListener implements View.OnClickListener {

    public final int kind;
    public final ChatInfoActivity owner;

    public ChatInfoClickListener(ChatInfoActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Every non-zero kind lands in the background branch, so only 0 triggers the back handler.
        switch (kind) {
            case 0:
                ChatInfoActivity.onBackClick(owner, view);
                break;
            default:
                ChatInfoActivity.openChatBackground(owner, view);
                break;
        }
    }
}
