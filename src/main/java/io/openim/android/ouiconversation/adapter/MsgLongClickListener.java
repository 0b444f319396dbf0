/*
 * Long-click listener that hands the view to MsgViewHolder.onMessageLongClick and returns its
 * consumed flag.
 */
package io.openim.android.ouiconversation.adapter;

import android.view.View;

public final class MsgLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return MessageViewHolder.MsgViewHolder.onMessageLongClick(view);
    }
}
