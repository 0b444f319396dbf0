/*
 * Delivers loaded comments to the moment detail screen. For kind 1, activity is cast to
 * MomentDetailActivity and value to a List; the old comments are replaced, then the lists are
 * built and the view refreshed.
 */
package app.moments;

import com.lorvovo.chat.api.moment.MomentCommentVo;
import com.lorvovo.chat.ui.moments.MomentDetailActivity;

import java.util.List;

/**
 * Posted update of the moment detail; kind selects it. Only the kind the app posts is here: 1,
 * the loaded comments replace the shown ones.
 */
public final class DetailUpdateRunnable implements Runnable {
    public final int kind;
    public final Object activity;
    public final Object value;

    public DetailUpdateRunnable(int kind, Object activity, Object value) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                MomentDetailActivity detail = (MomentDetailActivity) activity;
                List list = (List) value;
                // The in-flight flag is cleared first, so a new comment request is accepted again.
                detail.commentsRequested = false;
                detail.comments.clear();
                // A null list leaves comments empty, so the screen still rebuilds and shows none.
                if (list != null) {
                    detail.comments.addAll((List<MomentCommentVo>) list);
                }
                // Building must come after the replacement so it reads the new comments, and the
                // refresh comes after building.
                detail.buildCommentLists();
                detail.refreshCommentList();
                return;
            }
        }
    }
}
