/*
 * Takes the result of a friendship lookup and, on Common.UIHandler, opens the holder's group
 * long-press menu at the anchor view with a flag taken from that result. onError takes the same
 * path with the flag forced to false, by way of a DeferredRunnable.
 */
package io.openim.android.ouiconversation.adapter;

import android.view.View;

import io.openim.android.ouicore.utils.Common;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.FriendshipInfo;

import java.util.List;

class FriendshipCheckCallback implements OnBase<List<FriendshipInfo>> {
    final MessageViewHolder.MsgViewHolder holder;
    final View anchor;

    public FriendshipCheckCallback(MessageViewHolder.MsgViewHolder holder, View anchor) {
        this.holder = holder;
        this.anchor = anchor;
    }

    void showLongPressMenuForError(View view) {
        holder.showGroupMsgLongPressMenuInternal(view, false);
    }

    @Override
    public void onError(int code, String error) {
        Common.UIHandler.post(new DeferredRunnable(0, this, anchor));
    }

    @Override
    public void onSuccess(List<FriendshipInfo> data) {
        // The flag is true only when the first entry's result is 1; a null or empty list gives
        // false.
        final boolean allowed = data != null && !data.isEmpty() && data.get(0).getResult() == 1;
        Common.UIHandler.post(() -> holder.showGroupMsgLongPressMenuInternal(anchor, allowed));
    }
}
