/*
 * Row click listener for two moment adapters, where the constructor overload picks the mode. With
 * MomentsAdapter (mode 0), a click forwards the row to the adapter's likeListener. With
 * MomentsAdapter2 (mode 1), it opens the comment bar in MomentsActivity for that row.
 */
package app.moments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.chat.ui.moments.MomentsActivity;
import com.lorvovo.chat.ui.moments.MomentsAdapter;
import com.lorvovo.chat.ui.moments.MomentsAdapter2;

public final class MomentItemClickListener implements View.OnClickListener {

    public final int mode;
    public final int position;
    public final MomentItem item;
    public final RecyclerView.Adapter holder;

    public MomentItemClickListener(int pos, MomentsAdapter adapter, MomentItem item) {
        this.mode = 0;
        this.holder = adapter;
        this.item = item;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        int position = this.position;
        MomentItem item = this.item;
        RecyclerView.Adapter holder = this.holder;
        switch (mode) {
            case 0:
                MomentsAdapter.LikeListener missLike = ((MomentsAdapter) holder).likeListener;
                // Nothing happens if no like listener is set or the item has no postId, so no like
                // is raised for such a row.
                if (missLike != null && item.postId != null) {
                    missLike.onLike(position, item);
                }
                break;
            default:
                MomentsAdapter2.OnAvatarClickListener listener = ((MomentsAdapter2) holder).avatarClickListener;
                if (listener != null) {
                    // The avatar listener is cast to MomentsRefreshCallback to reach its activity,
                    // so any other OnAvatarClickListener type set on the adapter throws
                    // ClassCastException here.
                    MomentsRefreshCallback callbackCtx = (MomentsRefreshCallback) listener;
                    MomentsActivity momentsActivity = callbackCtx.activity;
                    momentsActivity.showCommentBar(position, item, null);
                }
                break;
        }
    }

    /**
     * This overload fixes mode 1, and the holder must then be a MomentsAdapter2 for the cast in
     * onClick.
     */
    public MomentItemClickListener(int pos2, MomentsAdapter2 adapter, MomentItem item) {
        this.mode = 1;
        this.holder = adapter;
        this.position = pos2;
        this.item = item;
    }
}
