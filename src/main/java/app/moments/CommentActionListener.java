/*
 * Holds one row's position and post. On a click for kind 0, it reaches the screen through the
 * adapter's listener and opens the comment bar there; any other kind does nothing.
 */
package app.moments;

import android.view.View;

import com.lorvovo.chat.ui.moments.MomentsAdapter3;

/**
 * Click on a post of my moments; kind selects it. Only the kind the app sets is here: 0, the
 * comment button opens the comment bar for that post (with no listener set, nothing happens).
 */
public final class CommentActionListener implements View.OnClickListener {
    public final MomentsAdapter3 adapter;
    public final int position;
    public final MomentItem item;
    public final int kind;

    public CommentActionListener(MomentsAdapter3 adapter, int position, MomentItem item, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                if (adapter.listener != null) {
                    ((MyMomentsErrorConsumer2) adapter.listener).activity.showCommentBar(position, item, null);
                }
                return;
        }
    }
}
