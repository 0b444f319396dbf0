/*
 * Runs one of three deferred actions, chosen by kind, and casts the three Object fields
 * differently for each. Kind 0 delivers a group avatar bitmap, built off the main thread, to a
 * GroupListAdapter row. Kind 1 and every other kind pass their three values straight to library
 * helpers.
 */
package com.lorvovo.chat.ui.search;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.jieqiunvshen.app.R;

import io.openim.android.ouicore.entity.GroupBroadcastRecord;
import io.openim.android.ouicore.im.GroupBroadcastSendHelper;
import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.im.ImSessionScope;
import io.openim.android.ouicore.widget.BottomPopDialog;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                String text = (String) first;
                GroupListAdapter.GroupViewHolder holder = (GroupListAdapter.GroupViewHolder) second;

                Bitmap bitmap = (Bitmap) third;
                // The avatar's tag holds the group ID that the row was last bound to. If the row
                // was rebound while the bitmap was being built, the bitmap is stale and is
                // recycled instead of shown. Example: a row is bound to group A, then recycled and
                // rebound to B. When A's bitmap arrives the tag reads "B", so the bitmap is
                // discarded.
                if (!text.equals(holder.avatar.getTag())) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } else {
                    ImageView avatar = holder.avatar;
                    if (bitmap != null) {
                        avatar.setImageBitmap(bitmap);
                    } else {
                        // A null bitmap means no composite could be built, so the current row
                        // shows the default placeholder.
                        avatar.setImageResource(R.mipmap.icon_default_list_long);
                    }
                }
                return;
            }
            case 1:
                GroupBroadcastSendHelper.c(
                        (ImSessionScope) first,
                        (GroupBroadcastRecord) second,
                        (GroupBroadcastSendHelper.BroadcastSendCallback) third);
                return;
            default:
                IMUtil.b((View.OnKeyListener) first, (View) second, (BottomPopDialog) third);
                return;
        }
    }
}
